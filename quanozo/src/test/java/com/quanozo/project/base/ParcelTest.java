/*
 * Parcel round-trip checks for the login and home models. filled gives each plain field a distinct
 * value. copy writes an object, reads it back through its CREATOR, requires the parcel to be fully
 * consumed and compares the Gson JSON of both objects. The tests cover nested objects and lists
 * that are null, empty or filled.
 */
package com.quanozo.project.base;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    /**
     * One counter shared by every filled call, so values differ between objects as well as between
     * fields; it keeps growing across tests.
     */
    private static int n;

    /** Gives every plain field of o its own non-default value. */
    public static <T> T filled(T o) throws Exception {
        // Only fields declared by the class itself are filled; inherited fields and object fields
        // other than String keep their values.
        for (Field f : o.getClass().getDeclaredFields()) {
            Class<?> t = f.getType();
            // The counter is incremented before the static check, so static fields also use up a
            // number.
            n++;
            if (Modifier.isStatic(f.getModifiers())) continue;
            // Example: if a String field named name is handled when the counter reaches 5, it gets
            // name5; an int would get 5, a long 5000 and a float 5.5.
            if (t == String.class) f.set(o, f.getName() + n);
            else if (t == int.class) f.setInt(o, n);
            else if (t == long.class) f.setLong(o, n * 1000L);
            else if (t == float.class) f.setFloat(o, n + .5f);
            else if (t == double.class) f.setDouble(o, n + .25);
            else if (t == boolean.class) f.setBoolean(o, true);
        }
        return o;
    }

    /** Writes p, reads it back through creator, and checks nothing is left over or changed. */
    public static <T> T copy(Parcelable p, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        // Leftover bytes mean writing and reading disagree on how many values the parcel holds.
        assertEquals(0, parcel.dataAvail());
        parcel.recycle();
        // Gson leaves out null fields, so a null that stays null also matches.
        assertEquals(new Gson().toJson(p), new Gson().toJson(back));
        return back;
    }

    @Test
    public void loginModelsSurviveParcel() throws Exception {
        HttpUser user = filled(new HttpUser());
        user.user = filled(new HttpUser.UserBean());
        copy(user, HttpUser.CREATOR);
        // The parcel must record whether the nested user is present, so reading it back gives null
        // rather than an empty object.
        user.user = null;
        assertNull(copy(user, HttpUser.CREATOR).user);

        HttpUserInfo info = filled(new HttpUserInfo());
        HttpUserInfo back = copy(info, HttpUserInfo.CREATOR);
        // Nested objects that were never set must still be null after the round trip.
        assertNull(back.accountDto);
        assertNull(back.bindInfo);
        info.accountDto = filled(new HttpUserInfoDto());
        info.bindInfo = filled(new HttpBindInfo());
        copy(info, HttpUserInfo.CREATOR);
    }

    @Test
    public void homeInfoKeepsNullEmptyAndFilledMapLists() throws Exception {
        HttpHomeInfo home = filled(new HttpHomeInfo());
        // Null, empty and two-element lists must each come back as written; null must not turn
        // into an empty list.
        assertNull(copy(home, HttpHomeInfo.CREATOR).userMapDtoList);
        home.userMapDtoList = new ArrayList<>();
        assertTrue(copy(home, HttpHomeInfo.CREATOR).userMapDtoList.isEmpty());
        home.userMapDtoList = Arrays.asList(filled(new HttpHomeInfo.UserMapDtoListBean()),
                filled(new HttpHomeInfo.UserMapDtoListBean()));
        assertEquals(2, copy(home, HttpHomeInfo.CREATOR).userMapDtoList.size());
    }
}
