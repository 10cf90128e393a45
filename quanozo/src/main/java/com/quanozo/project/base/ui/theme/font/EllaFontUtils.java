/*
 * Builds the bold typeface from the EllaBold.ttf file in the given context's assets through
 * Typeface.createFromAsset.
 */
package com.quanozo.project.base.ui.theme.font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 字体
 */
public class EllaFontUtils {

    /**
     * 伊拉字体
     */
    public static Typeface getEllaBoldTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "EllaBold.ttf");
    }
}
