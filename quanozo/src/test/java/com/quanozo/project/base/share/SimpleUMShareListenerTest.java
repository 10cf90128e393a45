/*
 * Feeds each share callback to a SimpleUMShareListener and checks the toast it leaves: none for
 * the start, and a distinct text for success, error and cancel.
 */
package com.quanozo.project.base.share;

import static org.junit.Assert.*;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SimpleUMShareListenerTest {

    @Test
    public void toastsEachOutcome() {
        SimpleUMShareListener l = new SimpleUMShareListener();
        l.onStart(SHARE_MEDIA.QQ);
        assertEquals(0, ShadowToast.shownToastCount());
        l.onResult(SHARE_MEDIA.QQ);
        // Each outcome replaces the latest toast text with its own message.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        l.onError(SHARE_MEDIA.QQ, new RuntimeException());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        l.onCancel(SHARE_MEDIA.QQ);
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
    }
}
