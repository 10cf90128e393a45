/*
 * Shows a full-screen dialog whose layout root is a ParentCheckView and passes on its result.
 * show() creates the dialog and stores the caller's listener. The view reports a correct entry
 * through onCheck, which dismisses the dialog and then notifies the listener, and a press on its
 * delete control through onCancel, which only dismisses.
 */
package com.quanozo.project.base.ui.theme.parentcheck;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quanozo.project.base.R;
import com.quanozo.project.base.ui.theme.dialog.EllaBaseDialogFragment;

public class ParentCheckDialog extends EllaBaseDialogFragment implements ParentCheckView.ParentCheckedListener {

    private OnCheckListener listener;

    public static void show(FragmentManager fm, OnCheckListener listener) {
        ParentCheckDialog dialog = new ParentCheckDialog();
        // The listener is held only in this field, not in the fragment arguments, so an instance
        // re-created by the FragmentManager has a null listener and onCheck then just dismisses.
        dialog.listener = listener;
        dialog.show(fm, ParentCheckDialog.class.getSimpleName());
    }

    @Override
    public int getLayoutFile() {
        return R.layout.parent_check_dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The root of parent_check_dialog must be a ParentCheckView; any other root throws
        // ClassCastException on this cast.
        ParentCheckView parentCheckView = (ParentCheckView) view;
        parentCheckView.setParentCheckedListener(this);
    }

    @Override
    public void onCheck() {
        dismiss();
        if (listener != null) {
            listener.onCheck();
        }
    }

    @Override
    public void onCancel() {
        dismiss();
    }

    public interface OnCheckListener {
         void onCheck();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Window features can only be requested before content is added to the window, so this
        // runs first, ahead of super.onActivityCreated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // A transparent background, a MATCH_PARENT layout and FLAG_FULLSCREEN let the view cover
        // the whole screen without the default dialog frame or the status bar.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
