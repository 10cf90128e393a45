/*
 * Glide transformation that rounds a bitmap's corners by a radius converted once from dp to
 * pixels. equals, hashCode and the disk cache key all come from the class name plus the pixel
 * radius. Two instances with the same radius therefore share cached results, and different radii
 * never do.
 */
package com.quanozo.project.base.img;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.quanozo.project.base.util.Converter;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds every corner by a radius given in dp; Glide's TransformationUtils does the work.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = GlideRoundTransform.class.getName();

    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        // The radius is stored in pixels, so the same dp gives different radii, and different
        // cache keys, on screens of different density.
        radius = Converter.dip2px(context, dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the radius is applied to the bitmap as it arrives.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // This must agree with equals: for radius 12, the digest gets the UTF-8 bytes of the class
        // name followed by 12.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
