package com.quanozo.project.base.share;

import android.app.Activity;

/**
 * init must run before either share call, or the call throws NullPointerException; a later init
 * replaces the earlier service.
 */
public class ShareUtil {
    private static IShareService sShareService;

    public static void init(IShareService shareService) {
        sShareService = shareService;
    }

    public static void shareMission(Activity appCompatActivity, long eid) {
        sShareService.shareMission(appCompatActivity, eid);
    }

    public static void shareBook(Activity appCompatActivity, long eid) {
        sShareService.shareBook(appCompatActivity, eid);
    }
}
