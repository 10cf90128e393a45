/*
 * Downloads a URL on its own thread into one fixed file path, writing the body in 128 KB chunks.
 * Progress text and percentage reach the DownCallBack at most once per 200 ms, because a Handler
 * re-arms the isUpdate flag. Any code can stop the loop by setting the static noticationClose
 * flag. That flag is checked before each chunk is written and cleared when run ends. Exactly one
 * of success, cancel or error is reported, and success only when the loop was not cancelled.
 */
package com.quanozo.project.base.ui.export.update;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownRunnable extends Thread {
    private DownCallBack callback;
    /**
     * Set when the object is initialised, through the instance method getApkDownloadPath.
     */
    private String fileName = getApkDownloadPath();
    private String downUrl = "";
    private static final String Tag = "DownRunnable";
    private boolean isUpdate = true;
    /**
     * Static, so it is shared by every instance; setting it makes the running loop call cancel and
     * stop.
     */
    public static boolean noticationClose = false;

    public DownRunnable(String url, DownCallBack callBack) {

        this.downUrl = url;
        this.callback = callBack;

    }

    @Override
    public void run() {

        HttpURLConnection httpConn = null;
        InputStream input = null;
        FileOutputStream fOS = null;
        File downFile;
        try {
            URL url = new URL(downUrl);
            httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setReadTimeout(15 * 1000);
            //获取根目录
            File file_root = new File(getApkDownloadRootPath());
            if (!file_root.exists()) {
                file_root.mkdirs();
            }
            downFile = createNewFile(fileName);
            input = httpConn.getInputStream();

            int len = 0, sizeCount;
            byte[] buffer = new byte[128 * 1024];

            // The Content-Length header as a double, so the percentage division below is done in
            // floating point; sizeM is formatted to two decimals, e.g. 5242880 bytes gives "5.00".
            double fileSize = httpConn.getContentLength();
            double subSize;
            double sizeMB = fileSize / 1024.0 / 1024.0;
            String sizeM = String.format("%.2f", sizeMB);

            fOS = new FileOutputStream(downFile);
            sizeCount = 0;
            isUpdate = true;
            while ((len = input.read(buffer, 0, 128 * 1024)) != -1) {
                if (noticationClose) {
                    if (callback != null) callback.cancel();
                    break;
                }
                fOS.write(buffer, 0, len);
                fOS.flush();
                sizeCount += len;

                // progress is reported at most once per 200 ms
                if (callback != null && isUpdate) {
                    isUpdate = false;
                    handler.sendEmptyMessageDelayed(0, 200);
                    // sizeCount / 1024 is an integer division, so KB are whole; 3,000,000 bytes
                    // gives 2929, which is at least 1024, so the text reads "2.86MB/5.00MB" with
                    // percent (int)(3000000 / 5242880.0 * 100) = 57.
                    subSize = sizeCount / 1024;
                    if (subSize < 1024) {
                        callback.update(String.format("%.0f", subSize) + "KB/"
                                + sizeM + "MB", (int) (sizeCount / (fileSize)
                                * 100));
                    } else {
                        callback.update(String.format("%.2f", (subSize / 1024))
                                + "MB/" + sizeM + "MB",
                                (int) (sizeCount / (fileSize) * 100));
                    }
                }
            }
            fOS.close();
            input.close();
            // Skipped after a cancel, since cancel was already reported inside the loop.
            if (callback != null && !noticationClose) {
                callback.success(fileName);
            }
            // Drops any pending re-arm message so it does not fire after the download ends.
            handler.removeMessages(0);
        } catch (Exception e) {
            e.printStackTrace();
            handler.removeMessages(0);
            try {
                if (fOS != null) fOS.close();
                if (input != null) input.close();
            } catch (Exception ignored) {
            }
            if (callback != null) {
                callback.error("下载出错啦");
            }
        }
        if (httpConn != null) httpConn.disconnect();
        // Reset here so the next DownRunnable is not cancelled by a stale flag.
        noticationClose = false;
    }

    /**
     * Built with the no-argument Handler constructor during field initialisation, so it binds to
     * the Looper of the thread that creates the DownRunnable; that thread therefore needs a
     * Looper.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isUpdate = true;
        }
    };

    /**
     * Creates any missing parent directories, then the file itself; any exception is swallowed and
     * the File object is still returned.
     */
    private File createNewFile(String fileName) {
        File file = null;
        try {
            file = new File(fileName);
            fileProber(file);
            file.createNewFile();
        } catch (Exception e) {
        }

        return file;
    }

    /**
     * Walks up to the highest missing ancestor and creates directories on the way back down.
     */
    private void fileProber(File dirFile) {
        File parentFile = dirFile.getParentFile();
        if (!parentFile.exists()) {

            fileProber(parentFile);

            parentFile.mkdirs();
        }
    }

    /**
     * update gets a "done/total" size text and a whole percentage; success gets the path that was
     * written.
     */
    public interface DownCallBack {
        public void success(String filePath);

        public void update(String downTips, int position);

        public void cancel();

        public void error(String msg);
    }

    //获取sdcard根目录
    public String getApkDownloadRootPath() {
        // Uses the external storage root when it is emulated; otherwise it uses the download cache
        // directory plus a fixed subfolder.
        String downloadPath = Environment.isExternalStorageEmulated()
                ? Environment.getExternalStorageDirectory().getAbsolutePath()
                : Environment.getDownloadCacheDirectory().getAbsolutePath() + "/EllaEnglish";

        return downloadPath;
    }

    /**
     * <p>Description: 获取sdcard的下载路径</p>
     *
     * @return Apk下载的sdcard的路径
     */
    public String getApkDownloadPath() {

        String downApkPath = getApkDownloadRootPath() + "/ella.apk";

        return downApkPath;

    }
}
