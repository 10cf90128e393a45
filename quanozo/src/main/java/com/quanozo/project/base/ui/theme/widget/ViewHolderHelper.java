/*
 * Wraps one list item view and looks up its children by id. getView finds each child once, caches
 * it in a SparseArray, and throws IllegalArgumentException for an id the item lacks. The text
 * setters cast the found view to TextView, so any other view type throws ClassCastException.
 */
package com.quanozo.project.base.ui.theme.widget;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public class ViewHolderHelper {

    private View itemView;
    private SparseArray<View> mViews;

    public ViewHolderHelper(View itemView) {
        this.itemView = itemView;
        mViews = new SparseArray<>();
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * Finds the view by id once and caches it.
     */
    public View getView(int id) {
        if (mViews == null) {
            mViews = new SparseArray<>();
        }
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view == null) {
                throw new IllegalArgumentException("view with id:" + id + " is not found in itemView");
            } else {
                // A cached view is reused for as long as this helper lives, so a child swapped
                // into the item later is not looked up again.
                mViews.put(id, view);
            }
        }
        return view;
    }

    public void setText(@IdRes int id, @Nullable String text) {
        TextView tv = (TextView) getView(id);
        tv.setText(text);
    }

    /**
     * This overload treats text as a string resource id, so an int meant as literal text must
     * first be turned into a String.
     */
    public void setText(@IdRes int id, @StringRes int text) {
        TextView tv = (TextView) getView(id);
        tv.setText(text);
    }

    public void setTextColor(@IdRes int id, @ColorRes int color) {
        TextView tv = (TextView) getView(id);
        tv.setTextColor(ContextCompat.getColor(itemView.getContext(),color));
    }

    public String getString(@StringRes int text) {
        return itemView.getResources().getString(text);
    }
}
