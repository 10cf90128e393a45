/*
 * Shows an empty-state frame with an image, a message and an optional retry label, all configured
 * from XML attributes at inflation and changeable afterwards through setters. Each text setter
 * hides its view when given null or an empty string and shows it again otherwise, so repeated
 * calls can switch a view back on. setGravity moves only the inner content block within the frame,
 * and the retry listener belongs to the retry label alone.
 */
package com.quanozo.project.base.ui.theme.widget.empty;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quanozo.project.base.R;

/**
 * 空View
 */

public class EllaEmptyView2 extends FrameLayout {

    private View contentLayout;
    private ImageView imageView;
    private TextView textView;
    private TextView retryView;

    public EllaEmptyView2(Context context) {
        super(context);
        init(context, null);
    }

    public EllaEmptyView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EllaEmptyView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as parent attaches the layout directly, so the returned view is this
        // frame and the lookups below search its whole tree.
        View view = LayoutInflater.from(context).inflate(R.layout.ella_empty_view2, this);
        contentLayout = view.findViewById(R.id.contentLayout);
        imageView = view.findViewById(R.id.imageView);
        textView = view.findViewById(R.id.textView);
        retryView = view.findViewById(R.id.retryView);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EllaEmptyView2);

        // When ev_image is not set, the shared no-data drawable is used.
        int image = typedArray.getResourceId(R.styleable.EllaEmptyView2_ev_image, R.drawable.ic_no_data);
        String text = typedArray.getString(R.styleable.EllaEmptyView2_ev_text);
        String retry = typedArray.getString(R.styleable.EllaEmptyView2_ev_retry_text);
        boolean enableTip = typedArray.getBoolean(R.styleable.EllaEmptyView2_ev_enable_text, true);

        typedArray.recycle();

        imageView.setImageResource(image);
        textView.setText(text);
        retryView.setText(retry);

        // Disabling the tip hides the message even if ev_text is given; when the tip is enabled
        // and ev_text is absent, the built-in no-data string is shown instead of blank text.
        if (!enableTip) {
            textView.setVisibility(View.GONE);
        } else if (text == null) {
            textView.setText("暂无数据");
        }
        // The retry label is hidden only when ev_retry_text is absent; a click listener still has
        // to be set separately through setRetryClickListener.
        if (retry == null) {
            retryView.setVisibility(View.GONE);
        }
    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setEmptyImage(@DrawableRes int resid) {
        imageView.setImageResource(resid);
        imageView.setVisibility(View.VISIBLE);
    }

    public void setEmptyText(@StringRes int resid) {
        setEmptyText(getResources().getString(resid));
    }

    /**
     * Null or empty text hides the message; any other text is set and made visible again, undoing
     * an earlier hide.
     */
    public void setEmptyText(String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resolves the string and applies the same hide-on-empty rule as setRetryText.
     */
    public void setRetryView(@StringRes int resid) {
        setRetryText(getResources().getString(resid));
    }

    public void setRetryText(String text) {
        if (TextUtils.isEmpty(text)) {
            retryView.setVisibility(View.GONE);
        } else {
            retryView.setText(text);
            retryView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the content block's position inside the frame changes; the cast works because that
     * block's layout parameters are FrameLayout parameters, and setting them again triggers a new
     * layout pass.
     */
    public void setGravity(int gravity) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
        layoutParams.gravity = gravity;
        contentLayout.setLayoutParams(layoutParams);
    }

    public void setRetryClickListener(View.OnClickListener clickListener) {
        retryView.setOnClickListener(clickListener);
    }
}
