/*
 * Wraps one private SharedPreferences file behind a lazily created singleton and offers typed save
 * and get pairs with fixed defaults. Each write uses apply, so the new value is visible in memory
 * at once and reaches disk in the background. The file is bound on the first getInstance call, and
 * later calls ignore the Context they pass.
 */
package com.quanozo.project.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanozo.project.base.ApplicationHolder;

/**
 * 本地存储管理器
 * 单例，加同步锁；未传入Context时使用应用的Context
 */
public class SPSaveManager {
    /**
     * Name of the preferences file; changing it would leave all data saved under the old name
     * unread.
     */
    private static final String SPSaveManagerTag = "EllaEnglishSharedPreferences";

    private static SPSaveManager sManager = null;

    private SharedPreferences sp;

    private SPSaveManager(Context mContext) {
        sp = mContext.getSharedPreferences(SPSaveManagerTag, Context.MODE_PRIVATE);
    }

    /**
     * 初始化用的SPSaveManager
     *
     * @param mContext
     * @return
     */
    public static SPSaveManager getInstance(Context mContext) {
        // Only the first call's Context is used; a null one falls back to ApplicationHolder's
        // context, which lets the no-argument getInstance also serve as a first call.
        if (sManager == null) {
            synchronized (SPSaveManager.class) {
                if (sManager == null) {
                    sManager = new SPSaveManager(mContext == null ? ApplicationHolder.getContext() : mContext);
                }
            }
        }
        return sManager;
    }

    public static SPSaveManager getInstance() {
        return getInstance(null);
    }

    /**
     * 通过key保存字符串
     *
     * @param key
     * @param value
     */
    public void saveInfo(String key, String value) {
        // Each save opens its own editor and applies a single change; apply neither blocks nor
        // reports failure.
        SharedPreferences.Editor et = sp.edit();
        et.putString(key, value);
        et.apply();
    }

    /**
     * 通过key获取字符串
     *
     * @param key
     * @return
     */
    public String getInfo(String key) {
        // Missing keys yield the empty string rather than null, which is why SPConstantConfig
        // checks with TextUtils.isEmpty.
        return sp.getString(key, "");
    }

    /**
     * 通过key保存整形数字
     *
     * @param key
     * @param value
     */
    public void saveInt(String key, int value) {
        SharedPreferences.Editor et = sp.edit();
        et.putInt(key, value);
        et.apply();
    }

    /**
     * 通过key获取整形数字
     *
     * @param key
     * @return
     */
    public int getInt(String key) {
        // Missing keys yield 0; use the two-argument form when 0 is a meaningful stored value.
        return sp.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    /**
     * 通过key保存浮点数
     *
     * @param key
     * @param value
     */
    public void saveFloat(String key, float value) {
        SharedPreferences.Editor et = sp.edit();
        et.putFloat(key, value);
        et.apply();
    }

    /**
     * 通过key获取浮点数
     *
     * @param key
     * @return
     */
    public float getFloat(String key) {
        return sp.getFloat(key, 0);
    }

    public float getFloat(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }

    /**
     * 通过key保存Long型 数字
     *
     * @param key
     * @param value
     */
    public void saveLong(String key, long value) {
        SharedPreferences.Editor et = sp.edit();
        et.putLong(key, value);
        et.apply();
    }

    /**
     * 通过key获取Long型 数字
     *
     * @param key
     * @return
     */
    public long getLong(String key) {
        // Missing keys yield 0, which SPConstantConfig also writes to mean no binding.
        return sp.getLong(key, 0);
    }

    /**
     * 清除 指定字段的内容
     */
    public void clearInfo(String key) {
        // Putting a null string removes the key, so getInfo then returns its empty default.
        SharedPreferences.Editor et = sp.edit();
        et.putString(key, null);
        et.apply();
    }

    /**
     * 通过key保存boolean值
     *
     * @param key
     * @param value
     */
    public void setBoolean(String key, boolean value) {
        SharedPreferences.Editor et = sp.edit();
        et.putBoolean(key, value);
        et.apply();
    }

    /**
     * 通过key获取boolean值
     *
     * @param key
     * @return
     */
    public boolean getBoolean(String key) {
        // Missing keys read as false.
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * 清除 指定字段的内容
     */
    public void clearBoolean(String key) {
        // Writes false instead of removing the key, so getBoolean(key, true) afterwards returns
        // false.
        SharedPreferences.Editor et = sp.edit();
        et.putBoolean(key, false);
        et.apply();
    }

    /**
     * 清除 所有字段的内容
     */
    public void clearAll() {
        // Removes every key in the file, including session, profile, reading progress and guide
        // flags.
        SharedPreferences.Editor et = sp.edit();
        et.clear().apply();
    }

    /**
     * 设置护眼模式的间隔时间
     */
    public void setEyeProtectionTime(int min) {
        // Stores the interval in minutes under a fixed key; getEyeProtectionTime returns 0 when it
        // was never set.
        saveInt("EllaEyeProtection", min);
    }

    /**
     * 获取护眼模式的间隔时间
     */
    public int getEyeProtectionTime() {
        return getInt("EllaEyeProtection");
    }
}
