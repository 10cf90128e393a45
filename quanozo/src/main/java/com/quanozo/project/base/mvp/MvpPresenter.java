/*
 * Presenter contract with a single member that receives an Error.
 */
package com.quanozo.project.base.mvp;

/**
 * MVP模式-Presenter层的基类
 */
public interface MvpPresenter {
    void handleError(Error error);
}
