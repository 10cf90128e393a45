package com.quanozo.project.base.ui.export.wheelview.listener;

/**
 * It has a single abstract method, so callers may pass a lambda.
 */
public interface OnItemSelectedListener {

    /**
     * Invoke when item selected in wheel view.
     * @param index the item index
     */
    void onItemSelected(int index);
}
