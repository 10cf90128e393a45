/*
 * Progress callbacks plus empty-content and network-error states for a screen.
 */
package com.quanozo.project.base.mvp;

public interface IView extends IProgress {

    void showEmpty();

    void showNetworkError();
}
