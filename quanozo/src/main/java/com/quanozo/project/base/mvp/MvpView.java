/*
 * View-side contract with one member, handleError, which takes an Error.
 */
package com.quanozo.project.base.mvp;

/**
 * MVP模式-View层的基类
 */
public interface MvpView {
    void handleError(Error error);
}
