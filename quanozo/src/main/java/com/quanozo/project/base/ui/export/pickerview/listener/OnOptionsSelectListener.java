/*
 * Callback reporting the three chosen option indices plus the view involved.
 */
package com.quanozo.project.base.ui.export.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int option2, int options3, View v);
}
