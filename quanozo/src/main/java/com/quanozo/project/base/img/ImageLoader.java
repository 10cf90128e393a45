/*
 * Process-wide entry point for image loading that holds one IImageLoader backend and forwards each
 * load call to it with the same arguments. Callers reach it through getInstance() and must call
 * init() with a backend before any load.
 */
package com.quanozo.project.base.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public class ImageLoader {
    /**
     * The JVM creates sImageLoader only when Holder is first loaded, which happens on the first
     * getInstance() call, so creation is lazy and happens once.
     */
    private static class Holder {
        public static ImageLoader sImageLoader = new ImageLoader();
    }

    public static ImageLoader getInstance() {
        return Holder.sImageLoader;
    }

    private ImageLoader() {

    }

    /**
     * This stays null until init() is called, so a load method called earlier throws
     * NullPointerException.
     */
    private IImageLoader iImageLoader;

    /**
     * Calling init again replaces the backend for every later call.
     */
    public void init(IImageLoader iImageLoader) {
        this.iImageLoader = iImageLoader;
    }

    public void loadImg(Context mContext, final Uri uri, final ImageView imageView, int defaultImg) {
        iImageLoader.loadImg(mContext, uri, imageView, defaultImg);
    }

    public void loadImg(Context mContext, final Uri uri, final ImageView imageView, int defaultImg, final int width, final int height) {
        iImageLoader.loadImg(mContext, uri, imageView, defaultImg, width, height);
    }

    public void loadImg(Context mContext, Bitmap bmp, final ImageView imageView, int defaultImg) {
        iImageLoader.loadImg(mContext, bmp, imageView, defaultImg);
    }

    public void loadImg(Context mContext, String path, final ImageView imageView, int defaultImg) {
        iImageLoader.loadImg(mContext, path, imageView, defaultImg);
    }

    public void loadCircleRoundedCornersTransformation(Context mContext, String path, ImageView view, int defaultBitmapId) {
        iImageLoader.loadCircleRoundedCornersTransformation(mContext, path, view, defaultBitmapId);
    }

    public void loadCircleRoundedCornersTransformation(Context mContext, String path, ImageView view, Drawable drawable) {
        iImageLoader.loadCircleRoundedCornersTransformation(mContext, path, view, drawable);
    }

    public void loadImgRoundedCornersTransformation(Context mContext, String path, ImageView view, int defaultBitmapId) {
        iImageLoader.loadImgRoundedCornersTransformation(mContext, path, view, defaultBitmapId);
    }

    public void loadImgRoundedCornersTransformation(Context context, String path, ImageView view, Drawable drawable) {
        iImageLoader.loadImgRoundedCornersTransformation(context, path, view, drawable);
    }
}
