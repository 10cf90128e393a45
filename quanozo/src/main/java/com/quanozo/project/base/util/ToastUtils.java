/*
 * Both public calls go through show. When called off the main thread, show re-posts itself to the
 * main looper and returns. On the main thread it builds a short toast on the application context
 * and centres it when asked.
 */
package com.quanozo.project.base.util;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.quanozo.project.base.ApplicationHolder;

/**
 * Short toasts on the application context. A call from another thread is posted to the main
 * thread.
 */
public class ToastUtils {

    public static void showToast(String message) {
        show(message, false);
    }

    public static void showCenterToast(String message) {
        show(message, true);
    }

    private static void show(final String message, final boolean center) {
        // Posting to the main looper lets worker threads call showToast, since Toast.makeText
        // needs a thread with a looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(message, center);
                }
            });
            return;
        }
        // The application context is used, so the toast does not depend on any activity staying
        // alive.
        Toast toast = Toast.makeText(ApplicationHolder.getContext(), message, Toast.LENGTH_SHORT);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
