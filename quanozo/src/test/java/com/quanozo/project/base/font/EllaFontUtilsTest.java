/*
 * Both EllaFontUtils classes, in the font and theme font packages, must load the bold typeface
 * from assets. Native graphics reads the real font file, so the weight reported is 700.
 */
package com.quanozo.project.base.font;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EllaFontUtilsTest {

    @Test
    public void bothUtilsLoadTheBoldAssetFont() {
        Context c = RuntimeEnvironment.getApplication();
        for (Typeface t : new Typeface[]{EllaFontUtils.getEllaBoldTypeface(c),
                com.quanozo.project.base.ui.theme.font.EllaFontUtils.getEllaBoldTypeface(c)}) {
            assertEquals(700, t.getWeight()); // the default face is 400
        }
    }
}
