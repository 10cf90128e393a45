/*
 * Holds one picture book's data in public fields and presents it to the rest of the app through
 * the BookContainer getters, several of which return fixed values (empty strings, 0 or -1) rather
 * than stored data. getMainResource turns the download URL, book code and version into a
 * ReaderResource, with the name and codes packed as extra info. Parcel support writes thirteen
 * fields in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.quanozo.project.ellareader.book.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanozo.project.base.ApplicationHolder;
import com.quanozo.project.ellareader.R;

import ellax.bookmanager.ReaderResource;

public class HttpPicBookInfo implements Parcelable, BookContainer {

    public String goodsName;
    public String coverUrl;
    public String resourceUrl;
    public String bookCode;
    public String goodsCode;
    public String levelCode;
    public String picBookCode;  // 大图书编号
    @Deprecated
    public String lexileLevel;
    public String lexileLevelCode;

    public boolean available;   // 是否可获得
    public boolean bought;  // 是否购买
    public String version;  // 资源版本
    public int selectType;  // 展示类型

    public HttpPicBookInfo() {
    }

    @Override
    public String getBookName() {
        return goodsName;
    }

    @Override
    public String getBookCode() {
        return bookCode;
    }

    @Override
    public String getPicBookCode() {
        return picBookCode;
    }

    @Override
    public String getBookType() {
        // The label is looked up in the app's string resources on every call, so it follows the
        // current configuration rather than any field of this object.
        return ApplicationHolder.getContext().getString(R.string.pic_book_type);
    }

    @Override
    public String getBookLevel() {
        return levelCode;
    }

    /**
     * Resource code and book code are the same value here.
     */
    public String getResourceCode() {
        return bookCode;
    }

    public String getBookResourceVersion() {
        return "";
    }

    public String getBookReaderVersion() {
        return "";
    }

    @Override
    public int getDiamondNum() {
        return 0;
    }

    @Override
    public int getPassNum() {
        return 0;
    }

    @Override
    public long getId() {
        // Every instance reports the same id, -1.
        return -1;
    }

    @Override
    public String getBookCover() {
        return coverUrl;
    }

    @Override
    public String getMissionCode() {
        return "";
    }

    public ReaderResource getMainResource() {
        ReaderResource mainResource = new ReaderResource();

        mainResource.url = resourceUrl;
        mainResource.resourceType = "book";
        mainResource.bookCode = getBookCode();
        mainResource.resourceVersion = version;
        // The name passed is goodsName, through getBookName, and the level is levelCode, not
        // lexileLevelCode.
        mainResource.extraInfo = new BookExtraInfo(getBookName(), levelCode, goodsCode, picBookCode);

        return mainResource;
    }

    public boolean isPublicResource() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
        dest.writeString(this.coverUrl);
        dest.writeString(this.goodsCode);
        dest.writeString(this.goodsName);
        dest.writeString(this.levelCode);
        dest.writeString(this.lexileLevel);
        dest.writeString(this.lexileLevelCode);
        dest.writeString(this.picBookCode);
        dest.writeString(this.bookCode);
        dest.writeString(this.resourceUrl);
        dest.writeByte(this.bought ? (byte) 1 : (byte) 0);
        dest.writeString(this.version);
        dest.writeInt(this.selectType);
    }

    /**
     * Reads must match writeToParcel field for field; swapping two reads, such as coverUrl and
     * goodsCode, would silently put the goods code into the cover URL.
     */
    protected HttpPicBookInfo(Parcel in) {
        this.available = in.readByte() != 0;
        this.coverUrl = in.readString();
        this.goodsCode = in.readString();
        this.goodsName = in.readString();
        this.levelCode = in.readString();
        this.lexileLevel = in.readString();
        this.lexileLevelCode = in.readString();
        this.picBookCode = in.readString();
        this.bookCode = in.readString();
        this.resourceUrl = in.readString();
        this.bought = in.readByte() != 0;
        this.version = in.readString();
        this.selectType = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild instances; newArray returns an array of the
     * given size whose slots start as null.
     */
    public static final Parcelable.Creator<HttpPicBookInfo> CREATOR = new Parcelable.Creator<HttpPicBookInfo>() {
        @Override
        public HttpPicBookInfo createFromParcel(Parcel source) {
            return new HttpPicBookInfo(source);
        }

        @Override
        public HttpPicBookInfo[] newArray(int size) {
            return new HttpPicBookInfo[size];
        }
    };
}
