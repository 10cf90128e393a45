/*
 * View contract that adds action recording and user messages to error and progress handling.
 */
package com.quanozo.project.base.mvp;

import androidx.annotation.Nullable;

public interface EllaView extends MvpView, IView {
    void record(String action, @Nullable String message, @Nullable Integer tag);

    void showMessage(String message);
}
