/*
 * Declares factory methods that build and show app dialogs through a given FragmentManager and
 * report button clicks to the given listener. They return nothing, so callers get no handle to the
 * dialog.
 */
package com.quanozo.project.base.ui.theme.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

public interface IDialogFactory {

    void getTwoButtonDialog(Context context, String text, DialogInterface.OnClickListener clickListener, FragmentManager fragmentManager);

    void getPoDialog(Context context, String text, String positive, DialogInterface.OnClickListener clickListener, FragmentManager fragmentManager);

    void getUnlockStoneDialog(Context context,
                              int count,
                              int max,
                              DialogInterface.OnClickListener clickListener, FragmentManager fragmentManager);
}
