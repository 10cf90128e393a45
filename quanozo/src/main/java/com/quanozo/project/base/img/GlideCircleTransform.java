package com.quanozo.project.base.img;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops the picture to a circle; Glide's CircleCrop does the work.
 */
public class GlideCircleTransform extends CircleCrop {
}
