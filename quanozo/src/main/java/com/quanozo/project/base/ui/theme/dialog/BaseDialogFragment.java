package com.quanozo.project.base.ui.theme.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog whose view is the layout from getLayoutFile(), handed to beforeViewAdd before it is used.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * 0 means no layout of its own.
     */
    public int getLayoutFile() {
        return 0;
    }

    protected View beforeViewAdd(View rootView, ViewGroup container) {
        return rootView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getLayoutFile() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View rootView = inflater.inflate(getLayoutFile(), container, false);
        return beforeViewAdd(rootView, container);
    }
}
