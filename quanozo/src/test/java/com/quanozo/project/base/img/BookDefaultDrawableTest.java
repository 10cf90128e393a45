/*
 * Draws a BookDefaultDrawable into a 170 x 220 bitmap with a 10 px margin and samples pixels for
 * the rounded background colour, the centred book colour and the transparent cut corners, once
 * with the default corner and once with the constructor argument 20.
 */
package com.quanozo.project.base.img;

import static org.junit.Assert.assertEquals;

import android.graphics.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookDefaultDrawableTest {
    private static final int BACK = 0xFFE8E3FF, BOOK = 0xFF8C7BEF;

    private static Bitmap draw(BookDefaultDrawable d) {
        Bitmap b = Bitmap.createBitmap(170, 220, Bitmap.Config.ARGB_8888);
        d.setBounds(10, 10, 160, 210); // 150 x 200: the 60 x 80 book becomes 100 x 133 at (35, 43)
        d.draw(new Canvas(b));
        return b;
    }

    @Test
    public void bookCentredOnRoundedBackground() {
        Bitmap b = draw(new BookDefaultDrawable());
        // Each background point lies just outside the book rectangle (35 to 135 across, 43 to 176
        // down) on one side, and (14, 14) sits 4 px inside the bounds, still within the default
        // curve.
        int[][] back = {{30, 110}, {140, 110}, {85, 35}, {85, 185}, {14, 14}};
        int[][] book = {{40, 110}, {130, 110}, {85, 50}, {85, 170}};
        for (int[] p : back) assertEquals(BACK, b.getPixel(p[0], p[1]));
        for (int[] p : book) assertEquals(BOOK, b.getPixel(p[0], p[1]));
        assertEquals(0, b.getPixel(10, 10)); // 5 dp corner
        // With the argument 20 that same point falls outside the curve and stays transparent.
        assertEquals(0, draw(new BookDefaultDrawable(20)).getPixel(14, 14));
    }
}
