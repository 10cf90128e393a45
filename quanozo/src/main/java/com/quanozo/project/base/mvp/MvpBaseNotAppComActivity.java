/*
 * Same presenter setup as MvpBaseActivity, but for a plain platform Activity: createPresenter runs
 * in onCreate after super, so mPresenter is null before then.
 */
package com.quanozo.project.base.mvp;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * MVP模式-非AppCompat Activity的基类，持有createPresenter()创建的Presenter
 */
public abstract class MvpBaseNotAppComActivity<T extends MvpPresenter> extends Activity {

    protected T mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    protected abstract T createPresenter();
}
