/*
 * Callback with no arguments, fired when a time selection changes.
 */
package com.quanozo.project.base.ui.export.pickerview.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
