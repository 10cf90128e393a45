/*
 * Converts dp to pixels by adding 0.5 before truncating, which rounds to the nearest pixel. For
 * example, 10 dp at density 2.75 is 27.5, plus 0.5 is 28.0, cast to 28.
 */
package com.quanozo.project.base.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion.
 */
public class Converter {

    /**
     * Uses the system display density.
     */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
