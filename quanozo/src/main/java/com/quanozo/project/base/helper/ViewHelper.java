package com.quanozo.project.base.helper;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;

/**
 * Looks up views inside one root view, caches them by id and sets their text, colour, clicks and
 * visibility.
 */
public class ViewHelper {

    private View rootView;
    private SparseArray<View> mViews = new SparseArray<>();

    public ViewHelper(View rootView) {
        this.rootView = rootView;
    }

    public View getView(@IdRes int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    public void setText(@IdRes int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setHint(@IdRes int id, CharSequence hint) {
        ((TextView) getView(id)).setHint(hint);
    }

    public void setTextColor(@IdRes int id, @ColorInt int color) {
        ((TextView) getView(id)).setTextColor(color);
    }

    public void setClickListener(@IdRes int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }

    /**
     * true shows the view, false removes it from the layout (GONE).
     */
    public void setVisibility(@IdRes int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public String getText(@IdRes int id) {
        return ((TextView) getView(id)).getText().toString();
    }
}
