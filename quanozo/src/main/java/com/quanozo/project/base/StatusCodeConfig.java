/*
 * Collects two sets of constants. The string codes come back with request or download replies, per
 * the class comment. The integer status values run from 0 to 22 and are named after login,
 * registration, verification and authorization outcomes.
 */
package com.quanozo.project.base;

/**
 *  请求或者下载 返回状态码
 */

public class StatusCodeConfig {
    /**
     * The string codes must be compared with equals, not ==, because a reply's code can be a
     * separate String instance.
     */
    public static final String CODE_USER_IS_NOT_EXIST = "10001001";

    public static final String CODE_WRONG_PWD = "10001002";

    public static final String CODE_RE_LOGIN = "10001003";

    public static final String CODE_HAVE_REGISTERED = "10001004";

    public static final String CODE_REGISTER_FAILED = "10001006";

    public static final String CODE_LOGIN_SUCCESS = "10001008";
    //该手机号已经被注册 直接进行三方登录
    public static final String CODE_ONLY_THIRD_LOGIN = "10001009";

    public static final String CODE_JUMP_TO_BIND = "10001010";
    //该手机号已经被使用 请直接登录
    public static final String CODE_HAVE_BIND_THIRD = "10001013";
    //三方绑定成功
    public static final String CODE_BIND_SUCCESS = "10001014";
    //游客登陆成功
    public static final String CODE_VISITOR_LOGIN_SUCCESS = "10001016";
    //修改密码成功
    public static final String CODE_RESET_PWD_SUCCESS = "10001018";
    //三方登陆失败
    public static final String CODE_THIRD_REGISTER_FAILIED = "10001019";
    //登录失败
    public static final String CODE_LOGIN_FAILED = "10001021";
    //注册成功
    public static final String CODE_REGISTER_SUCCESS = "10001022";

    public static final String CODE_INVALID_PHONE_NUM = "10002001";

    public static final String CODE_MESSAGE_SEND_SUCCESS = "10002002";

    public static final String CODE_WRONG_VERIFY = "10002004";

    public static final String CODE_FORCE_OFFLINE = "10003001";

    public static final String CODE_FORCE_OFFLINE_RE_LOGIN = "10003002";

    public static final String CODE_BIND_FOR_SAFETY = "10003006";

    public static final String CODE_LOGIN_INFO_FAILURE = "10003007";

    /**
     * This value is longer than the other codes and differs from CODE_USER_IS_NOT_EXIST, so the
     * two cannot be treated as aliases when matching a reply.
     */
    public static final String CODE_USER_NOT_EXIST = "1000010000";

    /**
     * The ints run from 0 to 22 with no gaps or repeats, so each can serve as a distinct switch
     * label; a new status would take 23 to keep them unique.
     */
    public static final int STATUS_NULL_PHONE_NUM = 0;
    public static final int STATUS_NULL_VERIFY_CODE = 1;
    public static final int STATUS_NULL_PWD = 2;
    public static final int STATUS_NULL_USER_NAME = 3;
    public static final int STATUS_USER_NAME_IS_NOT_EXIST = 4;
    public static final int STATUS_WRONG_PWD = 5;
    public static final int STATUS_INVALID_PWD = 6;
    public static final int STATUS_WRONG_VERIFY_CODE = 7;
    public static final int STATUS_INVALID_PWD_LENGTH = 8;
    public static final int STATUS_LOGIN_SUCCESS = 9;
    public static final int STATUS_FIND_BACK_PWD = 10;
    public static final int STATUS_INVALID_PHONE_NUM = 11;
    public static final int STATUS_PHONE_NUM_HAVE_USED = 12;
    public static final int STATUS_WRONG_PHONE_NUM = 13;
    public static final int STATUS_NETWORK_NOT_AVAILABLE = 14;
    public static final int STATUS_MESSAGE_SEND_SUCCESS = 15;
    public static final int STATUS_PWD_RESET_SUCCESS = 16;
    public static final int STATUS_NULL_NIKE_NAME = 17;
    public static final int STATUS_AUTH_SUCCESS = 18;
    public static final int STATUS_AUTH_FAIL = 19;
    public static final int STATUS_HAVE_BIND_THIRD = 20;
    public static final int STATUS_NULL_GENDER = 21;
    public static final int STATUS_NO_APP = 22;

}
