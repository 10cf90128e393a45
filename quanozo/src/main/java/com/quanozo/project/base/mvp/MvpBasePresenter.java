/*
 * Presenter that holds the view given at construction and forwards every handleError to it, so the
 * view must be non-null.
 */
package com.quanozo.project.base.mvp;

public class MvpBasePresenter<T extends MvpView> implements MvpPresenter {

    private T mView;

    public MvpBasePresenter(T view) {
        mView = view;
    }

    public T getView() {
        return mView;
    }

    @Override
    public void handleError(Error error) {
        mView.handleError(error);
    }
}
