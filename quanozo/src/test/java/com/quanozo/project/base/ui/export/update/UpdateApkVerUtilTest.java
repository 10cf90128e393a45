/*
 * Drives UpdateApkVerUtil's download against a local JDK HttpServer that serves a 300 KB random
 * apk in two parts: the first 64 KB at once, and the rest only after the rest semaphore gets a
 * permit. Holding back the tail lets tests read the notification's progress mid-download, or
 * cancel through the notification's delete intent, before the download ends. Each test calls
 * start, then uses waitFor to alternate short sleeps with idling Robolectric's main looper, where
 * the download's view updates are posted. tearDown releases a permit so a server handler still
 * blocked can finish before the server stops.
 */
package com.quanozo.project.base.ui.export.update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanozo.example.MainActivity;
import com.quanozo.project.base.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Semaphore;

@RunWith(RobolectricTestRunner.class)
public class UpdateApkVerUtilTest {
    /**
     * ID is the notification id the download posts under. HEAD is how many bytes the server sends
     * before it blocks.
     */
    private static final int ID = 201818, HEAD = 64 * 1024;
    private final byte[] apk = new byte[300 * 1024];
    private final Semaphore rest = new Semaphore(0);
    private HttpServer server;
    private MainActivity activity;
    private NotificationManager nm;

    @Before
    public void setUp() throws Exception {
        // The cancel flag is static, so each test resets it to false instead of inheriting
        // whatever an earlier test left.
        DownRunnable.noticationClose = false;
        // Keeps the apk in Robolectric's external storage rather than the host's /cache.
        ShadowEnvironment.setIsExternalStorageEmulated(true);
        // A fixed seed gives the same bytes on every run, and the saved file is compared against
        // them.
        new Random(7).nextBytes(apk);
        // Port 0 lets the system pick a free port; start reads it back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", ex -> {
            // The full length is declared up front, so the client knows the total of 307200 bytes,
            // which the tips text shows as 0.29MB.
            ex.sendResponseHeaders(200, apk.length);
            OutputStream out = ex.getResponseBody();
            out.write(apk, 0, HEAD);
            out.flush();
            // Blocks this server thread until a test or tearDown releases a permit.
            rest.acquireUninterruptibly();
            out.write(apk, HEAD, apk.length - HEAD);
            out.close();
        });
        server.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        nm = activity.getSystemService(NotificationManager.class);
    }

    @After
    public void tearDown() {
        rest.release();
        server.stop(0);
    }

    private Notification start(String path) {
        new UpdateApkVerUtil(activity).download(path.contains(":") ? path : "http://127.0.0.1:" + server.getAddress().getPort() + path);
        // The notification is read right after download returns, so these tests need it to be
        // posted before download returns.
        return shadowOf(nm).getNotification(ID);
    }

    private View view(Notification n, int id) {
        // Inflates the RemoteViews into a fresh view tree, so each call reads the notification's
        // views as they are at that moment.
        return n.contentView.apply(activity, new FrameLayout(activity)).findViewById(id);
    }

    private String text(Notification n, int id) {
        return ((TextView) view(n, id)).getText().toString();
    }

    /** Idles the main looper until done holds; the download thread may be changing the views meanwhile. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000; i++) {
            // A RuntimeException thrown while reading views mid-update counts as not done yet, and
            // the loop tries again.
            try {
                if (done.call()) return;
            } catch (RuntimeException ignored) { }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Reached after about ten seconds, that is 1000 rounds of 10 ms.
        fail("timed out");
    }

    private static int kb(String tips) {
        // Tips must look like 64KB/0.29MB; for that text the method returns 64.
        assertTrue(tips, tips.matches("\\d+KB/0\\.29MB"));
        return Integer.parseInt(tips.substring(0, tips.indexOf('K')));
    }

    @Test
    public void downloadReportsAndInstalls() throws Exception {
        Notification n = start("/app.apk");
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        assertNotNull(nm.getNotificationChannel("EllaDownLoadChannel"));
        assertEquals(R.layout.notification_download_app, n.contentView.getLayoutId());
        waitFor(() -> !text(n, R.id.tvDownTips).isEmpty());
        assertEquals("Reader", text(n, R.id.tvTitle));
        assertTrue(text(n, R.id.tvDownTime).matches("\\d\\d:\\d\\d"));
        // While the server holds back the tail, at most the first 64 KB can have arrived.
        assertTrue(kb(text(n, R.id.tvDownTips)) <= 64);
        Thread.sleep(200); // the rest of the head is read without a report until 200 ms pass
        // Also moves Robolectric's main-looper clock on by 200 ms, matching the real sleep above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        rest.release();
        // Starting the install activity marks the end of the download.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        int last = kb(text(n, R.id.tvDownTips)); // one more report, then none within the frozen clock
        assertTrue(last > 64 && last < 300);
        // The bar shows kilobytes out of 300 as a percentage, so 150 KB gives 50. The delta of 1
        // allows for rounding.
        assertEquals(last / 3, ((ProgressBar) view(n, R.id.pb)).getProgress(), 1);
        assertEquals("下载完成", text(n, R.id.tvDownStatus));
        assertNull(shadowOf(nm).getNotification(ID));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("com.diandu.ellaEnglish.provider", install.getData().getAuthority());
        // The saved file must match the served bytes exactly.
        assertArrayEquals(apk, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "ella.apk").toPath()));
        try (Cursor c = activity.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(c.moveToFirst()); // the provider maps the uri back to that file
            assertEquals("ella.apk", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void removingNotificationCancelsWithoutInstalling() throws Exception {
        Notification n = start("/app.apk");
        waitFor(() -> !text(n, R.id.tvDownTips).isEmpty());
        // Fires the intent the system sends when the user clears the notification. Once the looper
        // runs, the static flag must be set.
        n.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DownRunnable.noticationClose);
        // Lets the server send the tail so the download can notice the flag and stop.
        rest.release();
        // The flag returning to false shows that the download side has handled the cancel.
        waitFor(() -> !DownRunnable.noticationClose);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已取消下载", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(nm).getNotification(ID));
        // No install activity may be started after a cancel.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void badUrlOrHttpErrorMarksNotification() throws Exception {
        // An unsupported scheme and a path with no server context (the JDK server answers 404)
        // must both end in the error status, with the notification still posted.
        for (String url : new String[]{"nosuch://x", "/missing"}) {
            Notification n = start(url);
            waitFor(() -> "下载出错,稍后再试".equals(text(n, R.id.tvDownStatus)));
            assertNotNull(shadowOf(nm).getNotification(ID));
        }
    }
}
