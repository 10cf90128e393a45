/*
 * Shows or hides a loading panel by toggling its own visibility. When the imageView field refers
 * to an image, its drawable is treated as a frame animation that starts when the panel is shown
 * and stops when it is hidden; otherwise only the visibility changes.
 */
package com.quanozo.project.base.ui.theme.widget.empty;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * description：加载动画
 */
public class EllaLoadingView extends LinearLayout {

    private ImageView imageView;
    private Context context;

    public EllaLoadingView(Context context) {
        super(context);
        init(context);
    }

    public EllaLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EllaLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }


    public void startLoading() {
        if (imageView != null) {
            // The cast requires the image's drawable to be an AnimationDrawable; any other
            // drawable type throws ClassCastException here.
            AnimationDrawable loadingAnim = (AnimationDrawable) imageView.getDrawable();
            loadingAnim.start();
        }

        setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (imageView != null) {
            AnimationDrawable loadingAnim = (AnimationDrawable) imageView.getDrawable();
            loadingAnim.stop();
        }

        setVisibility(View.GONE);
    }
}
