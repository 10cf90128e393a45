/*
 * Presenter that owns a model from createModel, linked back to this presenter through
 * setPresenter.
 */
package com.quanozo.project.base.mvp;

public abstract class MvpModelPresenter<V extends MvpView, M extends MvpModel> extends MvpBasePresenter<V> {
    /**
     * Initialised before subclass fields are assigned, so createModel cannot use them.
     */
    private M mModel = createModel();

    public MvpModelPresenter(V view) {
        super(view);
        mModel.setPresenter(this);
    }

    public abstract M createModel();

    public M getModel() {
        return mModel;
    }

}
