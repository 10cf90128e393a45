package com.quanozo.project.base.ui;

import android.content.Context;

public class StatusBarHelper {

    /**
     * The system status bar height in pixels, 0 where the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
