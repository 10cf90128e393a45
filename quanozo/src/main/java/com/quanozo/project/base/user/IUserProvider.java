/*
 * Declares every user-related value and request that the rest of the code reads through the
 * UserInfoProvider facade: identity and token, profile fields, VIP state, guide flags, per-book
 * reading pages and server requests. The requests take an RxLifecycle LifecycleTransformer so that
 * their streams can be bound to a lifecycle.
 */
package com.quanozo.project.base.user;

import com.quanozo.project.base.tool.Callback;
import com.quanozo.project.base.trade.HttpCoin;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public interface IUserProvider {

    /**
     * 获取 user-id
     */
    String getUserId();

    /**
     * 获取 token
     */
    String getToken();

    /**
     * 获取头像
     */
    String getAvator();

    /**
     * 获取用户等级
     */
    String getUserLevel();

    /**
     * 获取蓝思值
     */
    String getUserLexileNumber();

    /**
     * 获取年龄
     */
    String getAge();

    int getVipRemineDays();

    String getUserPhone();

    String getUserEname();

    String getUserBalance();

    String getUserStone();

    boolean isLogin();

    boolean isVip();

    boolean isOnlyDownloadInWifi();

    boolean clickVoiceAvailable();

    boolean guideVoiceAvailable();

    boolean isVipAvailable();

    /**
     * Returns the stored flag for the tag, or defValue when the tag has none.
     */
    boolean isGuideAvailable(String tag, boolean defValue);

    void setGuide(String tag, boolean value);

    /**
     * Reading pages are stored per book code and written back through putUserReadPage.
     */
    int getBookReadPage(String bookCode);

    void putUserReadPage(String bookCode, int page);

    void requestUpdateUserInfo(LifecycleTransformer bindUntilEvent);

    /**
     * The outcome is delivered through the callbacks rather than returned: success receives the
     * coin list and failed receives the error.
     */
    void requestForMemberCoin(LifecycleTransformer bindUntilEvent, Callback<List<HttpCoin>> success, Callback<Throwable> failed);

    void uploadCourseDownload(LifecycleTransformer bindUntilEvent, long id);

    String getMechCode();

    String getBranchCode();

    int getReaderVolume();
}
