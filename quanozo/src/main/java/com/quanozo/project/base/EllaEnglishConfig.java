/*
 * Holds fixed keys, an app id and web addresses shared across the app.
 */
package com.quanozo.project.base;

public class EllaEnglishConfig {
    //表示稍后注册后是否提醒用户进行注册
    public static final String IS_SHOW_REGISTER_DIALOG = "is_show_register_dialog";

    //表示用户是游客模式, 即没有正式注册登录
    public static final String IS_VISITOR_MODE = "is_visitor_mode";

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * The agreement address repeats this base as its own literal, so changing the base alone does
     * not move it.
     */
    public static final String WEBURL_BASE_URL = "http://reader.example/app";

    //协议
    public static final String WEBVIEW_USERD_PROTOCOL = "http://reader.example/app/pages/agreement/index.html";

}
