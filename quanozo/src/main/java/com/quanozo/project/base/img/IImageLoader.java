/*
 * Contract for the image-loading backend; ImageLoader forwards every call to one instance of it
 * unchanged. Sources can be a Uri, a Bitmap or a String path, with an optional target width and
 * height. The placeholder is given as a resource id or a Drawable. Which shape the Circle and Img
 * rounded-corner variants apply is left to the implementation.
 */
package com.quanozo.project.base.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface IImageLoader {
    public void loadImg(Context mContext, final Uri uri, final ImageView imageView, int defaultImg);
    public void loadImg(Context mContext, final Uri uri, final ImageView imageView, int defaultImg, final int width, final int height);
    public void loadImg(Context mContext, Bitmap bmp, final ImageView imageView, int defaultImg);
    public void loadImg(Context mContext, String path, final ImageView imageView, int defaultImg);
    public void loadCircleRoundedCornersTransformation(Context mContext, String path, ImageView view, int defaultBitmapId);
    public void loadCircleRoundedCornersTransformation(Context mContext, String path, ImageView view, Drawable drawable);
    public void loadImgRoundedCornersTransformation(Context mContext, String path, ImageView view, int defaultBitmapId);
    public void loadImgRoundedCornersTransformation(Context context, String path, ImageView view, Drawable drawable);
}
