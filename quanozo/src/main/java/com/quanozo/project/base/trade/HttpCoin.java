/*
 * Holds one purchasable coin package and lets Android pass it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with the
 * same types, because a Parcel carries no field names. CREATOR is the hook the platform uses to
 * rebuild instances through that constructor.
 */
package com.quanozo.project.base.trade;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpCoin implements Parcelable{
    public int coin;
    public String coinCode;
    public String coinDesc;
    public String giftDesc;
    public double giftPrice;
    public String goodsActualPrice; //商品真实价格
    public String goodsCode;
    public String goodsPrice;
    public int idx;
    public String iosPriceCode;
    public double price;
    public String priceContent;
    public String priceDesc;
    public boolean isMapMemberCoin = false;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here is the read order in HttpCoin(Parcel); a new field must be added at the
        // same position in both.
        dest.writeInt(this.coin);
        dest.writeString(this.coinCode);
        dest.writeString(this.coinDesc);
        dest.writeString(this.giftDesc);
        dest.writeDouble(this.giftPrice);
        dest.writeString(this.goodsActualPrice);
        dest.writeString(this.goodsCode);
        dest.writeString(this.goodsPrice);
        dest.writeInt(this.idx);
        dest.writeString(this.iosPriceCode);
        dest.writeDouble(this.price);
        dest.writeString(this.priceContent);
        dest.writeString(this.priceDesc);
        // The flag travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isMapMemberCoin ? (byte) 1 : (byte) 0);
    }

    public HttpCoin() {
    }

    protected HttpCoin(Parcel in) {
        this.coin = in.readInt();
        this.coinCode = in.readString();
        this.coinDesc = in.readString();
        this.giftDesc = in.readString();
        this.giftPrice = in.readDouble();
        this.goodsActualPrice = in.readString();
        this.goodsCode = in.readString();
        this.goodsPrice = in.readString();
        this.idx = in.readInt();
        this.iosPriceCode = in.readString();
        this.price = in.readDouble();
        this.priceContent = in.readString();
        this.priceDesc = in.readString();
        // Any nonzero byte reads back as true, so a written 1 restores true.
        this.isMapMemberCoin = in.readByte() != 0;
    }

    /**
     * Used by the platform to unparcel single objects and to allocate typed arrays of a given
     * size.
     */
    public static final Parcelable.Creator<HttpCoin> CREATOR = new Parcelable.Creator<HttpCoin>() {
        @Override
        public HttpCoin createFromParcel(Parcel source) {
            return new HttpCoin(source);
        }

        @Override
        public HttpCoin[] newArray(int size) {
            return new HttpCoin[size];
        }
    };
}
