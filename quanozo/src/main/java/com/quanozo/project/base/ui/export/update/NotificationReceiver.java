package com.quanozo.project.base.ui.export.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the download notification's broadcasts. Removing the notification ("delete") stops the
 * running download.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("delete".equals(intent.getAction())) {
            DownRunnable.noticationClose = true;
        }
    }
}
