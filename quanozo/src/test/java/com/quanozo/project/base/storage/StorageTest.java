/*
 * Exercises the preference-backed helpers of SPConstantConfig and SPSaveManager and the in-memory
 * MemorySaveManager. Values are read back both through the helpers and straight from the
 * preferences file. Before each test the SPSaveManager singleton is cleared by reflection so it
 * binds to the new application. User and profile objects are built from lenient Gson JSON, saved
 * and read back to check field round trips, defaults after clearing, login rules, read-page
 * progress and guide flags.
 */
package com.quanozo.project.base.storage;

import static com.quanozo.project.base.storage.SPConstantConfig.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quanozo.project.base.HttpBindInfo;
import com.quanozo.project.base.HttpHomeInfo;
import com.quanozo.project.base.HttpUser;
import com.quanozo.project.base.HttpUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The file the storage code is expected to write to, opened here to check raw entries; mode 0
     * is MODE_PRIVATE.
     */
    private final SharedPreferences file = app.getSharedPreferences("EllaEnglishSharedPreferences", 0);

    @Before
    public void resetSingleton() throws Exception {
        // The static singleton would keep the preferences of the first test's application.
        Field f = SPSaveManager.class.getDeclaredField("sManager");
        // sManager is private, so access must be forced before it can be set to null.
        f.setAccessible(true);
        f.set(null, null);
    }

    /** A profile as the server sends it. */
    private static HttpUserInfo info(String bind) {
        // Gson's lenient parsing accepts the unquoted keys and single quotes; bind is spliced in
        // as extra fields before the closing brace, or left empty for none.
        return new Gson().fromJson("{uid:'42',age:7,birthday:99,newMapUser:true,accountDto:{balance:12.5,stoneNum:30}" + bind + "}", HttpUserInfo.class);
    }

    @Test
    public void loginSaveReadAndClear() {
        saveHttpUser(app, new Gson().fromJson("{user:{sessionKey:'s1',uid:'42',isVisitor:'N'}}", HttpUser.class));
        saveHttpUserInfo(app, info(""));
        assertTrue(isLogin(app));
        // Balance and stone count are stored as strings, and age as an int.
        assertEquals("12.5 30 7", file.getString(USER_BALANCE, "") + " " + file.getString(USER_STONENUM, "") + " " + file.getInt(USER_AGE, 0));
        HttpUserInfo back = getHttpUserInfo(app);
        assertEquals("7 99 true 12.5 30", back.age + " " + back.birthday + " " + back.newMapUser + " " + back.accountDto.balance + " " + back.accountDto.stoneNum);

        clearHttpUserInfo(app);
        // Clearing the profile logs the user out.
        assertFalse(isLogin(app));
        back = getHttpUserInfo(app);
        // The profile reads back with defaults (age -1, isVip N, balance 0.0), while the session
        // saved by saveHttpUser survives.
        assertEquals("-1 N 0.0 s1", back.age + " " + back.isVip + " " + back.accountDto.balance + " " + getHttpUser(app).user.sessionKey);
    }

    @Test
    public void typedValuesDefaultsAndClears() {
        // After the reset the test expects getInstance to accept a null context.
        SPSaveManager sp = SPSaveManager.getInstance(null);
        // Missing keys read as an empty string, the given default, 0.0, the given 2.0, 0, false,
        // the given true and an eye-protection time of 0.
        assertEquals("|5|0.0|2.0|0|false|true|0", sp.getInfo("s") + "|" + sp.getInt("i", 5) + "|" + sp.getFloat("f") + "|"
                + sp.getFloat("f", 2) + "|" + sp.getLong("l") + "|" + sp.getBoolean("b") + "|" + sp.getBoolean("b", true) + "|" + sp.getEyeProtectionTime());
        sp.saveInfo("s", "v");
        sp.saveInt("i", 3);
        sp.saveFloat("f", 1.5f);
        // 2^40, which is 1099511627776, checks that longs are kept whole rather than cut to 32
        // bits.
        sp.saveLong("l", 1L << 40);
        sp.setBoolean("b", true);
        sp.setEyeProtectionTime(20);
        assertEquals("v|3|1.5|1099511627776|true|20", file.getString("s", null) + "|" + sp.getInt("i") + "|" + sp.getFloat("f")
                + "|" + sp.getLong("l") + "|" + sp.getBoolean("b") + "|" + sp.getEyeProtectionTime());
        sp.clearInfo("s");
        assertFalse(file.contains("s"));
        sp.clearBoolean("b");
        // clearBoolean leaves false stored rather than removing the key, since the default true is
        // not returned.
        assertFalse(sp.getBoolean("b", true));
        sp.clearAll();
        assertTrue(file.getAll().isEmpty());
    }

    @Test
    public void missingUserVisitorAndBindIds() {
        HttpUser.UserBean u = getHttpUser(app).user;
        // With nothing saved, every user field reads as an empty string, not null; a null would
        // add "null" to the concatenation.
        assertEquals("", u.uid + u.sessionKey + u.username + u.isVisitor);
        SPSaveManager sp = SPSaveManager.getInstance(app);
        sp.saveInfo(USER_ID, "42");
        // A saved user id alone counts as logged in.
        assertTrue(isLogin(app));
        sp.saveInfo(IS_VISITOR, "y");
        // The visitor flag "y" turns login off.
        assertFalse(isLogin(app));

        saveHttpUserInfo(app, info(",bindInfo:{QQ:1,WEIXIN:2,SINA:3}"));
        HttpBindInfo bind = getHttpUserInfo(app).bindInfo;
        assertEquals("1 2 3", bind.QQ + " " + bind.WEIXIN + " " + bind.SINA);
        saveHttpUserInfo(app, info(""));
        bind = getHttpUserInfo(app).bindInfo;
        // Saving a profile without bind info writes zeros over the earlier ids.
        assertEquals("0 0 0", bind.QQ + " " + bind.WEIXIN + " " + bind.SINA);
    }

    @Test
    public void homePageInfoSerialized() {
        assertNull(getHomePageInfo(app));
        saveHomePageInfo(app, new Gson().fromJson("{level:'1-1',mapIndex:3,userMapDtoList:[{mapName:'sea',id:123}]}", HttpHomeInfo.class));
        HttpHomeInfo back = getHomePageInfo(app);
        HttpHomeInfo.UserMapDtoListBean map = back.userMapDtoList.get(0);
        assertEquals("1-1 3 sea 123", back.level + " " + back.mapIndex + " " + map.mapName + " " + map.id);
        // A stored value that does not parse as home info reads back as null rather than throwing.
        SPSaveManager.getInstance(app).saveInfo(HOME_INFO, "bm90IGFuIG9iamVjdA==");
        assertNull(getHomePageInfo(app));
    }

    @Test
    public void readPagesMoveForwardAndGuideFlags() {
        // Read pages are keyed by user id and book, as the raw key 42_B7 shows.
        SPSaveManager.getInstance(app).saveInfo(USER_ID, "42");
        putUserReadPage("B7", 5);
        putUserReadPage("B7", 3);
        // A lower page does not replace a higher one.
        assertEquals(5, file.getInt("42_B7", 0));
        putUserReadPage("B7", 8);
        assertEquals(8, getUserReadPage("B7"));
        putUserReadPage("B7", -1);
        putUserReadPage("B7", 9);
        // -1 is accepted over 8 and then kept when 9 follows.
        assertEquals(-1, getUserReadPage("B7"));
        // A book with no saved page reads as page 0.
        assertEquals(0, getUserReadPage("B8"));

        assertFalse(getShowGetDiamondGuide());
        setShowGetDiamondGuide();
        setGuideState(app, true);
        // The diamond guide, the guide state and the learn guide are separate flags, so setting
        // the first two leaves the learn guide false.
        assertEquals("true true false", getShowGetDiamondGuide() + " " + getGuideState(app) + " " + getLearnGuideState(app));
        setLearnGuideState(app, true);
        assertTrue(getLearnGuideState(app));
    }

    @Test
    public void memoryStore() {
        MemorySaveManager m = MemorySaveManager.getInstance();
        m.saveInfo("a", "1");
        // saveAllInfo overwrites the existing value of "a".
        m.saveAllInfo(Map.of("a", "2", "b", "3"));
        assertEquals("2", m.getInfo("a"));
        m.clearInfo("a");
        assertNull(m.getInfo("a"));
        assertEquals("3", m.getInfo("b"));
        // clearAll drops the remaining key as well.
        m.clearAll();
        assertNull(m.getInfo("b"));
    }
}
