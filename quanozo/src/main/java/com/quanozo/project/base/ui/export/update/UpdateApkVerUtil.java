/*
 * Runs an app self-update: download shows a custom progress notification and starts a
 * DownRunnable, whose callback keeps the notification in step with progress, cancel and error. On
 * success the notification is removed and the package installer is opened on the downloaded file.
 * The callback uses nm and notification, which are only assigned in autoDownLoad, so download must
 * run before any callback fires.
 */
package com.quanozo.project.base.ui.export.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import com.quanozo.project.base.R;
import com.quanozo.project.base.util.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateApkVerUtil {
    Context context;
    Notification notification;
    NotificationManager nm;
    /**
     * The single id used for every notify and cancel, so each update replaces the same
     * notification.
     */
    int notification_id = 201818;
    DownRunnable.DownCallBack callBack = null;
    private String installFilePath;
    private String channelId = "EllaDownLoadChannel";

    public UpdateApkVerUtil(Context context) {
        this.context = context;
        initCallBack();
    }

    /**
     * These methods are invoked from DownRunnable's worker thread, not from the caller's thread.
     */
    private void initCallBack() {
        callBack = new DownRunnable.DownCallBack() {

            @Override
            public void success(String filePath) {
                installFilePath = filePath;
                notification.contentView.setTextViewText(R.id.tvDownStatus, "下载完成");
                nm.notify(notification_id, notification);
                // Posts the completed text and then removes the notification straight away, before
                // the installer is launched.
                nm.cancel(notification_id);
                installApk(filePath);
            }

            @Override
            public void update(String downTips, int position) {
                // The maximum of 100 matches the 0 to 100 percentage that DownRunnable passes as
                // position.
                notification.contentView.setProgressBar(R.id.pb, 100, position, false);
                notification.contentView.setTextViewText(R.id.tvDownTips, downTips);
                nm.notify(notification_id, notification);
            }

            @Override
            public void error(String msg) {
                notification.contentView.setTextViewText(R.id.tvDownStatus, "下载出错,稍后再试");
                nm.notify(notification_id, notification);
            }

            @Override
            public void cancel() {
                ToastUtils.showCenterToast("您已取消下载");
                nm.cancel(notification_id);
            }

        };
    }

    public void download(String appUrl) {
        autoDownLoad(appUrl, callBack);
    }

    public enum Update_mode {
        chooose_mode,
        force_mode
    }

    private boolean autoDownLoad(String appUrl, DownRunnable.DownCallBack callBack) {
        // Clears any earlier cancellation so the new download is not stopped by its first chunk
        // check.
        DownRunnable.noticationClose = false;
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O on, a notification needs a channel, so a low-importance channel is
        // created before the notification is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, "EllaEnglish", NotificationManager.IMPORTANCE_LOW);
            nm.createNotificationChannel(mChannel);
            notification = new Notification.Builder(context).setChannelId(channelId).setSmallIcon(R.mipmap.ic_launcher).build();
        } else {
            notification = new Notification(R.mipmap.ic_launcher, "", System.currentTimeMillis());
        }
        ToastUtils.showCenterToast("开始下载");
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_download_app);
        notification.contentView.setProgressBar(R.id.pb, 100, 0, false);
        // Tapping the notification opens the component whose class matches the given context's
        // runtime class.
        Intent notificationIntent = new Intent(context, context.getClass());
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        notification.contentIntent = contentIntent;

        // A tap on the main layout broadcasts action "click" with extra 0 to NotificationReceiver;
        // swiping the notification away broadcasts "delete" with extra 1. Both PendingIntents use
        // request code 0 but stay distinct because their actions differ.
        Intent clickIntent = new Intent(context, NotificationReceiver.class);
        clickIntent.setAction("click");
        clickIntent.putExtra("action", 0);
        PendingIntent broadIntent = PendingIntent.getBroadcast(context, 0, clickIntent, 0);
        notification.contentView.setOnClickPendingIntent(R.id.rlNotiMain, broadIntent);

        Intent deleteIntent = new Intent(context, NotificationReceiver.class);
        deleteIntent.setAction("delete");
        deleteIntent.putExtra("action", 1);

        notification.deleteIntent = PendingIntent.getBroadcast(context, 0, deleteIntent, 0);

        notification.contentView.setTextViewText(R.id.tvTitle, context.getResources().getString(R.string.app_name));

        // Shows the start time of the download as hours and minutes.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
        String date = sDateFormat.format(new Date());
        notification.contentView.setTextViewText(R.id.tvDownTime, date);
        nm.notify(notification_id, notification);

        // Starts the download thread and returns without waiting; the return value is always
        // false.
        new DownRunnable(appUrl, callBack).start();
        return false;
    }



    /**
     * From Android N on, it passes a FileProvider content URI with a read grant, and the authority
     * string must match a provider declared in the manifest; on older versions it uses a plain
     * file URI and starts the installer in a new task.
     */
    private void installApk(String fileName) {

        File file = new File(fileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            Uri apkUri =
                    FileProvider.getUriForFile(context, "com.diandu.ellaEnglish.provider", file);//在AndroidManifest中的android:authorities值(与配置文件 Provider 中 android:authorities属性值相同)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);

    }


}
