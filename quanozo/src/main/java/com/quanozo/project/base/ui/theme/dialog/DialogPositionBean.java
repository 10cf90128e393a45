/*
 * Carries the size, gravity and offsets that setDialogDimenParams hands to DialogHelper. Width,
 * height, gravity, posX and posY apply to standard dialogs; peekHeight, bottomDialogWidth and
 * height apply to bottom sheets.
 */
package com.quanozo.project.base.ui.theme.dialog;

import android.view.Gravity;
import android.view.ViewGroup;

public class DialogPositionBean {

    //标准布局
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    //底部布局弹窗
    public int peekHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int bottomDialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    //标准布局，默认位置为中间
    public int gravity = Gravity.CENTER;
    //当gravity为center的时候，posX代表向右移动的位置，为其正数，负数表示向左移动的位置，栗子：-20
    public int posX;
    //当gravity为center的时候，posY代表向下移动的位置，为其正数，负数表示向上移动的位置，栗子：-20
    public int posY;

}
