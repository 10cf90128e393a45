/*
 * Contract for a check shown over a FragmentActivity that reports completion through a single done
 * callback.
 */
package com.quanozo.project.base.security;

import androidx.fragment.app.FragmentActivity;

public interface IParentCheck {
    void show(FragmentActivity activity, OnCheckListener listener);

    public interface OnCheckListener {
        void done();
    }
}
