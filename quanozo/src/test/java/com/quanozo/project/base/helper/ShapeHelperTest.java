/*
 * Builds drawables with ShapeHelper and checks them by rendering. A rectangle with right-side
 * corners, a stroke and a size is applied to two views, and a gradient oval is built on its own.
 */
package com.quanozo.project.base.helper;

import static org.junit.Assert.*;

import android.graphics.*;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeHelperTest {

    @Test
    public void shapesCornersStrokeAndGradient() {
        View a = new View(RuntimeEnvironment.getApplication()), b = new View(a.getContext());
        ShapeHelper.rectangle().color("#FF0000").corner(ShapeHelper.CORNER_RIGHT).radius(8)
                .stroke(4).strokeColor(Color.BLUE).size(40, 20).into(a, b);
        GradientDrawable d = (GradientDrawable) a.getBackground();
        // Each target view gets its own drawable instance, so changing one background leaves the
        // other alone.
        assertNotSame(d, b.getBackground());
        // Corner radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // CORNER_RIGHT gives radius 8 only to the right two corners.
        assertArrayEquals(new float[]{0, 0, 8, 8, 8, 8, 0, 0}, d.getCornerRadii(), 0);
        assertEquals(40, d.getIntrinsicWidth());
        d.setBounds(0, 0, 40, 20);
        Bitmap bm = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(bm));
        // The centre pixel shows the red fill.
        assertEquals(Color.RED, bm.getPixel(20, 10));
        assertEquals(Color.BLUE, bm.getPixel(0, 0)); // square left-top in the stroke
        assertEquals(0, bm.getPixel(39, 0)); // rounded right-top

        GradientDrawable oval = (GradientDrawable) ShapeHelper.oval()
                .gradient(GradientDrawable.Orientation.LEFT_RIGHT, "#FF0000", "#0000FF").radius(5).make();
        assertEquals(GradientDrawable.OVAL, oval.getShape());
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, oval.getColors());
        // The single radius is stored on the oval as given.
        assertEquals(5, oval.getCornerRadius(), 0);
    }
}
