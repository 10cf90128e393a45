/*
 * A generic RecyclerView holder that keeps its bound item and hands child lookups and text updates
 * to a ViewHolderHelper, which caches views by id. The holder itself listens for clicks on the
 * item view, unless clickable() returns false, and on every child passed to setViewClickListener.
 * All these clicks reach onClick, which does nothing here; a subclass that overrides it can tell
 * them apart by v.getId().
 */
package com.quanozo.project.base.ui.theme.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ViewHolderHelper mHelper;

    private T data;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mHelper = new ViewHolderHelper(itemView);
        // clickable() runs from this constructor, before a subclass's own fields are initialised,
        // so an override must not read them.
        if (clickable()) {
            itemView.setOnClickListener(this);
        }
    }

    @CallSuper
    public void setData(T data) {
        this.data = data;
    }


    @Override
    public void onClick(View v) {

    }

    public T getData() {
        return this.data;
    }

    protected boolean clickable(){
        return true;
    }


    /**
     * 设置点击事件的封装方法
     * @see {@link ViewHolderHelper}
     */
    public void setViewClickListener(@IdRes int id) {
        mHelper.getView(id).setOnClickListener(this);
    }


    /**
     * @see ViewHolderHelper#getView(int)
     */
    public <T extends View> T getView(int id) {
        return (T) mHelper.getView(id);
    }

    /**
     * @see ViewHolderHelper#setText(int, String)
     */
    public void setText(@IdRes int id, @Nullable String text) {
        mHelper.setText(id, text);
    }

    public void setText(@IdRes int id, @StringRes int text) {
        mHelper.setText(id, text);
    }

    /**
     * @see ViewHolderHelper#setTextColor(int, int)
     */
    public void setTextColor(@IdRes int id, @ColorRes int color) {
        mHelper.setTextColor(id, color);
    }

}
