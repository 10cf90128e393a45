/*
 * Keeps one process-wide Context, reduced to the application context so that no Activity is held
 * by the static field.
 */
package com.quanozo.project.base;

import android.app.Application;
import android.content.Context;

public class ApplicationHolder {

    private static Context applicationContext;

    public static Context getContext() {
        return applicationContext;
    }

    public static void setApplicationContext(Context context) {
        // A null argument throws NullPointerException, since null fails instanceof and
        // getApplicationContext is then called on it; getContext returns null until this runs.
        applicationContext = context instanceof Application ? context : context.getApplicationContext();
    }
}
