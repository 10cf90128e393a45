/*
 * Tests CheckUtil's form and network checks against the Robolectric application context. Each
 * check returns a boolean and, on failure, shows a toast; the failed helper asserts the false
 * result, the latest toast's text and its centred gravity. The order of the failing cases shows
 * which rule each check tests first. The network test sets the shadow ConnectivityManager's active
 * info and its mobile-type info before each pair of checks.
 */
package com.quanozo.project.base.util.text;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckUtilTest {
    /**
     * A number that passes checkPhone, used wherever the phone rule must not be the one that
     * fails.
     */
    private static final String P = "13812345678";
    private final Context app = RuntimeEnvironment.getApplication();

    /** The check failed with a centred toast of this text. */
    private static void failed(boolean result, String toast) {
        assertFalse(result);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }

    @Test
    public void registrationFormPasses() {
        // The code "12ab" passes, so the code rule counts four characters rather than requiring
        // digits.
        assertTrue(CheckUtil.checkCodeAndPwd(app, P, "12ab", "secret"));
        assertTrue(CheckUtil.checkPwdAndPwd(app, "secret", "secret"));
        // Passing checks show no toast at all.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void firstFailingRuleNamesItsField() {
        failed(CheckUtil.checkPhone(app, ""), "手机号不能为空");
        // A number starting with 128 is rejected by the format rule, while the 199 number below is
        // accepted.
        failed(CheckUtil.checkPhone(app, "12812345678"), "手机号格式不正确");
        // checkCode checks the phone first, so a valid code still fails on a bad phone.
        failed(CheckUtil.checkCode(app, "123", "12ab"), "手机号格式不正确");
        // A null code is reported like an empty one, not as an exception.
        failed(CheckUtil.checkCode(app, P, null), "验证码不能为空");
        failed(CheckUtil.checkCode(app, P, "123"), "请输入4位验证码");
        // Twelve characters is the longest password accepted.
        assertTrue(CheckUtil.checkPwd(app, "19912345678", "123456789012"));
        failed(CheckUtil.checkPwd(app, P, ""), "密码不能为空");
        failed(CheckUtil.checkPwd(app, P, "12345"), "密码长度为6-12位");
        // Together with the 5-character case, this shows the bounds 6 to 12 are inclusive: 5 and
        // 13 fail.
        failed(CheckUtil.checkPwd(app, P, "1234567890123"), "密码长度为6-12位");
        // The code is checked before the password, so the code message wins although "x" is also
        // invalid.
        failed(CheckUtil.checkCodeAndPwd(app, P, "12345", "x"), "请输入4位验证码");
        failed(CheckUtil.checkCodeAndPwd(app, P, "1234", ""), "密码不能为空");
        failed(CheckUtil.checkCodeAndPwd(app, P, "1234", "12345"), "密码长度为6-12位");
        failed(CheckUtil.checkPwdAndPwd(app, "", "secret"), "密码不能为空");
        failed(CheckUtil.checkPwdAndPwd(app, "secret", ""), "密码不能为空");
        // Equality is checked before length: "abc" and "abd" are both too short, yet the mismatch
        // is reported.
        failed(CheckUtil.checkPwdAndPwd(app, "abc", "abd"), "两次输入的密码不一致");
        // Matching passwords still fail the length rule at 3 characters.
        failed(CheckUtil.checkPwdAndPwd(app, "abc", "abc"), "密码长度为6-12位");
    }

    private static NetworkInfo mobile(NetworkInfo.State state) {
        // A mobile NetworkInfo with subtype 0, marked available, in the given state.
        return ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true, state);
    }

    @Test
    public void networkChecks() {
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.setActiveNetworkInfo(mobile(NetworkInfo.State.CONNECTED));
        // Both the active info and the mobile-type info are set, so either lookup sees a connected
        // mobile network.
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile(NetworkInfo.State.CONNECTED));
        assertTrue(CheckUtil.checkNetWork(app));
        assertTrue(CheckUtil.isUsing4g(app));
        assertEquals(0, ShadowToast.shownToastCount());
        cm.setActiveNetworkInfo(null);
        // Clearing the active info and disconnecting mobile makes both checks fail.
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile(NetworkInfo.State.DISCONNECTED));
        failed(CheckUtil.checkNetWork(app), "网络不可用，请检查网络设置");
        assertFalse(CheckUtil.isUsing4g(app));
    }
}
