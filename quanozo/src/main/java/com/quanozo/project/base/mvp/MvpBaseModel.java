/*
 * Model base that keeps the presenter passed to setPresenter and returns it from getPresenter;
 * start does nothing.
 */
package com.quanozo.project.base.mvp;

public abstract class MvpBaseModel<T extends MvpPresenter> implements MvpModel<T> {

    private T presenter;

    @Override
    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {
    }

    public T getPresenter(){
        return presenter;
    }

}
