/*
 * Holds route path constants for ARouter navigation, grouped by feature. ARouter takes the first
 * path segment as the route group, so paths that share a prefix such as login belong to one group.
 */
package com.quanozo.project.base.route;

/**
 * Every member is a public static final String literal, so each is a compile-time constant that
 * can be used in annotation values.
 */
public class ARouterConfig {
    //APP入口
    public static final String START_PAGE = "/ella/start";
    /**
     * Together with START_PAGE and MAINPAGE, this path forms the ella group.
     */
    public static final String SPLASHPAGE = "/ella/splash";
    public static final String MAINPAGE = "/ella/main";

    //通用页面
    public static final String WEBVIEW_COMMON = "/webview/webview_common";
    public static final String WEBVIEW_NO_TOOLBAR = "/webview/webview_no_toolbar";
    public static final String WEBVIEW_INTERACTION = "/webview/webview_interaction";

    //登录相关
    public static final String LOGIN_PAGE = "/login/login";
    /**
     * These login paths share the login group, which ARouter loads when the first of them is
     * navigated to.
     */
    public static final String REGISTER_PAGE = "/login/register";
    public static final String COMPLETE_INFO_PAGE = "/login/complete_info";
    public static final String BIND_ACCOUNT_PAGE = "/login/bind_account";
    public static final String LOGIN_BIND_ACCOUNT_PWD = "/login/bind_account_pwd";
    public static final String LOGIN_RESETPWD = "/login/reset_pwd";
    public static final String LOGIN_RESETPWD_INPUT = "/login/input_pw";
    public static final String LOGIN_VERIFY_LOGIN = "/login/verify_login";


    //个人中心相关
    public static final String PROFILE_INFO = "/profile/info";
    public static final String PROFILE_INFO_TAG = "/profile/tag";
    public static final String PROFILE_SETTINGS = "/profile/settings";
    /**
     * This path and the next two end with a slash. A route matches only the identical string,
     * slash included.
     */
    public static final String LEARN_RECORD_PAGE = "/profile/learn_record/";
    public static final String LEARN_RECORD_DETAIL_PAGE = "/profile/learn_record_detail/";
    public static final String PROFILE_COIN = "/profile/coin/";
    public static final String PROFILE_COIN_RECORD = "/profile/coin_record";
    /**
     * Reset-password and bind-account paths also exist under login, but these profile paths are
     * separate routes in the profile group.
     */
    public static final String PROFILE_RESET_PWD = "/profile/reset_pwd";
    public static final String PROFILE_BIND_ACCOUNT= "/profile/bind_account";
    public static final String PROFILE_WORD_WALL = "/profile/word_wall";
    public static final String PROFILE_STORERAGE = "/profile/storage";
    public static final String PROFILE_MEMBER_BUY = "/profile/member_buy";



    //eye protection dialog
    public static final String EYE_PROTECTION_DIALOG = "/eyeprotection/dialog";

    //feedback
    public static final String ELLAFEEDBACK=  "/feedback/index";

    //picbook
    public static final String PICBOOK_DETAIL=  "/picbook/detail";

    //picbook judge list
    public static final String PICBOOK_JUGE_LIST = "/picbook/jugelist";
   //picbook judge write
    public static final String PICBOOK_WRITE_JUGE = "/picbook/jugewrite";

    //map
    public static final String MAP_MISSION_LIST = "/map/mission_list";


}
