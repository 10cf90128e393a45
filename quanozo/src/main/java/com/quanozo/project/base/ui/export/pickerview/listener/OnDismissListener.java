/*
 * Callback fired on dismissal, passing the dismissed object untyped.
 */
package com.quanozo.project.base.ui.export.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
