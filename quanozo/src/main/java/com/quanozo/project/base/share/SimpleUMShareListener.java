/*
 * Umeng share listener that ignores the start event and shows a toast for each outcome: success,
 * failure or cancel. Subclasses can override single callbacks and keep the rest.
 */
package com.quanozo.project.base.share;

import com.quanozo.project.base.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SimpleUMShareListener implements UMShareListener {
    /**
     * Nothing is shown on start, so the user sees exactly one toast per share, when it ends.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtils.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtils.showToast("分享取消");
    }
}
