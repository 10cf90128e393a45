/*
 * Encodes a bitmap into an in-memory PNG byte array. The quality value of 100 is ignored, because
 * PNG is lossless.
 */
package com.quanozo.project.base.util.bitmap;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /**
     * The bitmap encoded as PNG bytes.
     */
    public static byte[] getByteInfoByBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
