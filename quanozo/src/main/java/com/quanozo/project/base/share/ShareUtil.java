/*
 * Static facade that forwards mission and book share requests to the IShareService passed to init;
 * init must run before either share method is called, as neither checks for it.
 */
package com.quanozo.project.base.share;

import android.app.Activity;

public class ShareUtil {
    private static IShareService sShareService;

    public static void init(IShareService shareService) {
        sShareService = shareService;
    }

    public static void shareMission(Activity activity, long eid) {
        sShareService.shareMission(activity, eid);
    }

    public static void shareBook(Activity activity, long eid) {
        sShareService.shareBook(activity, eid);
    }
}
