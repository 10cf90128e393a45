/*
 * Checks the loading dialog a MainActivity shows through EllaBaseActivity's default
 * DialogProgressBuilder, and checks that setBuilder swaps in another builder but ignores null. The
 * builder is static, so restoreDefaultBuilder puts the default back after every test.
 */
package com.quanozo.project.base.mvp;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.quanozo.example.MainActivity;
import com.quanozo.project.base.R;
import com.quanozo.project.base.ui.theme.dialog.EllaLoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogProgressTest {

    @After
    @SuppressWarnings("unchecked")
    public void restoreDefaultBuilder() {
        EllaBaseActivity.setBuilder((IViewBuilder) new DialogProgressBuilder());
    }

    private static AnimationDrawable animation(Dialog d) {
        // The loading dialog's animation is the drawable of its image view.
        return (AnimationDrawable) ((ImageView) d.findViewById(R.id.uiLoadingImageView)).getDrawable();
    }

    @Test
    public void showStopAndShowAgainReusesLoadingDialog() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.showProgress();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof EllaLoadingDialog);
        assertTrue(d.isShowing());
        assertTrue(animation(d).isRunning());
        AnimationDrawable first = animation(d);

        a.stopProgress();
        assertFalse(d.isShowing());
        // Stopping hides the dialog and halts its animation.
        assertFalse(first.isRunning());

        a.showProgress();
        // Showing again reuses the same dialog instance and restarts the animation.
        assertSame(d, ShadowDialog.getLatestDialog());
        assertTrue(d.isShowing());
        assertTrue(animation(d).isRunning());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void setBuilderSwapsAndIgnoresNull() {
        List<String> calls = new ArrayList<>();
        EllaBaseActivity.setBuilder(MvpBaseTest.recorder(calls));
        // The null builder is ignored, so the recorder stays in place.
        EllaBaseActivity.setBuilder(null);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.showProgress();
        a.stopProgress();
        assertEquals(List.of("showProgress", "stopProgress"), calls);
        // With the recorder in place no dialog is ever created.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
