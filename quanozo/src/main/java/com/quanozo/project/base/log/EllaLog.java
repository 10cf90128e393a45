/*
 * Static wrappers that pass tag and message straight to android.util.Log at info and debug level.
 */
package com.quanozo.project.base.log;

import android.util.Log;

public class EllaLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
