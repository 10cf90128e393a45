/*
 * Names the keys under which settings such as children mode, download preference, login way and
 * location ids are stored, plus the two values saved under the login-way key.
 */
package com.quanozo.project.base;

/**
 * 常用变量的存储配置字段名
 */

public class StorageConfig {

    public static final String SP_KEY_CHILDREN_MODE = "childrenMode";

    public static final String SP_KEY_WIFI_DOWNLOAD_MODE = "wifiDownloadMode";

    public static final String SP_KEY_IS_LAST_FROM_HOME = "isLastFromHome";

    public static final String SP_KEY_BGM_STATUS = "bgmStatus";

    public static final String SP_KEY_PROVINCE_ID = "provinceId";

    public static final String SP_KEY_CITY_ID = "cityId";

    public static final String SP_KEY_IS_FIRST_ENTER_APP = "firstEnterApp";

    public static final String SP_KEY_LOGIN_WAY = "loginWay";

    /**
     * These two strings are values for the login-way entry rather than keys; changing either means
     * entries saved earlier no longer equal it.
     */
    public static final String SP_KEY_LOGIN_WAY_VALUE_THIRD = "thirdPartLogin";

    public static final String SP_KEY_LOGIN_WAY_VALUE_MOBILE = "mobileLogin";

    public static final String SP_KEY_BIND_MOBILE_NUM = "bindMobileNum";
}
