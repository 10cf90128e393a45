/*
 * Renders EllaDownloadProgressView after setProgress(25) into a 100 by 100 bitmap and samples
 * pixels. The samples check that the progress arc starts at three o'clock and runs clockwise.
 */
package com.quanozo.project.base.ui.export.progress;

import static org.junit.Assert.assertEquals;

import android.graphics.*;
import android.view.View;

import com.quanozo.example.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes the Canvas actually rasterise, so getPixel returns drawn colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EllaDownloadProgressViewTest {

    @Test
    public void progressIsAnArcFromThreeOClock() {
        EllaDownloadProgressView v = new EllaDownloadProgressView(
                Robolectric.buildActivity(MainActivity.class).setup().get());
        int exactly = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        v.measure(exactly, exactly);
        v.layout(0, 0, 100, 100);
        v.setProgress(25);
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // ring of radius 43 around (50, 50): 0..90 degrees is the lower right quarter
        assertEquals(0xffffd808, b.getPixel(80, 80));
        // The upper right and lower left samples lie on the same ring outside the arc, so both
        // must read opaque white.
        assertEquals(0xffffffff, b.getPixel(80, 20));
        assertEquals(0xffffffff, b.getPixel(20, 80));
    }
}
