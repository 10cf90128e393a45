/*
 * Exposes user data through static methods that forward every call unchanged to one IUserProvider
 * instance. The instance is installed through init and shared by all callers. Because no method
 * checks for null, init must run before any other call, or that call throws NullPointerException.
 * Calling init again replaces the implementation for all later calls.
 */
package com.quanozo.project.base.user;

import com.quanozo.project.base.tool.Callback;
import com.quanozo.project.base.trade.HttpCoin;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public class UserInfoProvider {

    /**
     * Holds the single implementation that every static method delegates to; it is null until init
     * runs.
     */
    static IUserProvider sUserProvider;

    /**
     * Overwrites any earlier provider without checks, so only the most recent call to init takes
     * effect.
     */
    public static void init(IUserProvider userProvider) {
        sUserProvider = userProvider;
    }

    /**
     * 获取 user-id
     */
    public static String getUserId() {
        // Each getter returns the provider's value as it is, so null or empty results pass through
        // to callers unchanged.
        return sUserProvider.getUserId();
    }

    /**
     * 获取 token
     */
    public static String getToken() {
        return sUserProvider.getToken();
    }

    /**
     * 获取头像
     */
    public static String getAvator() {
        return sUserProvider.getAvator();
    }


    /**
     * 获取年龄
     */
    public static String getAge() {
        return sUserProvider.getAge();
    }

    public static int getVipRemineDays() {
        return sUserProvider.getVipRemineDays();
    }

    /**
     * 获取用户等级
     */
    public static String getUserLevel() {
        return sUserProvider.getUserLevel();
    }

    /**
     * 获取蓝思值
     */
    public static String getUserLexileNumber() {
        return sUserProvider.getUserLexileNumber();
    }

    public static String getUserPhone() {
        return sUserProvider.getUserPhone();
    }

    public static String getUserEname() {
        return sUserProvider.getUserEname();
    }

    public static String getUserBalance() {
        return sUserProvider.getUserBalance();
    }

    public static String getUserStone() {
        return sUserProvider.getUserStone();
    }

    /**
     * Login state is answered by the provider on every call and is not cached here, so it reflects
     * the provider's current state.
     */
    public static boolean isLogin() {
        return sUserProvider.isLogin();
    }

    public static boolean isVip() {
        return sUserProvider.isVip();
    }

    public static boolean isOnlyDownloadInWifi() {
        return sUserProvider.isOnlyDownloadInWifi();
    }

    public static boolean clickVoiceAvailable() {
        return sUserProvider.clickVoiceAvailable();
    }

    public static boolean guideVoiceAvailable() {
        return sUserProvider.guideVoiceAvailable();
    }

    public static boolean isVipAvailable() {
        return sUserProvider.isVipAvailable();
    }

    public static boolean isGuideAvailable(String tag, boolean defValue) {
        return sUserProvider.isGuideAvailable(tag, defValue);
    }

    public static void setGuide(String tag, boolean value) {
        sUserProvider.setGuide(tag, value);
    }

    /**
     * Forwards the book code to the provider, which looks up the stored page for that book.
     */
    public static int getBookReadPage(String bookCode) {
        return sUserProvider.getBookReadPage(bookCode);
    }

    public static void putUserReadPage(String bookCode, int page) {
        sUserProvider.putUserReadPage(bookCode, page);
    }

    /**
     * The transformer is forwarded so that the provider can bind the request to the caller's
     * lifecycle.
     */
    public static void requestUpdateUserInfo(LifecycleTransformer bindUntilEvent) {
        sUserProvider.requestUpdateUserInfo(bindUntilEvent);
    }

    /**
     * Results arrive asynchronously through the provider's calls to success or failed, not as a
     * return value.
     */
    public static void requestForMemberCoin(LifecycleTransformer bindUntilEvent, Callback<List<HttpCoin>> success, Callback<Throwable> failed) {
        sUserProvider.requestForMemberCoin(bindUntilEvent, success, failed);
    }


    /**
     * Passes the course id and the lifecycle binding to the provider, which performs the upload.
     */
    public static void uploadCourseDownload(LifecycleTransformer bindUntilEvent, long id) {
        sUserProvider.uploadCourseDownload(bindUntilEvent, id);
    }

    /**
     * 获取用户的mechCode
     */
    public static String getMechCode() {
        return sUserProvider.getMechCode();
    }

    /**
     * 获取用户的branch
     */
    public static String getBranchCode() {
        return sUserProvider.getBranchCode();
    }

    /**
     * The volume is read from the provider on every call, so a change made there shows up at once.
     */
    public static int getReaderVolume() {
        return sUserProvider.getReaderVolume();
    }
}
