/*
 * Validates phone, verification code and password input, showing a centered toast for the first
 * rule broken and returning true only when every check passes. The combined checks build on each
 * other in order: checkCode and checkPwd run checkPhone first, and checkCodeAndPwd runs checkCode,
 * so one call shows at most one toast and the phone is judged before code or password. A Context
 * is needed to resolve message strings. The network methods only read connectivity state, and
 * isUsing4g shows no toast.
 */
package com.quanozo.project.base.util.text;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.quanozo.project.base.R;
import com.quanozo.project.base.util.NetworkUtil;
import com.quanozo.project.base.util.ToastUtils;

public class CheckUtil {

    /**
     * Verification codes must have exactly this many characters, and checkCode rejects any other
     * length, such as a 6-character code.
     */
    public static final int CODE_LENTH = 4;//验证码长度

    /**
     * 手机号检测
     */
    public static boolean checkPhone(Context context, String accountNum) {
        if (TextUtils.isEmpty(accountNum)) {
            ToastUtils.showCenterToast(context.getString(R.string.phone_not_null));
            return false;
        }
        // Format is delegated to RegUtil, and the empty check above runs first so an empty number
        // gets its own message.
        if (!RegUtil.checkPhone(context, accountNum)) {
            ToastUtils.showCenterToast(context.getString(R.string.phone_reg_error));
            return false;
        }
        return true;
    }

    /**
     * 手机号加验证码检测
     */
    public static boolean checkCode(Context context, String accountNum, String code) {
        if (checkPhone(context, accountNum)) {
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showCenterToast(context.getString(R.string.code_not_null));
                return false;
            }

            // Only the length is checked, not whether the characters are digits, so "ab12" passes
            // with CODE_LENTH 4.
            if (code.length() != CODE_LENTH) {
                ToastUtils.showCenterToast(context.getString(R.string.code_reg_error));
                return false;
            }

            return true;
        }
        return false;
    }

    /**
     * 手机号加密码检测
     */
    public static boolean checkPwd(Context context, String accountNum, String pwd) {
        if (checkPhone(context, accountNum)) {
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showCenterToast(context.getString(R.string.pwd_not_null));
                return false;
            }
            // Accepted length is 6 to 12 inclusive: "abc123" (6) passes, while "abc12" (5) and a
            // 13-character password fail.
            if (!(pwd.length() >= 6 && pwd.length() <= 12)) {
                ToastUtils.showCenterToast(context.getString(R.string.pwd_reg_error));
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 手机号验证码加密码检测
     */
    public static boolean checkCodeAndPwd(Context context, String accountNum, String code, String pwd) {
        if (checkCode(context, accountNum, code)) {
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showCenterToast(context.getString(R.string.pwd_not_null));
                return false;
            }
            if (!(pwd.length() >= 6 && pwd.length() <= 12)) {
                ToastUtils.showCenterToast(context.getString(R.string.pwd_reg_error));
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 密码加再次确认密码检测
     */
    public static boolean checkPwdAndPwd(Context context, String pwd, String repeatPwd) {
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showCenterToast(context.getString(R.string.pwd_not_null));
            return false;
        }
        if (TextUtils.isEmpty(repeatPwd)) {
            ToastUtils.showCenterToast(context.getString(R.string.pwd_not_null));
            return false;
        }
        // Equality is tested before length, so two different short passwords get the mismatch
        // message rather than the length one.
        if (!pwd.equals(repeatPwd)) {
            ToastUtils.showCenterToast(context.getString(R.string.pwd_not_equal));
            return false;
        }
        if (!(pwd.length() >= 6 && pwd.length() <= 12)) {
            ToastUtils.showCenterToast(context.getString(R.string.pwd_reg_error));
            return false;
        }
        if (!(repeatPwd.length() >= 6 && repeatPwd.length() <= 12)) {
            ToastUtils.showCenterToast(context.getString(R.string.pwd_reg_error));
            return false;
        }
        return true;
    }

    /**
     * 检测网络
     */
    public static boolean checkNetWork(Context context) {
        // Availability comes from NetworkUtil, whereas isUsing4g queries ConnectivityManager
        // directly.
        if (!NetworkUtil.networkAvailable()) {
            ToastUtils.showCenterToast(context.getResources().getString(R.string.toast_network_error));
            return false;
        }
        return true;
    }

    public static boolean isUsing4g(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // This is true only when the mobile-data network reports connected. It is false when
            // ConnectivityManager is unavailable or there is no mobile network info, even if Wi-Fi
            // is up.
            return networkInfo != null && networkInfo.isConnected();
        }
        return false;
    }
}
