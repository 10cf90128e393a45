/*
 * Loads images into ImageViews through Glide from a Uri, String, Bitmap or resource id, using one
 * shared instance from getInstance, and implements IImageLoader's corner methods by delegating to
 * its own overloads. Each overload builds its request through with. It may add a resize, circle or
 * rounded-corner transform, shows the given placeholder while loading and on error, and caches
 * with DiskCacheStrategy.ALL. Two String rounded-corner overloads also keep the last url shown
 * successfully in the view's glide_tag and skip a repeat request for it. Because with clears that
 * tag, any other load on the same view lets the next tagged load run again.
 */
package com.quanozo.project.base.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quanozo.project.base.R;
import com.quanozo.project.base.util.Converter;
import com.quanozo.project.base.util.bitmap.BitmapUtil;

import java.lang.ref.SoftReference;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImgLoader implements IImageLoader {

    private static ImgLoader sLoader;

    private ImgLoader() {

    }

    /**
     * Creates the instance lazily. The second null check, made inside the class lock, stops two
     * threads that both saw null from each building an instance.
     */
    public static ImgLoader getInstance() {

        if (sLoader == null) {
            synchronized (ImgLoader.class) {
                if (sLoader == null) {
                    sLoader = new ImgLoader();
                }
            }
        }
        return sLoader;
    }


    /**
     * Every load here starts through this, which clears the glide_tag: while another load runs or
     * after it, asking for the earlier url again is then not skipped.
     */
    private static RequestManager with(Context context, ImageView image) {
        image.setTag(R.id.glide_tag, null);
        return Glide.with(context);
    }

    public void loadImg(Context context, Uri url, ImageView image, int defaultImg) {
        with(context, image).load(url).placeholder(defaultImg).error(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
    }
    
    /**
     * override makes Glide size the image to the given pixel width and height instead of the
     * view's size, e.g. 200 by 100 whatever the view measures.
     */
    public void loadImg(Context context, Uri url, ImageView image, int defaultImg, int width, int height) {
        with(context, image).load(url).placeholder(defaultImg)
                .error(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL).override(width, height).into(image);
    }

    public void loadImg(Context context, Bitmap bmp, ImageView image, int defaultImg) {
        // The bitmap is turned into a byte array by BitmapUtil, and Glide decodes those bytes
        // rather than taking the Bitmap as it is.
        byte[] b = BitmapUtil.getByteInfoByBitmap(bmp);
        with(context, image).load(b).placeholder(defaultImg).error(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
    }

    public void loadImg(Context context, Bitmap bmp, ImageView image, int defaultImg, int width, int height) {
        byte[] b = BitmapUtil.getByteInfoByBitmap(bmp);

        with(context, image).load(b).override(width, height)
                .placeholder(defaultImg).error(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
    }


    public void loadImg(Context context, String url, ImageView image, int defaultImg) {
       with(context, image).load(url)
                .placeholder(defaultImg).error(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
    }

    public void loadImg(Context context, String url, ImageView image, int defaultImg, int width, int height) {

        with(context, image).load(url).override(width, height)
                .placeholder(defaultImg).error(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
    }

    /**
     * Here the first int is the drawable resource to show, and loadingImg is the placeholder shown
     * while it loads and when it fails.
     */
    public void loadImg(Context context, int defaultImg, ImageView image, int loadingImg) {

        with(context, image).load(defaultImg).placeholder(loadingImg).error(loadingImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
    }


    public void loadImg(Context context, int defaultImg, ImageView image, int loadingImg, int width, int height) {

        with(context, image).load(defaultImg).override(width, height).placeholder(loadingImg).error(loadingImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
    }


    /**
     * GlideCircleTransform goes in through bitmapTransform, so it shapes the loaded image, not the
     * placeholder or error drawable.
     */
    public void loadCircleImg(Context context, Uri url, ImageView image, int defaultImg) {
        with(context, image).load(url).apply(RequestOptions.bitmapTransform(new GlideCircleTransform())).placeholder(defaultImg).error(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
    }
    public void loadRoundImg(Context context,int round,String url, ImageView image, int defaultImg) {
        with(context, image).load(url).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context,round))).placeholder(defaultImg).error(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
    }

    public void loadRoundImg(Context context,int round,int res, ImageView image, int defaultImg) {
        with(context, image).load(res).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context,round))).placeholder(defaultImg).error(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
    }

    /**
     * Unlike the Bitmap overloads of loadImg, this one hands the Bitmap to Glide directly and sets
     * no placeholder or error drawable.
     */
    public void loadRoundImg(Context context,int round,Bitmap res, ImageView image) {
        with(context, image).load(res).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context,round))).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
    }

    /**
     * RoundedCornersTransformation takes the radius in pixels, a margin of 0 and the corners to
     * round, e.g. TOP rounds only the top two corners.
     */
    public void loadRoundImg(Context context, RoundedCornersTransformation.CornerType cornerType, int round,Bitmap res, ImageView image, int defaultImg) {
        with(context, image).load(res).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(round, 0, cornerType))).placeholder(defaultImg).error(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
    }

    public void loadCircleImg(Context context, String url, ImageView image, int defaultImg) {
        with(context, image).load(url).apply(RequestOptions.bitmapTransform(new GlideCircleTransform())).placeholder(defaultImg).error(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
    }

    public void loadCircleImg(Context context, int defaultImg, ImageView image, int loadingImg) {
        with(context, image).load(defaultImg).apply(RequestOptions.bitmapTransform(new GlideCircleTransform())).placeholder(loadingImg).error(loadingImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
    }


    /**
     * Returns early when the view's glide_tag already equals url, which only the success listener
     * below sets. The check has to come before with, because with clears the tag. String.valueOf
     * turns a missing tag into "null", so a null url never matches.
     */
    public void loadCircleImg(Context context, RoundedCornersTransformation.CornerType cornerType, int round, String url, final ImageView image, int defaultImg) {
        // The listener callbacks reach the view only through this soft reference, and they skip
        // the tag update once the reference is cleared.
        SoftReference<ImageView> softReference = new  SoftReference<>(image);
        if (TextUtils.equals(String.valueOf(image.getTag(R.id.glide_tag)), url)) {
            return;
        }
        with(context, image)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(round, 0, cornerType)))
                .placeholder(defaultImg).error(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    // A failed load clears the tag, so the next call with the same url requests it
                    // again. Returning false lets Glide still show the error drawable.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ImageView imageView = softReference.get();
                        if (imageView != null) {
                            imageView.setTag(R.id.glide_tag, null);
                        }
                        return false;
                    }

                    // Recording url only on success is what lets the next call for the same url on
                    // this view return early. Returning false lets Glide set the drawable into the
                    // view.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ImageView imageView = softReference.get();
                        if (imageView != null) {
                            imageView.setTag(R.id.glide_tag, url);
                        }
                        return false;
                    }
                })
                .into(image);
    }

    /**
     * Works like the int overload above, including the glide_tag skip, but takes a Drawable for
     * the placeholder and the error image.
     */
    public void loadCircleImg(Context context, RoundedCornersTransformation.CornerType cornerType, int round, String url, ImageView image,
                              Drawable defaultImg) {
        SoftReference<ImageView> softReference = new  SoftReference<>(image);
        if (TextUtils.equals(String.valueOf(image.getTag(R.id.glide_tag)), url)) {
            return;
        }
        with(context, image)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(round, 0, cornerType)))
                .placeholder(defaultImg).error(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ImageView imageView = softReference.get();
                        if (imageView != null) {
                            imageView.setTag(R.id.glide_tag, null);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        ImageView imageView = softReference.get();
                        if (imageView != null) {
                            imageView.setTag(R.id.glide_tag, url);
                        }

                        return false;
                    }
                })
                .into(image);
    }

    /**
     * Sets no placeholder, error drawable or tag check, and passes the Bitmap to Glide without
     * converting it to bytes.
     */
    public void loadCircleImg(Context context, RoundedCornersTransformation.CornerType cornerType, int round, Bitmap res, ImageView image) {
        with(context, image)
                .load(res)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(round, 0, cornerType)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image);

    }


    public void loadCircleImg(Context context, Bitmap bm, ImageView image, int defaultImg) {
        byte[] b = BitmapUtil.getByteInfoByBitmap(bm);
        with(context, image).load(b).apply(RequestOptions.bitmapTransform(new GlideCircleTransform())).placeholder(defaultImg).error(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
    }

    /**
     * The IImageLoader corner loads use BookDefaultDrawable's 5 dp radius.
     */
    private static final int CORNER_RADIUS_DP = 5;

    /**
     * Converts the 5 dp radius through Converter.dip2px and rounds all four corners through the
     * url overload that checks the tag.
     */
    @Override
    public void loadCircleRoundedCornersTransformation(Context context, String path, ImageView view, int defaultBitmapId) {
        loadCircleImg(context, RoundedCornersTransformation.CornerType.ALL, Converter.dip2px(context, CORNER_RADIUS_DP), path, view, defaultBitmapId);
    }

    @Override
    public void loadCircleRoundedCornersTransformation(Context context, String path, ImageView view, Drawable drawable) {
        loadCircleImg(context, RoundedCornersTransformation.CornerType.ALL, Converter.dip2px(context, CORNER_RADIUS_DP), path, view, drawable);
    }

    /**
     * Passes CORNER_RADIUS_DP to loadRoundImg without converting it, and loadRoundImg hands it
     * with the context to GlideRoundTransform.
     */
    @Override
    public void loadImgRoundedCornersTransformation(Context context, String path, ImageView view, int defaultBitmapId) {
        loadRoundImg(context, CORNER_RADIUS_DP, path, view, defaultBitmapId);
    }

    /**
     * The Drawable variant goes through loadCircleRoundedCornersTransformation instead, so it gets
     * the dip2px radius, all four corners rounded and the glide_tag skip.
     */
    @Override
    public void loadImgRoundedCornersTransformation(Context context, String path, ImageView view, Drawable drawable) {
        loadCircleRoundedCornersTransformation(context, path, view, drawable);
    }
}
