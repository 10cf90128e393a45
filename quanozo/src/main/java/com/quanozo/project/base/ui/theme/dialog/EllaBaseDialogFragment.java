/*
 * Implements the EllaView callbacks for a dialog fragment by forwarding messages, errors and
 * progress to the host activity when one is attached. record, update, showEmpty and
 * showNetworkError do nothing. Each forwarding method casts the activity to EllaView, so the host
 * must implement it.
 */
package com.quanozo.project.base.ui.theme.dialog;

import androidx.annotation.Nullable;

import com.quanozo.project.base.mvp.EllaView;
import com.quanozo.project.base.util.ToastUtils;

public class EllaBaseDialogFragment extends BaseDialogFragment implements EllaView {

    /**
     * record and showMessage are final, so subclasses cannot change them.
     */
    @Override
    public final void record(String eventId, @Nullable String eventLabel, @Nullable Integer eventValue) {

    }

    @Override
    public final void showMessage(String msg) {
        EllaView ellaView = (EllaView) getActivity();
        if (ellaView != null) {
            ellaView.showMessage(msg);
        }

        // The toast appears even with no host activity, and in addition to the activity's own
        // showMessage.
        ToastUtils.showToast(msg);
    }

    @Override
    public void handleError(Error e) {
        EllaView ellaView = (EllaView) getActivity();
        if (ellaView != null) {
            ellaView.handleError(e);
        }
    }

    @Override
    public void update(long count, long bytesWritten, float percent, String description) {

    }


    @Override
    public void showProgress() {
        EllaView ellaView = (EllaView) getActivity();
        if (ellaView != null) {
            ellaView.showProgress();
        }
    }

    @Override
    public void stopProgress() {
        EllaView ellaView = (EllaView) getActivity();
        if (ellaView != null) {
            ellaView.stopProgress();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNetworkError() {

    }

}
