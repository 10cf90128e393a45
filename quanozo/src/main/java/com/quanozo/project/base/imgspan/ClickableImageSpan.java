/*
 * An ImageSpan built from a drawable resource or a Drawable that adds an abstract onClick(View),
 * which each subclass must implement. Nothing in this class calls it.
 */
package com.quanozo.project.base.imgspan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.DrawableRes;

public abstract class ClickableImageSpan extends ImageSpan {
    public ClickableImageSpan(Context context, @DrawableRes int drawableId) {
        super(context, drawableId);
    }

    public ClickableImageSpan(Drawable b) {
        super(b);
    }

    public abstract void onClick(View widget);
}
