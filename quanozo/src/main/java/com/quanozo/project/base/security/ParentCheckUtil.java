/*
 * Static holder that forwards show calls to the IParentCheck passed to init; init must run before
 * show, which calls it without a check.
 */
package com.quanozo.project.base.security;

import androidx.fragment.app.FragmentActivity;

public class ParentCheckUtil {
    private static IParentCheck sParentCheck;

    public static void init(IParentCheck parentCheck) {
        sParentCheck = parentCheck;
    }

    public static void show(FragmentActivity activity, IParentCheck.OnCheckListener listener) {
        sParentCheck.show(activity, listener);
    }
}
