/*
 * Runs ProvinceInfoParserTask against the test application's assets and checks the message it
 * posts to a handler on the main looper. Both tests share the parse helper. It executes the task,
 * then repeatedly sleeps and idles Robolectric's paused main looper so the posted message is
 * delivered. It asserts the message's what before returning it.
 */
package com.quanozo.project.base.ui.export.pickerview.area;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProvinceInfoParserTaskTest {

    /** Runs the task and returns the message its handler received. */
    private static Message parse(Context context) throws InterruptedException {
        final Message[] got = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain copies the message because the looper recycles the original once
                // handleMessage returns, and recycling clears obj.
                got[0] = Message.obtain(msg);
            }
        };
        new ProvinceInfoParserTask(context, handler).execute();
        // Waits for up to 1000 rounds of 10 ms. If nothing arrives, got[0] stays null and the
        // assertion below fails with a NullPointerException.
        for (int i = 0; i < 1000 && got[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(ProvinceInfoParserTask.MSG_PARSE_RESULT_CALLBACK, got[0].what);
        return got[0];
    }

    @Test
    public void parsesAddressAsset() throws Exception {
        @SuppressWarnings("unchecked")
        List<AddressBean> provinces = (List<AddressBean>) parse(RuntimeEnvironment.getApplication()).obj;
        assertEquals(3, provinces.size());
        AddressBean guangdong = provinces.get(1), shenzhen = guangdong.children.get(1);
        // Joins several fields so that one assertion covers the first province's text, the second
        // province's name and child count, a third-level name, a children list that is null, and a
        // name from the third province.
        assertEquals("北京市 广东省 2 深圳市 福田区 null 西湖区", provinces.get(0).getText() + " " + guangdong.name + " "
                + guangdong.children.size() + " " + shenzhen.name + " " + shenzhen.children.get(1).name + " "
                + shenzhen.children.get(1).children + " " + provinces.get(2).children.get(0).children.get(0).name);
    }

    @Test
    public void noContextGivesNullList() throws Exception {
        // With a null context the task still posts the result message, but its obj is null.
        assertNull(parse(null).obj);
    }
}
