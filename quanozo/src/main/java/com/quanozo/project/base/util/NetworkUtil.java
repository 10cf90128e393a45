/*
 * Asks the system ConnectivityManager, through the application context in ApplicationHolder,
 * whether an active network is connected. A missing manager and a missing active network both
 * count as offline.
 */
package com.quanozo.project.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quanozo.project.base.ApplicationHolder;

public class NetworkUtil {

    /**
     * True when the active network is connected.
     */
    public static boolean networkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) ApplicationHolder.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
