/*
 * Callback that receives a view so the caller can set up a custom layout.
 */
package com.quanozo.project.base.ui.export.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
