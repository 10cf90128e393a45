/*
 * The presenter is created in onCreate, after the superclass call. Anything that runs earlier,
 * such as constructors or field initialisers, sees mPresenter as null, and each onCreate builds a
 * new presenter.
 */
package com.quanozo.project.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * MVP模式-AppCompat Activity的基类，持有createPresenter()创建的Presenter
 */
public abstract class MvpBaseActivity<T extends MvpPresenter> extends AppCompatActivity {

    protected T mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    protected abstract T createPresenter();
}
