/*
 * Supplies the default loading-dialog IView for an EllaView that is also an Activity. Each
 * buildIView call returns a new object with its own dialog, which is created on the first
 * showProgress and reused after that. stopProgress dismisses the dialog but keeps the reference.
 * update, showEmpty and showNetworkError do nothing.
 */
package com.quanozo.project.base.mvp;

import android.app.Activity;

import com.quanozo.project.base.ui.theme.dialog.EllaLoadingDialog;

public class DialogProgressBuilder implements IViewBuilder<EllaView> {

    @Override
    public IView buildIView(final EllaView activity) {
        return new IView() {
            // Stays null until the first showProgress and is kept after dismissal, so later calls
            // reuse the same dialog.
            private EllaLoadingDialog mDialog = null;

            @Override
            public void showProgress() {
                // Exceptions from creating, starting or showing the dialog are caught here, so the
                // caller never sees them.
                try {
                    if (mDialog == null) {
                        mDialog = new EllaLoadingDialog((Activity) activity);
                        mDialog.show();
                        mDialog.startLoading();
                    } else {
                        if (mDialog.isShowing()) {
                            mDialog.startLoading();
                        } else {
                            // A dismissed dialog has loading restarted before it is shown again.
                            mDialog.startLoading();
                            mDialog.show();
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void update(long total, long current, float percent, String tag) {

            }

            @Override
            public void stopProgress() {
                try {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.hideLoading();
                        mDialog.dismiss();

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void showEmpty() {

            }

            @Override
            public void showNetworkError() {

            }
        };
    }
}
