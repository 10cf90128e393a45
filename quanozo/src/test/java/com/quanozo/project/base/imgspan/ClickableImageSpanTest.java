/*
 * Checks that an onClick override in a subclass receives the very view passed to the span's
 * onClick.
 */
package com.quanozo.project.base.imgspan;

import static org.junit.Assert.assertSame;

import android.view.View;

import com.quanozo.project.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ClickableImageSpanTest {

    @Test
    public void subclassOnClickGetsTheWidget() {
        View widget = new View(RuntimeEnvironment.getApplication());
        // A one-slot array lets the anonymous subclass hand back the view it was given.
        View[] clicked = {null};
        new ClickableImageSpan(widget.getContext(), R.drawable.en_pic_book) {
            public void onClick(View v) {
                clicked[0] = v;
            }
        }.onClick(widget);
        assertSame(widget, clicked[0]);
    }
}
