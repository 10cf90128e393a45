/*
 * Defines the SharedPreferences keys for session, profile, account binding, home-page and guide
 * data, plus static helpers that copy model objects field by field into SPSaveManager and rebuild
 * them from it. Each save method writes one key per field, and the matching getter reads those
 * keys back with the store's defaults (empty string, 0 or false) for anything never written. The
 * home-page object is the exception: it is stored whole as Base64 text of its Java serialization.
 * Reading progress is keyed by user id plus book code, so each user keeps separate progress.
 */
package com.quanozo.project.base.storage;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.quanozo.project.base.ApplicationHolder;
import com.quanozo.project.base.HttpBindInfo;
import com.quanozo.project.base.HttpHomeInfo;
import com.quanozo.project.base.HttpUser;
import com.quanozo.project.base.HttpUserInfo;
import com.quanozo.project.base.HttpUserInfoDto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 临时存储的key
 */
public class SPConstantConfig {
    //用户信息
    public static final String SESEION_KEY = "session_key";
    /**
     * Written by both saveHttpUser and saveHttpUserInfo, so whichever runs later sets the stored
     * uid; isLogin and the read-page keys depend on it too.
     */
    public static final String USER_ID = "user_id";
    public static final String IS_VISITOR = "is_visitor";
    public static final String USER_AGE = "user_age";
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_STONENUM="user_stonenum";
    public static final String USER_BALANCE = "user_balance";
    public static final String USER_BIRTHDAY = "user_birthday";
    public static final String USER_NAME = "user_name";
    public static final String USER_ENAME = "user_ename";
    public static final String USER_GENDER = "user_gender";
    public static final String USER_LEVEL = "user_level";
    public static final String USER_LEXIL_LEVEL = "user_lexil_level";
    public static final String USER_MOBIE = "user_mobile";
    public static final String USER_REGION = "user_region";
    public static final String USER_STATUS = "user_status";
    public static final String USER_ISVIP = "user_is_vip";
    public static final String USER_VIP_BEGIN = "user_vip_begin";
    public static final String USER_VIP_END = "user_vip_end";
    public static final String USER_NEW_MAP_USER = "user_new_map_user";
    //用户绑定账户sp
    public static final String USER_BIND_QQ = "USER_BIND_QQ";
    public static final String USER_BIND_WEXIN = "USER_BIND_WEXIN";
    public static final String USER_BIND_SINA = "USER_BIND_SINA";
    //首页信息
    public static final String HOME_INFO = "home_info";
    public static final String HOME_MAP_INDEX = "home_map_index";
    public static final String HOME_TOTAL_MISSION_NUM = "home_total_mission_num";
    public static final String HOME_USED_TOTAL_MISSION_NUM = "home_used_total_mission_num";
    //是否进入过学习地图界面
    public static final String HAD_ENTER_HOMEPAGE = "had_enter_homepage";
    //是否绑定过
    public static final int BINDACCOUNT = 401019;
    //课程学习引导状态
    public static final String COURSE_GUIDE_STATE = "course_guide_state";
    public static final String COURSE_LEARN_GUIDE_STATE = "course_learn_guide_state";

    /**
     * Stores only the four session fields; when the user or its inner bean is null it returns
     * without writing, leaving earlier values in place.
     */
    public static void saveHttpUser(Context context, HttpUser mHttpUser) {
        if (mHttpUser == null || mHttpUser.user == null) {
            return;
        }
        SPSaveManager.getInstance(context).saveInfo(SESEION_KEY, mHttpUser.user.sessionKey);
        SPSaveManager.getInstance(context).saveInfo(USER_ID, mHttpUser.user.uid);
        SPSaveManager.getInstance(context).saveInfo(USER_NAME, mHttpUser.user.username);
        SPSaveManager.getInstance(context).saveInfo(IS_VISITOR, mHttpUser.user.isVisitor);
    }

    /**
     * Always returns a non-null HttpUser with a non-null bean; keys never saved come back as empty
     * strings, not null, so callers should test for emptiness.
     */
    public static HttpUser getHttpUser(Context context) {
        HttpUser httpuser = new HttpUser();
        HttpUser.UserBean mUser = new HttpUser.UserBean();
        mUser.sessionKey = SPSaveManager.getInstance(context).getInfo(SESEION_KEY);
        mUser.uid = SPSaveManager.getInstance(context).getInfo(USER_ID);
        mUser.username = SPSaveManager.getInstance(context).getInfo(USER_NAME);
        mUser.isVisitor = SPSaveManager.getInstance(context).getInfo(IS_VISITOR);
        httpuser.user = mUser;
        return httpuser;
    }


    /**
     * Writes every profile field to its own key and does nothing for a null argument; accountDto
     * is read without a check, so it must be non-null here.
     */
    public static void saveHttpUserInfo(Context context, HttpUserInfo mHttpUserInfo) {
        if (mHttpUserInfo != null) {
            SPSaveManager.getInstance(context).saveInfo(USER_ID, mHttpUserInfo.uid);
            SPSaveManager.getInstance(context).saveInt(USER_AGE, mHttpUserInfo.age);
            SPSaveManager.getInstance(context).saveInfo(USER_AVATAR, mHttpUserInfo.avatar);
            // Balance and stone count are stored as decimal text, e.g. balance 12.5 becomes
            // "12.5", and getHttpUserInfo parses them back into numbers.
            SPSaveManager.getInstance(context).saveInfo(USER_BALANCE, mHttpUserInfo.accountDto.balance + "");
            SPSaveManager.getInstance(context).saveInfo(USER_STONENUM, mHttpUserInfo.accountDto.stoneNum + "");
            SPSaveManager.getInstance(context).saveLong(USER_BIRTHDAY, mHttpUserInfo.birthday);
            SPSaveManager.getInstance(context).saveInfo(USER_NAME, mHttpUserInfo.name);
            SPSaveManager.getInstance(context).saveInfo(USER_ENAME, mHttpUserInfo.enName);
            SPSaveManager.getInstance(context).saveInfo(USER_GENDER, mHttpUserInfo.gender);
            SPSaveManager.getInstance(context).saveInfo(USER_LEVEL, mHttpUserInfo.level);
            SPSaveManager.getInstance(context).saveInfo(USER_LEXIL_LEVEL, mHttpUserInfo.lexileLevel);
            SPSaveManager.getInstance(context).saveInfo(USER_MOBIE, mHttpUserInfo.mobile);
            SPSaveManager.getInstance(context).saveInfo(USER_REGION, mHttpUserInfo.region);
            SPSaveManager.getInstance(context).saveInfo(USER_STATUS, mHttpUserInfo.status);
            SPSaveManager.getInstance(context).saveInfo(USER_ISVIP, mHttpUserInfo.isVip);
            SPSaveManager.getInstance(context).saveInfo(USER_VIP_BEGIN, mHttpUserInfo.vipBegin);
            SPSaveManager.getInstance(context).saveInfo(USER_VIP_END, mHttpUserInfo.vipEnd);
            // Stored as a boolean and read back with default false.
            SPSaveManager.getInstance(context).setBoolean(USER_NEW_MAP_USER, mHttpUserInfo.newMapUser);
            //第三方账定
            HttpBindInfo bindInfo = mHttpUserInfo.bindInfo;
            // The three bind keys hold longs written with saveLong; with no bind info all three
            // are reset to 0, so bindings from an earlier account do not carry over.
            if (bindInfo == null) {
                SPSaveManager.getInstance(context).saveLong(USER_BIND_QQ, 0);
                SPSaveManager.getInstance(context).saveLong(USER_BIND_WEXIN, 0);
                SPSaveManager.getInstance(context).saveLong(USER_BIND_SINA, 0);
            } else {
                SPSaveManager.getInstance(context).saveLong(USER_BIND_QQ, bindInfo.QQ);
                SPSaveManager.getInstance(context).saveLong(USER_BIND_WEXIN, bindInfo.WEIXIN);
                SPSaveManager.getInstance(context).saveLong(USER_BIND_SINA, bindInfo.SINA);
            }

        }
    }

    /**
     * Stores the object whole under HOME_INFO as Base64 text of its Java serialization; null or
     * non-Parcelable input leaves the stored value unchanged.
     */
    public static void saveHomePageInfo(Context context, HttpHomeInfo mHttpHomeInfo) {
        if (mHttpHomeInfo == null) {
            return;
        }
        if (!(mHttpHomeInfo instanceof Parcelable)) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            // ObjectOutputStream needs the object and its fields to be Serializable; otherwise
            // writeObject throws an IOException, which is printed, and nothing is saved.
            oos = new ObjectOutputStream(baos);
            // 序列化Object数据和他的子类。
            oos.writeObject(mHttpHomeInfo);

            //Object数据序列化后使用Base64转换成String类型保存本地
            String tempObjectStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SPSaveManager.getInstance(context).saveInfo(HOME_INFO, tempObjectStr);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so it is released whether or not the write
            // succeeded.
            if (oos != null){
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static HttpHomeInfo getHomePageInfo(Context context) {
        HttpHomeInfo mHttpHomeInfo = null;

        // When nothing has been saved this is the empty string, which decodes to no bytes.
        String tempObjectStr = SPSaveManager.getInstance(context).getInfo(HOME_INFO);
        ObjectInputStream ois = null;
        try {
            // 取得到byte类型的数据
            ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(tempObjectStr.getBytes(), Base64.DEFAULT));
            // Reading the stream header fails on empty or damaged data, and the cast fails if
            // another class was stored; the catch below turns any such exception into a null
            // result.
            ois = new ObjectInputStream(bais);
            // 反序列化Object数据
            mHttpHomeInfo = (HttpHomeInfo) ois.readObject();
        } catch (Exception e) {
            // Failures are only printed, so callers must handle a null return.
            e.printStackTrace();
        } finally {
            if (ois != null){
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mHttpHomeInfo;
    }


    //获取用户信息
    public static HttpUserInfo getHttpUserInfo(Context context) {
        // Never returns null: each field comes from its key with the store's defaults, and
        // bindInfo and accountDto are always freshly built.
        HttpUserInfo mHttpUserInfo = new HttpUserInfo();
        mHttpUserInfo.uid = SPSaveManager.getInstance(context).getInfo(USER_ID);
        mHttpUserInfo.age = SPSaveManager.getInstance(context).getInt(USER_AGE);
        mHttpUserInfo.avatar = SPSaveManager.getInstance(context).getInfo(USER_AVATAR);
        mHttpUserInfo.birthday = SPSaveManager.getInstance(context).getLong(USER_BIRTHDAY);
        mHttpUserInfo.name = SPSaveManager.getInstance(context).getInfo(USER_NAME);
        mHttpUserInfo.enName = SPSaveManager.getInstance(context).getInfo(USER_ENAME);
        mHttpUserInfo.gender = SPSaveManager.getInstance(context).getInfo(USER_GENDER);
        mHttpUserInfo.level = SPSaveManager.getInstance(context).getInfo(USER_LEVEL);
        mHttpUserInfo.lexileLevel = SPSaveManager.getInstance(context).getInfo(USER_LEXIL_LEVEL);
        mHttpUserInfo.mobile = SPSaveManager.getInstance(context).getInfo(USER_MOBIE);
        mHttpUserInfo.region = SPSaveManager.getInstance(context).getInfo(USER_REGION);
        mHttpUserInfo.status = SPSaveManager.getInstance(context).getInfo(USER_STATUS);
        mHttpUserInfo.isVip = SPSaveManager.getInstance(context).getInfo(USER_ISVIP);
        mHttpUserInfo.vipBegin = SPSaveManager.getInstance(context).getInfo(USER_VIP_BEGIN);
        mHttpUserInfo.vipEnd = SPSaveManager.getInstance(context).getInfo(USER_VIP_END);
        mHttpUserInfo.newMapUser = SPSaveManager.getInstance(context).getBoolean(USER_NEW_MAP_USER);
        HttpBindInfo mHttpBindInfo = new HttpBindInfo();
        mHttpBindInfo.WEIXIN = SPSaveManager.getInstance(context).getLong(USER_BIND_WEXIN);
        mHttpBindInfo.QQ = SPSaveManager.getInstance(context).getLong(USER_BIND_QQ);
        mHttpBindInfo.SINA = SPSaveManager.getInstance(context).getLong(USER_BIND_SINA);
        mHttpUserInfo.bindInfo = mHttpBindInfo;
        HttpUserInfoDto mHttpUserInfoDto = new HttpUserInfoDto();
        String balance = SPSaveManager.getInstance(context).getInfo(USER_BALANCE);
        // An empty balance, as after clearHttpUserInfo or before any save, is treated as "0" so
        // parseFloat gets a number.
        if(TextUtils.isEmpty(balance)){
            balance="0";
        }
        mHttpUserInfoDto.balance = Float.parseFloat(balance);
        String stonum = SPSaveManager.getInstance(context).getInfo(USER_STONENUM);
        if(TextUtils.isEmpty(stonum)){
            stonum="0";
        }
        // The same empty-to-"0" rule applies here; e.g. a stored "35" becomes 35 and an empty
        // value becomes 0.
        mHttpUserInfoDto.stoneNum=Integer.parseInt(stonum);
        mHttpUserInfo.accountDto = mHttpUserInfoDto;
        return mHttpUserInfo;
    }

    //清除用户信息
    public static void clearHttpUserInfo(Context context) {
        // Overwrites the profile keys with blank values instead of removing them: strings become
        // empty, age -1, birthday 0, VIP flag "N", newMapUser false. Session key, visitor flag,
        // bind keys and stone count are not touched, so isLogin turns false afterwards only
        // because USER_ID is now empty.
        SPSaveManager.getInstance(context).saveInfo(USER_ID, "");
        SPSaveManager.getInstance(context).saveInt(USER_AGE, -1);
        SPSaveManager.getInstance(context).saveInfo(USER_AVATAR, "");
        SPSaveManager.getInstance(context).saveInfo(USER_BALANCE, "");
        SPSaveManager.getInstance(context).saveLong(USER_BIRTHDAY, 0);
        SPSaveManager.getInstance(context).saveInfo(USER_NAME, "");
        SPSaveManager.getInstance(context).saveInfo(USER_ENAME, "");
        SPSaveManager.getInstance(context).saveInfo(USER_GENDER, "");
        SPSaveManager.getInstance(context).saveInfo(USER_LEVEL, "");
        SPSaveManager.getInstance(context).saveInfo(USER_LEXIL_LEVEL, "");
        SPSaveManager.getInstance(context).saveInfo(USER_MOBIE, "");
        SPSaveManager.getInstance(context).saveInfo(USER_REGION, "");
        SPSaveManager.getInstance(context).saveInfo(USER_STATUS, "");
        // The VIP flag is reset to "N" instead of the empty string used for the other text fields.
        SPSaveManager.getInstance(context).saveInfo(USER_ISVIP, "N");
        SPSaveManager.getInstance(context).saveInfo(USER_VIP_BEGIN, "");
        SPSaveManager.getInstance(context).saveInfo(USER_VIP_END, "");
        SPSaveManager.getInstance(context).setBoolean(USER_NEW_MAP_USER, false);
    }

    /**
     * 是否登录
     *
     * @param context
     * @return
     */
    public static boolean isLogin(Context context) {
        // Logged in means a non-empty uid and a visitor flag that is not "Y" in any letter case;
        // e.g. uid "42" with flag "n" counts as logged in, uid "42" with "y" does not, and an
        // empty uid never does.
        String uid = SPSaveManager.getInstance(context).getInfo(USER_ID);
        String isVisitor = SPSaveManager.getInstance(context).getInfo(IS_VISITOR);
        if (TextUtils.isEmpty(uid) || (!TextUtils.isEmpty(isVisitor)
                && isVisitor.toUpperCase().equals("Y"))) {
            return false;
        }
        return true;
    }

    public static void setGuideState(Context context, boolean guideState) {
        SPSaveManager.getInstance(context).setBoolean(COURSE_GUIDE_STATE, guideState);
    }

    /**
     * Both guide flags read false until their setter has stored a value.
     */
    public static boolean getGuideState(Context context) {
        return SPSaveManager.getInstance(context).getBoolean(COURSE_GUIDE_STATE);
    }

    public static void setLearnGuideState(Context context, boolean guideState) {
        SPSaveManager.getInstance(context).setBoolean(COURSE_LEARN_GUIDE_STATE, guideState);
    }

    public static boolean getLearnGuideState(Context context) {
        return SPSaveManager.getInstance(context).getBoolean(COURSE_LEARN_GUIDE_STATE);
    }

    public static String getUserId(Context context) {
        return SPSaveManager.getInstance(context).getInfo(USER_ID);
    }

    /*
     * 获取用户当前等级
     */
    public static String getUserLevel(Context context) {
        // Returns the empty string when no level has been stored.
        return SPSaveManager.getInstance(context).getInfo(USER_LEVEL);
    }

    /**
     * 获取用户当前蓝思值等级
     */
    public static String getUserLexileNumber(Context context) {
        return SPSaveManager.getInstance(context).getInfo(USER_LEXIL_LEVEL);
    }

    /*
    * 存储用户当前等级
    */
    public static void putUserLevel(Context context, String level) {
        SPSaveManager.getInstance(context).saveInfo(USER_LEVEL, level);
    }

    public static int getUserReadPage(String bookCode) {
        // The key is "<uid>_<bookCode>", using the application context for the uid; e.g. uid "42"
        // and book "B7" give key "42_B7". Returns 0 when nothing is stored.
        return SPSaveManager.getInstance().getInt(getUserId(ApplicationHolder.getContext()) + "_" + bookCode, 0);
    }

    public static String getUserPhone(Context context) {
        return SPSaveManager.getInstance(context).getInfo(USER_MOBIE);
    }

    public static void putUserReadPage(String bookCode, int page) {
        // Progress only moves forward, and -1 acts as a final marker for that user and book.
        int oldPage = getUserReadPage(bookCode);
        // Once -1 has been stored, every later call returns here, so the value can no longer
        // change.
        if(oldPage==-1){
            return;
        }
        // Example with saved page 5: page 3 is ignored, page 8 is stored, and page -1 is stored
        // and then fixes the value.
        if (page == -1 || page > oldPage) {
            SPSaveManager.getInstance().saveInt(getUserId(ApplicationHolder.getContext()) + "_" + bookCode, page);
        }
    }

    /**
     * The key is a literal, not one of the constants; false until setShowGetDiamondGuide has run.
     */
    public static boolean getShowGetDiamondGuide(){
        return SPSaveManager.getInstance().getBoolean("showGetDiamondGuide",false);
    }

    /**
     * Only ever writes true; apart from clearAll, nothing here sets it back to false.
     */
    public static void setShowGetDiamondGuide(){
        SPSaveManager.getInstance().setBoolean("showGetDiamondGuide",true);
    }
}
