/*
 * Shows a fragment alert with a title, either a body text or a text input, and up to two buttons,
 * all set through the nested Builder before show. Builder setters write straight into the dialog's
 * fields. onCreate reads cancelable, and beforeViewAdd copies the texts, colors, listeners and
 * input limits into the dialog_alert layout. Clicks reach onClick, which sends cancel to the
 * cancel listener and confirm either to the input callback, after a minimum-length check, or to
 * the confirm listener, then dismisses. The values live only in fields, so they must be set before
 * the fragment is shown.
 */
package com.quanozo.project.base.ui.theme.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quanozo.project.base.R;
import com.quanozo.project.base.helper.ShapeHelper;
import com.quanozo.project.base.helper.ViewHelper;
import com.quanozo.project.base.tool.Callback;
import com.quanozo.project.base.util.Converter;
import com.quanozo.project.base.util.ToastUtils;
import com.quanozo.project.base.util.time.EmojiFilter;

@SuppressWarnings("ALL")
public class AlertDialog extends EllaBaseDialogFragment implements View.OnClickListener {

    private String                    title;

    private String                    content;

    private String                    cancel;

    private String                    confirm;

    /**
     * Zero, the field default, leaves the layout's own cancel text color in place.
     */
    private int cancelColor;

    /**
     * Zero selects the fixed fallback color applied in beforeViewAdd.
     */
    private int confirmColor;

    private String                    hint;

    private View.OnClickListener      mCancelListener;

    private View.OnClickListener      mConfirmListener;

    private Callback<String>          mInputCallback;

    /**
     * When true, the input area replaces the content text, and confirm passes the typed text to
     * mInputCallback instead of calling mConfirmListener.
     */
    private boolean                   input;

    /**
     * Inclusive lower bound on typed length, checked only on confirm; the default 0 accepts empty
     * input.
     */
    private int                       minLength;

    /**
     * Used as the LengthFilter cap; the default leaves length effectively unbounded.
     */
    private int                       maxLength           = Integer.MAX_VALUE;

    /**
     * Read once in onCreate, so setting it after the fragment is created has no effect.
     */
    private boolean cancelable;

    private ViewHelper                mViewHelper;

    public static class Builder {
        /**
         * Every setter mutates this instance directly and returns the builder for chaining;
         * nothing is copied, so a builder over an existing dialog changes that dialog.
         */
        private AlertDialog mAlertDialog;

        public Builder() {
            mAlertDialog = new AlertDialog();
        }

        public Builder(AlertDialog dialog) {
            mAlertDialog = dialog;
        }

        public Builder title(String title) {
            mAlertDialog.title = title;
            return this;
        }

        public Builder content(String content) {
            mAlertDialog.content = content;
            return this;
        }

        public Builder hint(String hint) {
            mAlertDialog.hint = hint;
            return this;
        }

        public Builder cancel(String cancel) {
            mAlertDialog.cancel = cancel;
            return this;
        }

        public Builder confirm(String confirm) {
            mAlertDialog.confirm = confirm;
            return this;
        }

        public Builder cancelColor(int color){
            mAlertDialog.cancelColor = color;
            return this;
        }

        public Builder confirmColor(int color){
            mAlertDialog.confirmColor = color;
            return this;
        }

        public Builder cancelListener(View.OnClickListener cancelListener) {
            mAlertDialog.mCancelListener = cancelListener;
            return this;
        }

        public Builder confirmListener(View.OnClickListener confirmListener) {
            mAlertDialog.mConfirmListener = confirmListener;
            return this;
        }

        public Builder confirmCallback(Callback<String> confirmCall) {
            mAlertDialog.mInputCallback = confirmCall;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            mAlertDialog.cancelable = cancelable;
            return this;
        }

        public Builder input(boolean input) {
            mAlertDialog.input = input;
            return this;
        }

        public Builder min(int min) {
            mAlertDialog.minLength = min;
            return this;
        }

        public Builder max(int max) {
            mAlertDialog.maxLength = max;
            return this;
        }

        /**
         * Always uses the tag "alert", so several alerts shown at once share one tag.
         */
        public void show(FragmentManager fragmentManager) {
            mAlertDialog.show(fragmentManager, "alert");
        }
    }

    @Override
    public int getLayoutFile() {
        return R.layout.dialog_alert;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The builder's texts and listeners are not saved, so a dialog recreated from saved state
        // dismisses itself instead of showing with no buttons.
        if (savedInstanceState != null) {
            dismiss();
        }
        // Leaves no title bar, because the layout has its own title view.
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(cancelable);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Wrap-content size and a transparent window background leave the rounded white container
        // from beforeViewAdd as the visible card.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    protected View beforeViewAdd(View rootView, ViewGroup container) {
        mViewHelper = new ViewHelper(rootView);
        // Gives the container a 6 dip corner radius, converted with Converter.dip2px.
        ShapeHelper.rectangle().radius(Converter.dip2px(6)).color(Color.WHITE).into(mViewHelper.getView(R.id.container));
        mViewHelper.setText(R.id.title, title);
        mViewHelper.setText(R.id.content, content);
        mViewHelper.setText(R.id.cancel, cancel);
        mViewHelper.setText(R.id.confirm, confirm);
        mViewHelper.setHint(R.id.input, hint);
        if(cancelColor!=0)
        mViewHelper.setTextColor(R.id.cancel,cancelColor);
        // Confirm always gets a color: confirmColor left at 0 falls back to the hard-coded hex
        // value, and any other value is used as given.
        mViewHelper.setTextColor(R.id.confirm,confirmColor==0? Color.parseColor("#40D8B0"):confirmColor);
        mViewHelper.setClickListener(R.id.cancel, this);
        mViewHelper.setClickListener(R.id.confirm, this);
        // Input mode and content text are exclusive, and a button whose label was never set is
        // hidden by the null checks.
        mViewHelper.setVisibility(R.id.input_area, input);
        mViewHelper.setVisibility(R.id.content, !input);
        mViewHelper.setVisibility(R.id.cancel, cancel != null);
        mViewHelper.setVisibility(R.id.confirm, confirm != null);
        if (input) {
            EditText textView = (EditText) mViewHelper.getView(R.id.input);
            // Only the maximum is enforced while typing; the emoji filter runs alongside the
            // length filter.
            textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), new EmojiFilter()});
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            if (mCancelListener != null) {
                mCancelListener.onClick(v);
            }
        } else if (v.getId() == R.id.confirm) {
            if (input) {
                String newInput = mViewHelper.getText(R.id.input);
                // Input that is too short shows the hint as a toast, and the return skips dismiss,
                // so the dialog stays open. For example, minLength 4 with input "abc" keeps it
                // open.
                if (newInput.length() < minLength) {
                    ToastUtils.showToast(hint);
                    return;
                }
                if (mInputCallback != null) {
                    mInputCallback.callback(newInput);
                }
            } else {
                if (mConfirmListener != null) {
                    mConfirmListener.onClick(v);
                }
            }

        }
        // Reached after every click except a failed length check, so both buttons close the dialog
        // even when no listener is set.
        dismiss();
    }
}
