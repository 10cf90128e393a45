/*
 * Tests LottieUtil.loadAnimationDefaultIcon, which takes a view, an animation URL, an icon URL and
 * a drawable resource. Each test starts a local HTTP server on a free port that serves a minimal
 * empty-layer Lottie JSON at /a.json, a red 40x40 PNG at /icon.png and 404 for anything else.
 * Native graphics mode lets the PNG be decoded and its pixels read. Network results come back
 * through the main looper, so await polls while idling it.
 */
package com.quanozo.project.base.util.time;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup.LayoutParams;

import com.airbnb.lottie.LottieAnimationView;
import com.quanozo.example.MainActivity;
import com.quanozo.project.base.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowValueAnimator;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LottieUtilTest {
    MainActivity act;
    HttpServer server;
    String base;

    @Before
    public void setUp() throws Exception {
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A 40x40 composition of 30 frames at 30 fps with no layers.
        byte[] json = "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":40,\"h\":40,\"layers\":[]}".getBytes();
        // Port 0 lets the system pick a free port; the base URL is built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String p = ex.getRequestURI().getPath();
            byte[] b = p.equals("/a.json") ? json : p.equals("/icon.png") ? png.toByteArray() : null;
            // A length of -1 sends a 404 with no body, so nothing is written for unknown paths.
            ex.sendResponseHeaders(b != null ? 200 : 404, b != null ? b.length : -1);
            if (b != null) ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        // Stops at once without waiting for open exchanges, freeing the port before the next test.
        server.stop(0);
    }

    LottieAnimationView view() {
        LottieAnimationView v = new LottieAnimationView(act);
        // Attaches the view to the activity's window at the composition's 40x40 size.
        act.addContentView(v, new LayoutParams(40, 40));
        return v;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds; each round idles the main looper so posted
        // results are delivered.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Fails the test if the condition is still false when the rounds run out.
        assertTrue(done.getAsBoolean());
    }

    static boolean showsIcon(LottieAnimationView v) {
        Drawable d = v.getDrawable();
        // The centre pixel (20, 20) is red only for the downloaded icon, which tells it apart from
        // the resource drawable.
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getPixel(20, 20) == Color.RED;
    }

    @Test
    public void animationUrlPlaysLooping() throws Exception {
        LottieAnimationView v = view();
        Animator[] started = new Animator[1];
        v.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator a) {
                started[0] = a;
            }
        });
        // Empty icon URL and resource 0, so only the animation URL can produce a result.
        LottieUtil.loadAnimationDefaultIcon(v, base + "a.json", "", 0);
        await(() -> started[0] != null);
        // Robolectric runs an endless animator only twice; its shadow keeps the count asked for.
        assertEquals(ValueAnimator.INFINITE, ((ShadowValueAnimator) Shadow.extract(started[0])).getActualRepeatCount());
    }

    @Test
    public void fallsBackToIconUrlThenResource() throws Exception {
        LottieAnimationView v = view();
        // With an empty animation URL and a null icon URL, the resource is set at once, with no
        // await.
        LottieUtil.loadAnimationDefaultIcon(v, "", null, R.drawable.ic_no_data);
        Drawable res = v.getDrawable();
        // An intrinsic width of 120 identifies ic_no_data.
        assertEquals(120, res.getIntrinsicWidth());
        LottieUtil.loadAnimationDefaultIcon(v, null, "", 0);
        // With no URL and resource 0 the call leaves the current drawable in place.
        assertSame(res, v.getDrawable());
        // A non-empty icon URL takes precedence over the resource once its download completes.
        LottieUtil.loadAnimationDefaultIcon(v, "", base + "icon.png", R.drawable.ic_no_data);
        await(() -> showsIcon(v));
        LottieAnimationView failed = view();
        // The animation URL returns 404, so the loader falls back to the icon URL.
        LottieUtil.loadAnimationDefaultIcon(failed, base + "missing.json", base + "icon.png", 0);
        await(() -> showsIcon(failed));
        // The failed load leaves no composition set.
        assertNull(failed.getComposition());
    }
}
