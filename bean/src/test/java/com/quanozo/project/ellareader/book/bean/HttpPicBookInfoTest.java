/*
 * Checks HttpPicBookInfo after Gson parses it from one JSON sample. Used as a BookContainer, it
 * reports its type and builds a main ReaderResource that carries a BookExtraInfo. It also comes
 * back unchanged after a trip through a Parcel.
 */
package com.quanozo.project.ellareader.book.bean;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ellax.bookmanager.ReaderResource;

@RunWith(RobolectricTestRunner.class)
public class HttpPicBookInfoTest {
    /**
     * Gson's lenient string parsing accepts the unquoted keys and single-quoted values. Every
     * field gets a different value, so a field copied into the wrong place would show up in the
     * assertions.
     */
    private static final String JSON = "{goodsName:'Cat',coverUrl:'c.png',resourceUrl:'r.zip',bookCode:'B7',"
            + "goodsCode:'G1',levelCode:'L2',picBookCode:'P3',lexileLevel:'x',lexileLevelCode:'y',"
            + "available:true,bought:false,version:'v9',selectType:4}";

    @Test
    public void bookContainerGivesTypeAndMainResource() {
        BookContainer book = new Gson().fromJson(JSON, HttpPicBookInfo.class);
        assertEquals("绘本", book.getBookType());
        ReaderResource res = ((HttpPicBookInfo) book).getMainResource();
        // The four fields are joined into one string so a single assertion checks them all; the
        // resource type is expected to be book.
        assertEquals("r.zip B7 v9 book", res.url + " " + res.bookCode + " " + res.resourceVersion + " " + res.resourceType);
        BookExtraInfo extra = (BookExtraInfo) res.extraInfo;
        assertEquals("Cat L2 G1 P3", extra.name + " " + extra.levelCode + " " + extra.goodsCode + " " + extra.picBookCode);
    }

    @Test
    public void survivesParcel() {
        Gson gson = new Gson();
        HttpPicBookInfo info = gson.fromJson(JSON, HttpPicBookInfo.class);
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        HttpPicBookInfo back = HttpPicBookInfo.CREATOR.createFromParcel(parcel);
        // Zero bytes left shows that reading consumed exactly what writing produced.
        assertEquals(0, parcel.dataAvail());
        // Matching Gson output compares every serialized field at once.
        assertEquals(gson.toJson(info), gson.toJson(back));
    }
}
