/*
 * Provides static presets that put an EllaEmptyView2 into one display state: not logged in, no
 * data, no recommended book, no purchased book or network error. Each preset makes the view
 * visible and sets its image, message and retry label, passing null to hide any part it does not
 * use. Presets do not reset gravity or the listeners left by an earlier preset, so applying
 * NO_RECOMMEND_BOOK leaves the content horizontally centred and the image clickable afterwards.
 */
package com.quanozo.project.base.ui.theme.widget.empty;

import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quanozo.project.base.R;

/**
 * 空View辅助类
 */

public class EmptyViewHelper {

    public static void NO_LOGIN(EllaEmptyView2 emptyView) {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setEmptyImage(R.drawable.ic_not_login);
        emptyView.setEmptyText("您还没有登录呐，快去登录吧～");
        emptyView.setRetryText("登录");
        emptyView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the ARouter route "/login/login" without passing any extras.
                ARouter.getInstance().build("/login/login").navigation();
            }
        });
    }

    public static void NO_DATA(EllaEmptyView2 emptyView) {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setEmptyImage(R.drawable.ic_no_data);
        emptyView.setEmptyText("暂无数据");
        // Null hides the retry label, but a listener attached by an earlier preset stays on the
        // hidden view.
        emptyView.setRetryText(null);
    }

    public static void NO_RECOMMEND_BOOK(EllaEmptyView2 emptyView, View.OnClickListener listener) {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setEmptyImage(R.drawable.picnodata);
        emptyView.setEmptyText(null);
        emptyView.setRetryText(null);
        // The caller's listener goes on the image, because this preset hides both the message and
        // the retry label.
        emptyView.getImageView().setOnClickListener(listener);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public static void NO_BUY_BOOK(EllaEmptyView2 emptyView) {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setEmptyImage(R.drawable.ic_no_book);
        emptyView.setEmptyText("您还没有购买任何绘本哟～");
        emptyView.setRetryText(null);
    }

    public static void NETWORK_ERROR(EllaEmptyView2 emptyView, View.OnClickListener listener) {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setEmptyImage(R.drawable.ic_network_error);
        emptyView.setEmptyText("哎呀～您的网络被外星人绑架了");
        emptyView.setRetryText("重试");
        emptyView.setRetryClickListener(listener);
    }

}
