package com.quanozo.example;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quanozo.SupportModule;
import com.quanozo.project.base.img.ImgLoader;
import com.quanozo.project.base.security.IParentCheck;
import com.quanozo.project.base.ui.theme.parentcheck.ParentCheckDialog;

/**
 * The app's part: wires the base library once. The user, pay and share services come from the
 * app's own modules, which this example has none of.
 */
public class ExampleApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        SupportModule.init(this, null, new IParentCheck() {
            @Override
            public void show(FragmentActivity activity, final OnCheckListener listener) {
                ParentCheckDialog.show(activity.getSupportFragmentManager(), new ParentCheckDialog.OnCheckListener() {
                    @Override
                    public void onCheck() {
                        listener.done();
                    }
                });
            }
        }, null, null, ImgLoader.getInstance());
    }
}
