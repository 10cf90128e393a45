/*
 * Base fragment whose progress, empty and network-error calls go either to an IView made by an
 * optional static builder or, when none is set, to the host activity. In that case the host must
 * implement EllaView. Messages, errors and record calls are forwarded to the activity in every
 * case. The fragment also registers with the default EventBus when its view is created and
 * unregisters when the view is destroyed.
 */
package com.quanozo.project.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

public abstract class EllaBaseFragment<P extends MvpPresenter> extends MvpBaseFragment<P> implements EllaView {
    /**
     * Null by default, which sends state calls to the host activity; setBuilder accepts null to
     * restore that behaviour.
     */
    private static IViewBuilder<EllaBaseFragment> builder = null;

    public static void setBuilder(IViewBuilder<EllaBaseFragment> builder) {
        EllaBaseFragment.builder = builder;
    }

    private IView iView;

    @Override
    public void showEmpty() {
        if (builder == null) {
            // getActivity returns null once the fragment is detached, and the call is then
            // dropped. A host that is not an EllaView makes the cast throw ClassCastException.
            EllaView view = (EllaView) getActivity();
            if (view != null)
                view.showEmpty();
        } else {
            getIView().showEmpty();
        }
    }

    @Override
    public void showNetworkError() {
        if (builder == null) {
            EllaView view = (EllaView) getActivity();
            if (view != null)
                view.showNetworkError();
        } else {
            getIView().showNetworkError();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The check skips a second registration, which EventBus rejects, when the view is
        // recreated for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so events stop arriving while the fragment
        // has no view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void record(String action, @Nullable String message, @Nullable Integer tag) {
        EllaView view = (EllaView) getActivity();
        if (view != null)
            view.record(action, message, tag);
    }

    @Override
    public void showMessage(String message) {
        EllaView ellaView = (EllaView) getActivity();
        if (ellaView != null)
            ellaView.showMessage(message);
    }

    @Override
    public void handleError(Error error) {
        EllaView view = (EllaView) getActivity();
        if (view != null)
            view.handleError(error);
    }

    /**
     * Reached only after a non-null builder check. The IView is cached, so a builder set later
     * does not replace it; setting the builder back to null returns calls to the activity.
     */
    private IView getIView() {
        if (iView == null) {
            iView = builder.buildIView(this);
        }
        return iView;
    }

    @Override
    public void showProgress() {
        if (builder == null) {
            EllaView view = (EllaView) getActivity();
            if (view != null)
                view.showProgress();
        } else {
            getIView().showProgress();
        }

    }

    @Override
    public void update(long total, long current, float percent, String tag) {

    }

    @Override
    public void stopProgress() {
        if (builder == null) {
            EllaView view = (EllaView) getActivity();
            if (view != null)
                view.stopProgress();
        } else {
            getIView().stopProgress();
        }
    }

}
