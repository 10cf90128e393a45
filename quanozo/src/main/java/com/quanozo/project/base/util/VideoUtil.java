/*
 * Reads one frame of a video at a URL or path and returns it as a Bitmap, or null when the source
 * can't be opened or decoded. A MediaMetadataRetriever is created, queried and released within the
 * one call, so nothing is kept between calls.
 */
package com.quanozo.project.base.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.WorkerThread;

import java.util.HashMap;

public class VideoUtil {


    /**
     * 获取网络视频首帧图片bitmap
     */
    @WorkerThread
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        // Stays null if setDataSource or getFrameAtTime throws, because both catch blocks discard
        // the exception, so a failure shows only as a null return.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据不同的api调用不同的方法
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // From API 14 on, the two-argument form is called with an empty header map; below
                // that only the single-argument form exists.
                retriever.setDataSource(videoUrl, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoUrl);
            }
            //获得第一帧的bitmap对象
            bitmap = retriever.getFrameAtTime();

        } catch (IllegalArgumentException e) {
        } catch (RuntimeException e) {
        } finally {
            // Release runs even after a failed setDataSource, and its own exception (an
            // IOException from API 29 on) is swallowed so it cannot replace the returned result.
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
        //创建缩略图
        int kind = MediaStore.Video.Thumbnails.MINI_KIND;
        if (kind == MediaStore.Video.Thumbnails.MICRO_KIND) {//对图片进行缩放
            if (bitmap != null) {
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, 224, 109,
                        ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            }
        }
        return bitmap;
    }

}
