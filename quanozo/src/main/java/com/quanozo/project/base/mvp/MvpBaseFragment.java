/*
 * mPresenter exists only from onCreate onward, after super.onCreate. Code that runs earlier, such
 * as onAttach, sees null. Each onCreate builds a new presenter.
 */
package com.quanozo.project.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * MVP模式-Fragment的基类，持有createPresenter()创建的Presenter
 */
public abstract class MvpBaseFragment<P extends MvpPresenter> extends Fragment {

    protected P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    protected abstract P createPresenter();
}
