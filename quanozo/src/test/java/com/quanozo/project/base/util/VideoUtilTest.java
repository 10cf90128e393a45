/*
 * Checks that VideoUtil.getNetVideoBitmap returns the frame the media retriever yields for a URL,
 * and null when the retriever throws. Robolectric's shadow retriever serves the registered frame
 * and exception keyed by data source, so no network is touched.
 */
package com.quanozo.project.base.util;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoUtilTest {

    @Test
    public void returnsTheFirstFrameOrNull() {
        String video = "http://127.0.0.1/clip.mp4";
        Bitmap frame = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        // The shadow's getFrameAtTime() is the frame at 1 microsecond.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video), 1, frame);
        // sameAs compares size, config and pixels, not identity.
        assertTrue(frame.sameAs(VideoUtil.getNetVideoBitmap(video)));
        String broken = "http://127.0.0.1/broken.mp4";
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(broken), new IllegalArgumentException());
        // The exception is caught inside getNetVideoBitmap, which returns null instead of
        // propagating it.
        assertNull(VideoUtil.getNetVideoBitmap(broken));
    }
}
