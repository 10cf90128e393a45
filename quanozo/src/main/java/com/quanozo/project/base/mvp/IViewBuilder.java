/*
 * Factory that creates the IView handling progress and states for a host.
 */
package com.quanozo.project.base.mvp;

public interface IViewBuilder<T> {
    IView buildIView(T t);
}
