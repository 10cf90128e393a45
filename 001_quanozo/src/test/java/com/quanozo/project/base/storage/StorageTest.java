package com.quanozo.project.base.storage;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanozo.project.base.HttpBindInfo;
import com.quanozo.project.base.HttpHomeInfo;
import com.quanozo.project.base.HttpUser;
import com.quanozo.project.base.HttpUserInfo;
import com.quanozo.project.base.HttpUserInfoDto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences file = app.getSharedPreferences("EllaEnglishSharedPreferences", 0);

    @Before
    public void resetSingleton() throws Exception {
        // The static singleton keeps the preferences of the first test's application.
        Field f = SPSaveManager.class.getDeclaredField("sManager");
        f.setAccessible(true);
        f.set(null, null);
    }

    private static HttpUserInfo info(HttpBindInfo bind) {
        HttpUserInfo i = new HttpUserInfo();
        i.uid = "42";
        i.age = 7;
        i.birthday = 99;
        i.isVip = "Y";
        i.newMapUser = true;
        i.accountDto = new HttpUserInfoDto();
        i.accountDto.balance = 12.5f;
        i.accountDto.stoneNum = 30;
        i.bindInfo = bind;
        return i;
    }

    @Test
    public void loginSaveReadAndClear() {
        HttpUser user = new HttpUser();
        user.user = new HttpUser.UserBean();
        user.user.sessionKey = "s1";
        user.user.uid = "42";
        user.user.isVisitor = "N";
        SPConstantConfig.saveHttpUser(app, user);
        SPConstantConfig.saveHttpUserInfo(app, info(null));
        assertTrue(SPConstantConfig.isLogin(app));
        assertEquals("12.5", file.getString("user_balance", null));
        assertEquals("30", file.getString("user_stonenum", null));
        assertEquals(7, file.getInt("user_age", 0));
        HttpUserInfo back = SPConstantConfig.getHttpUserInfo(app);
        assertEquals(7, back.age);
        assertEquals(99, back.birthday);
        assertTrue(back.newMapUser);
        assertEquals(12.5f, back.accountDto.balance, 0);
        assertEquals(30, back.accountDto.stoneNum);

        SPConstantConfig.clearHttpUserInfo(app);
        assertFalse(SPConstantConfig.isLogin(app));
        back = SPConstantConfig.getHttpUserInfo(app);
        assertEquals(-1, back.age);
        assertEquals("N", back.isVip);
        assertEquals(0f, back.accountDto.balance, 0);
        assertEquals("s1", SPConstantConfig.getHttpUser(app).user.sessionKey);
    }

    @Test
    public void typedValuesDefaultsAndClears() {
        SPSaveManager sp = SPSaveManager.getInstance(null);
        assertEquals("", sp.getInfo("s"));
        assertEquals(5, sp.getInt("i", 5));
        assertEquals(0f, sp.getFloat("f"), 0);
        assertEquals(0, sp.getLong("l"));
        assertTrue(sp.getBoolean("b", true));
        assertEquals(0, sp.getEyeProtectionTime());
        sp.saveInfo("s", "v");
        sp.saveInt("i", 3);
        sp.saveFloat("f", 1.5f);
        sp.saveLong("l", 1L << 40);
        sp.setBoolean("b", true);
        sp.setEyeProtectionTime(20);
        assertEquals("v", file.getString("s", null));
        assertEquals(3, sp.getInt("i"));
        assertEquals(1.5f, sp.getFloat("f", 2f), 0);
        assertEquals(1L << 40, sp.getLong("l"));
        assertTrue(sp.getBoolean("b"));
        assertEquals(20, sp.getEyeProtectionTime());
        sp.clearInfo("s");
        assertFalse(file.contains("s"));
        sp.clearBoolean("b");
        assertFalse(sp.getBoolean("b", true));
        sp.clearAll();
        assertTrue(file.getAll().isEmpty());
    }

    @Test
    public void missingUserVisitorAndBindIds() {
        HttpUser.UserBean u = SPConstantConfig.getHttpUser(app).user;
        assertEquals("", u.uid + u.sessionKey + u.username + u.isVisitor);
        assertFalse(SPConstantConfig.isLogin(app));
        SPSaveManager.getInstance(app).saveInfo(SPConstantConfig.USER_ID, "42");
        assertTrue(SPConstantConfig.isLogin(app));
        SPSaveManager.getInstance(app).saveInfo(SPConstantConfig.IS_VISITOR, "y");
        assertFalse(SPConstantConfig.isLogin(app));

        HttpBindInfo bind = new HttpBindInfo();
        bind.QQ = 1;
        bind.WEIXIN = 2;
        bind.SINA = 3;
        SPConstantConfig.saveHttpUserInfo(app, info(bind));
        HttpBindInfo back = SPConstantConfig.getHttpUserInfo(app).bindInfo;
        assertEquals(123, back.QQ * 100 + back.WEIXIN * 10 + back.SINA);
        SPConstantConfig.saveHttpUserInfo(app, info(null));
        back = SPConstantConfig.getHttpUserInfo(app).bindInfo;
        assertEquals(0, back.QQ + back.WEIXIN + back.SINA);
    }

    @Test
    public void homePageInfoSerialized() {
        assertNull(SPConstantConfig.getHomePageInfo(app));
        HttpHomeInfo home = new HttpHomeInfo();
        home.level = "1-1";
        home.mapIndex = 3;
        HttpHomeInfo.UserMapDtoListBean map = new HttpHomeInfo.UserMapDtoListBean();
        map.mapName = "sea";
        map.id = 123;
        home.userMapDtoList = Collections.singletonList(map);
        SPConstantConfig.saveHomePageInfo(app, home);
        HttpHomeInfo back = SPConstantConfig.getHomePageInfo(app);
        assertEquals("1-1", back.level);
        assertEquals(3, back.mapIndex);
        assertEquals("sea", back.userMapDtoList.get(0).mapName);
        assertEquals(123, back.userMapDtoList.get(0).id);
        SPSaveManager.getInstance(app).saveInfo(SPConstantConfig.HOME_INFO, "bm90IGFuIG9iamVjdA==");
        assertNull(SPConstantConfig.getHomePageInfo(app));
    }

    @Test
    public void readPagesMoveForwardAndGuideFlags() {
        SPSaveManager.getInstance(app).saveInfo(SPConstantConfig.USER_ID, "42");
        SPConstantConfig.putUserReadPage("B7", 5);
        SPConstantConfig.putUserReadPage("B7", 3);
        assertEquals(5, file.getInt("42_B7", 0));
        SPConstantConfig.putUserReadPage("B7", 8);
        assertEquals(8, SPConstantConfig.getUserReadPage("B7"));
        SPConstantConfig.putUserReadPage("B7", -1);
        SPConstantConfig.putUserReadPage("B7", 9);
        assertEquals(-1, SPConstantConfig.getUserReadPage("B7"));
        assertEquals(0, SPConstantConfig.getUserReadPage("B8"));

        SPConstantConfig.setGuideState(app, true);
        assertTrue(SPConstantConfig.getGuideState(app));
        assertFalse(SPConstantConfig.getLearnGuideState(app));
        SPConstantConfig.setLearnGuideState(app, true);
        assertTrue(SPConstantConfig.getLearnGuideState(app));
        assertFalse(SPConstantConfig.getShowGetDiamondGuide());
        SPConstantConfig.setShowGetDiamondGuide();
        assertTrue(SPConstantConfig.getShowGetDiamondGuide());
    }

    @Test
    public void memoryStore() {
        MemorySaveManager m = MemorySaveManager.getInstance();
        m.saveInfo("a", "1");
        HashMap<String, String> all = new HashMap<>();
        all.put("a", "2");
        all.put("b", "3");
        m.saveAllInfo(all);
        assertEquals("2", m.getInfo("a"));
        m.clearInfo("a");
        assertNull(m.getInfo("a"));
        assertEquals("3", m.getInfo("b"));
        m.clearAll();
        assertNull(m.getInfo("b"));
    }
}
