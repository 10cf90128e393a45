/*
 * A dialog that shows a frame-animated loading image. init inflates the ui_loading layout, sizes
 * the window to wrap its content and adds the view, while startLoading and hideLoading start and
 * stop the image's animation.
 */
package com.quanozo.project.base.ui.theme.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quanozo.project.base.R;

public class EllaLoadingDialog extends Dialog {

    private ImageView imageView;


    public EllaLoadingDialog(@NonNull Context context) {
        super(context, R.style.common_full_dialog);
        init(context);
    }

    /**
     * themeResId is ignored; both constructors apply common_full_dialog.
     */
    public EllaLoadingDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.common_full_dialog);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ui_loading, null);
        imageView = view.findViewById(R.id.uiLoadingImageView);
        // Runs before startLoading has set any drawable, so it stops whatever the layout put on
        // the image; a missing drawable is skipped.
        hideLoading();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        addContentView(view, layoutParams);
    }

    public void startLoading() {
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ui_loading);
            // The cast requires the ui_loading drawable to be an AnimationDrawable.
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
        }
    }


    public void hideLoading() {
        if (imageView != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        }
    }

}
