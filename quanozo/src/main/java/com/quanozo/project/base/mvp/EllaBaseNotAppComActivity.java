/*
 * Behaves like EllaBaseActivity but is built on MvpBaseNotAppComActivity. It lays content out
 * behind a transparent status bar and shows toasts for messages and errors. Progress, empty and
 * network-error calls go to a lazily built IView from a static builder, and onDestroy stops any
 * progress still running.
 */
package com.quanozo.project.base.mvp;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanozo.project.base.util.ToastUtils;

public abstract class EllaBaseNotAppComActivity<T extends MvpPresenter> extends MvpBaseNotAppComActivity<T>
        implements EllaView {
    /**
     * Static and shared by all instances. The default DialogProgressBuilder casts this view to
     * Activity to create its dialog.
     */
    private static IViewBuilder builder = new DialogProgressBuilder();

    /**
     * Declared for MvpBaseNotAppComActivity, yet the stored field is raw and is handed this
     * activity. A null argument is ignored.
     */
    public static void setBuilder(IViewBuilder<MvpBaseNotAppComActivity> builder) {
        if (builder != null)
            EllaBaseNotAppComActivity.builder = builder;
    }

    private IView iView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is laid out under the status bar, and the bar is made transparent only on API 21
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected T createPresenter() {
        return null;
    }

    @Override
    public void record(String action, @Nullable String message, @Nullable Integer tag) {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void handleError(Error error) {
        ToastUtils.showCenterToast(error.getMessage());
    }

    /**
     * Built lazily once per activity. A builder replaced after this point does not affect it.
     */
    private IView getIView() {
        if (iView == null) {
            iView = builder.buildIView(this);
        }
        return iView;
    }

    @Override
    public void showEmpty() {
        getIView().showEmpty();
    }

    @Override
    public void showNetworkError() {
        getIView().showNetworkError();
    }

    @Override
    public void showProgress() {
        getIView().showProgress();
    }

    @Override
    public void update(long total, long current, float percent, String tag) {

    }

    @Override
    public void stopProgress() {
        getIView().stopProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A loading dialog still showing is dismissed with its activity.
        if (iView != null) {
            iView.stopProgress();
        }
    }
}
