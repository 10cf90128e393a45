/*
 * Robolectric test that boots the app as the manifest declares it and runs MainActivity through
 * its full setup. It checks the toolbar title and the empty view, then draws the window into a PNG
 * under target for viewing. Native graphics mode makes the drawing produce real pixels.
 */
package com.quanozo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.quanozo.project.base.ui.theme.widget.Toolbar;
import com.quanozo.project.base.ui.theme.widget.empty.EllaEmptyView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the example as the manifest names it and saves its screen as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleAppTest {

    @Test
    public void startsAndSavesScreen() throws Exception {
        // Robolectric creates the application named in the manifest, so this fails if the manifest
        // names another class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ExampleApplication);
        // setup() runs create, start, postCreate, resume and visible, so the decor view is
        // attached, laid out and has a size.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("绘本馆", ((TextView) toolbar.getViewByType(Toolbar.TITLE)).getText().toString());
        EllaEmptyView2 emptyView = activity.findViewById(R.id.emptyView);
        assertEquals("暂无数据", emptyView.getTextView().getText().toString());
        assertNotNull(emptyView.getImageView().getDrawable());

        // The bitmap takes the laid-out size of the decor view; a zero size would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is resolved against the working directory of the test run.
        File png = new File("target/example-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Example screen saved to " + png);
    }
}
