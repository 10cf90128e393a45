/*
 * Model contract that takes its owning presenter and has a start hook.
 */
package com.quanozo.project.base.mvp;

public interface MvpModel<P extends MvpPresenter> {

    void setPresenter(P presenter);

    void start();
}
