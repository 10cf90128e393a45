/*
 * Reads the app's version, distribution channel, server string and a screen-shape label once in
 * INITIALIZE and keeps them in static fields for the getters. Nothing is computed lazily, so every
 * getter returns its default until INITIALIZE has run.
 */
package com.quanozo.project.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.quanozo.project.base.log.EllaLog;
import com.quanozo.project.base.util.device.DeviceUtil;
import com.meituan.android.walle.WalleChannelReader;

public class AppInfo {


    //应用版本信息
    private static String versionName;
    private static int versionCode;

    private static String channel;
    private static String server;

    private static String sBookResource;

    /**
     * Needs a Context whose package manager and resources are usable. If the package lookup fails,
     * only versionName stays null and versionCode stays 0; the remaining steps still run.
     */
    public static void INITIALIZE(Context context) {
        try {
            PackageInfo packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //获取deviceid
        DeviceUtil.getDeviceId(context);

        // The channel comes from WalleChannelReader; when it yields null or an empty string,
        // getChannel substitutes "English".
        channel = WalleChannelReader.getChannel(context);
        server = context.getString(R.string.common_app_server);

        // w takes the shorter display side and h the longer, so the ratio comes out the same in
        // portrait and landscape.
        int w, h;
        if (context.getResources().getDisplayMetrics().widthPixels < context.getResources().getDisplayMetrics().heightPixels) {
            w = context.getResources().getDisplayMetrics().widthPixels;
            h = context.getResources().getDisplayMetrics().heightPixels;
        } else {
            w = context.getResources().getDisplayMetrics().heightPixels;
            h = context.getResources().getDisplayMetrics().widthPixels;
        }

        // The test is strictly greater than 16:9. A 1080x2160 display gives 2.0 and selects the
        // first label, while 1080x1920 gives exactly 16/9f in float and stays "normal".
        boolean isIPhoneX = (float) h / w > 16 / 9f;
        sBookResource = isIPhoneX ? "iphone2208" : "normal";
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getChannel() {
        if(TextUtils.isEmpty(channel)){
            return "English";
        }
        return channel;
    }

    /**
     * Logs and returns the device model on every call; nothing is cached.
     */
    public static String getPhoneResource(){
        EllaLog.i("CM TAG",Build.MODEL);

        return Build.MODEL;
    }

    /**
     * Maps the stored label to one of two path names; any value other than "normal", including
     * null before INITIALIZE, returns the second.
     */
    public static String getBookResourcePath() {

        if ("normal".equals(sBookResource)) {
            return "Iphone1334";
        } else {
            return "Iphone2208";
        }
    }
}
