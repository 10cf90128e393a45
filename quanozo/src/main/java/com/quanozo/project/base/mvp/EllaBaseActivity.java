/*
 * Base activity that lays its content out behind a transparent status bar and maps EllaView calls
 * to toasts or to a progress view. Messages and errors become toasts. showProgress, stopProgress,
 * showEmpty and showNetworkError go to an IView built lazily from a static builder, which is a
 * DialogProgressBuilder unless replaced. onDestroy stops any progress that view started.
 */
package com.quanozo.project.base.mvp;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanozo.project.base.util.ToastUtils;

public abstract class EllaBaseActivity<T extends MvpPresenter> extends MvpBaseActivity<T> implements EllaView {
    /**
     * Shared by every instance. Replacing it affects only activities whose IView has not yet been
     * built; it is stored raw and receives this activity.
     */
    private static IViewBuilder builder = new DialogProgressBuilder();

    public static void setBuilder(
        IViewBuilder<EllaBaseActivity> builder) {
        // A null argument is ignored, so a builder is always present.
        if (builder != null)
            EllaBaseActivity.builder = builder;
    }

    private IView iView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout flags let content extend under the status bar. The transparent colour needs
        // API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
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
     * Built on first use and then cached for the life of this activity, so onDestroy touches it
     * only if some state call already happened.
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
