/*
 * Wires the app's collaborators into static holders in one call. AppInfo first reads package,
 * channel and screen data from the application. The application-level context is stored next, then
 * each passed service (user provider, parent check, confirm-and-pay, share, image loader) goes to
 * its own holder. Run it once at startup, before any holder is used; until then AppInfo gives
 * defaults such as a null version name, version code 0 and channel "English".
 */
package com.quanozo;

import android.app.Application;
import android.content.Context;

import com.quanozo.project.base.AppInfo;
import com.quanozo.project.base.ApplicationHolder;
import com.quanozo.project.base.img.IImageLoader;
import com.quanozo.project.base.img.ImageLoader;
import com.quanozo.project.base.security.IParentCheck;
import com.quanozo.project.base.security.ParentCheckUtil;
import com.quanozo.project.base.share.IShareService;
import com.quanozo.project.base.share.ShareUtil;
import com.quanozo.project.base.trade.ConfirmAndPayUtil;
import com.quanozo.project.base.trade.IConfirmAndPayService;
import com.quanozo.project.base.user.IUserProvider;
import com.quanozo.project.base.user.UserInfoProvider;

/**
 * 支持库模块依赖注入中心
 */
public class SupportModule {
    public static void init(Application application,
                            IUserProvider userProvider,
                            IParentCheck parentCheck,
                            IConfirmAndPayService confirmAndPayService,
                            IShareService shareService,
                            IImageLoader imageLoader){
        AppInfo.INITIALIZE(application);
        ApplicationHolder.setApplicationContext(application);
        UserInfoProvider.init(userProvider);
        ParentCheckUtil.init(parentCheck);
        ConfirmAndPayUtil.init(confirmAndPayService);
        ShareUtil.init(shareService);
        ImageLoader.getInstance().init(imageLoader);
    }
}
