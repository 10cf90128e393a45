/*
 * Loads images through ImageLoader and ImgLoader into a 40 x 40 ImageView and checks the pixels
 * Glide finally shows. Each test gets a 40 x 40 red PNG from a local HTTP server that setUp starts
 * and tearDown stops. Loads finish off the test thread, so checks go through await, which idles
 * the main looper between polls. They also go through awaitShown, which keeps the drawable it last
 * returned in last so that each wait needs a fresh drawable of the given width.
 */
package com.quanozo.project.base.img;

import static android.graphics.Color.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quanozo.example.MainActivity;
import com.quanozo.project.base.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImgLoaderTest {
    /**
     * Placeholder and error resource passed to every load in these tests.
     */
    static final int NO = R.drawable.ic_no_data;
    MainActivity act;
    ImageView iv;
    HttpServer server;
    String url;
    /**
     * The drawable awaitShown returned most recently; a drawable identical to it does not count as
     * new.
     */
    Object last;

    static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    @Before
    public void setUp() throws Exception {
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
        iv = new ImageView(act);
        act.addContentView(iv, new android.view.ViewGroup.LayoutParams(40, 40));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        solid(RED).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which is read back when url is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Only /red.png answers 200 with the PNG bytes; any other path gets 404, and the
            // length -1 sends no body.
            boolean ok = ex.getRequestURI().getPath().equals("/red.png");
            ex.sendResponseHeaders(ok ? 200 : 404, ok ? png.size() : -1);
            if (ok) ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/red.png";
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Drops the Glide singleton so the next test starts with a fresh Glide instance.
        Glide.tearDown();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart, about 5 s in all; idling the main looper runs the
        // results Glide posts there.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last poll.
        assertTrue(done.getAsBoolean());
    }

    Bitmap shown() {
        // Null while the view has no drawable or one that is not a BitmapDrawable.
        return iv.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) iv.getDrawable()).getBitmap() : null;
    }

    /** Waits for a new drawable w wide; the placeholder and error image are 120 wide. */
    Bitmap awaitShown(int w) throws InterruptedException {
        Object prev = last;
        await(() -> shown() != null && iv.getDrawable() != prev && shown().getWidth() == w);
        last = iv.getDrawable();
        return shown();
    }

    @Test
    public void imageLoaderLoadsUrlIntoView() throws Exception {
        ImageLoader.getInstance().loadImg(act, url, iv, NO);
        // The 120 px placeholder is already set when loadImg returns, before the server has
        // answered.
        assertEquals(120, shown().getWidth());
        assertEquals(RED, awaitShown(40).getPixel(20, 20));
    }

    @Test
    public void loadsEverySourceAndShowsErrorImage() throws Exception {
        ImgLoader l = ImgLoader.getInstance();
        File f = new File(act.getCacheDir(), "blue.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            solid(BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file URI with a 20 x 20 size, so a 20 px wide bitmap is expected.
        l.loadImg(act, Uri.fromFile(f), iv, NO, 20, 20);
        assertEquals(BLUE, awaitShown(20).getPixel(5, 5));
        l.loadImg(act, solid(GREEN), iv, NO);
        assertEquals(GREEN, awaitShown(40).getPixel(20, 20));
        l.loadImg(act, R.drawable.en_pic_book, iv, NO);
        // The test expects the book resource at 30 px wide and 40 high in this view.
        assertEquals(40, awaitShown(30).getHeight());
        l.loadImg(act, url + "x", iv, NO);
        last = iv.getDrawable(); // the placeholder, until the error image
        // Without last pointing at the placeholder this wait would end at once, since placeholder
        // and error image are both 120 wide.
        awaitShown(120);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void transformsCropTheCorners() throws Exception {
        ImgLoader l = ImgLoader.getInstance();
        l.loadCircleImg(act, url, iv, NO);
        Bitmap b = awaitShown(40);
        // (2, 2) lies outside the circle inscribed in the 40 x 40 image, while (20, 1) at the top
        // middle lies inside it.
        assertEquals(TRANSPARENT, b.getPixel(2, 2));
        assertEquals(RED, b.getPixel(20, 1));
        l.loadRoundImg(act, 5, url, iv, NO);
        b = awaitShown(40);
        assertEquals(0, alpha(b.getPixel(2, 2))); // 5 dp is 10 px at xhdpi
        // The top edge between the two rounded corners keeps the full red.
        assertEquals(RED, b.getPixel(20, 0));
    }

    @Test
    public void glideTagSkipsOnlyARepeatOfTheShownUrl() throws Exception {
        ImgLoader l = ImgLoader.getInstance();
        l.loadCircleImg(act, CornerType.TOP_LEFT, 10, url, iv, NO);
        Bitmap b = awaitShown(40);
        // The loader records the url it loaded under R.id.glide_tag.
        assertEquals(url, iv.getTag(R.id.glide_tag));
        // Only the top-left corner is rounded: (0, 0) turns transparent while (39, 0) stays red.
        assertEquals(0, alpha(b.getPixel(0, 0)));
        assertEquals(RED, b.getPixel(39, 0));
        iv.setImageDrawable(null);
        l.loadCircleImg(act, CornerType.TOP_LEFT, 10, url, iv, NO); // a load would set a drawable at once
        // No drawable means the repeated request for the url already shown was skipped.
        assertNull(iv.getDrawable());
        l.loadCircleImg(act, CornerType.TOP_LEFT, 10, url + "x", iv, NO);
        iv.setImageDrawable(null);
        l.loadCircleImg(act, CornerType.TOP_LEFT, 10, url, iv, NO); // asked again while another url loads
        // This request was not skipped because a different url was asked for last, so the
        // placeholder appears at once.
        assertNotNull(iv.getDrawable());
        assertEquals(RED, awaitShown(40).getPixel(39, 39));
        assertEquals(url, iv.getTag(R.id.glide_tag));
        l.loadImg(act, R.drawable.en_pic_book, iv, NO); // another loader fills the view
        awaitShown(30);
        // After another loader filled the view, the same url loads again and the rounded red image
        // replaces the book.
        l.loadCircleImg(act, CornerType.TOP_LEFT, 10, url, iv, NO);
        assertEquals(RED, awaitShown(40).getPixel(39, 39));
    }
}
