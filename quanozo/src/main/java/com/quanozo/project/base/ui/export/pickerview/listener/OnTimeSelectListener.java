/*
 * Callback receiving the confirmed Date together with the view involved.
 */
package com.quanozo.project.base.ui.export.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
