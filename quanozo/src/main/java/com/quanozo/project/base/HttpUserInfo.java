/*
 * Holds a user's profile (identity, age, names, level values, contact and region fields, VIP
 * period strings, a new-map flag) plus two nested Parcelables, an account record and a binding
 * record. writeToParcel and the Parcel constructor walk all twenty fields in the same order, so
 * any change must be made in both at the same position.
 */
package com.quanozo.project.base;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpUserInfo implements Parcelable {

    /**
     * id : 3
     * age : 0
     * balance : 0.00
     * birthday : 0
     * enName : test3
     * gender : 1
     * level : 123
     * lexileLevel : 123L
     * name : test3
     * status : normal
     * isVip : false
     * vipBegin : 2018-08-10 00:00:00
     * vipEnd : 2018-08-10 00:00:00
     * newMapUser : false
     * bindInfo : {"SINA":0,"WEIXIN":0,"QQ":0}
     */

    public long id;
    public int age;
    public String avatar;
    /**
     * balance is a String here but a float in HttpUserInfoDto, so the two values are not
     * interchangeable without conversion.
     */
    public String balance;
    public long birthday;
    public String enName;
    /**
     * gender, isVip and the VIP dates are Strings, so they round-trip as strings and can be null,
     * while the int and long fields default to 0.
     */
    public String gender;
    public String level;
    public String lexileLevel;
    public String mobile;
    public String name;
    public String region;
    public String status;
    public String uid;
    public String isVip;
    public String vipBegin;
    public String vipEnd;
    public boolean newMapUser;
    public HttpUserInfoDto accountDto;
    public HttpBindInfo bindInfo;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.age);
        dest.writeString(this.avatar);
        dest.writeString(this.balance);
        dest.writeLong(this.birthday);
        dest.writeString(this.enName);
        dest.writeString(this.gender);
        dest.writeString(this.level);
        dest.writeString(this.lexileLevel);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeString(this.region);
        dest.writeString(this.status);
        dest.writeString(this.uid);
        dest.writeString(this.isVip);
        dest.writeString(this.vipBegin);
        dest.writeString(this.vipEnd);
        dest.writeByte(this.newMapUser ? (byte) 1 : (byte) 0);
        // The nested objects go last through writeParcelable, which records each class name; a
        // null accountDto or bindInfo is restored as null.
        dest.writeParcelable(this.accountDto, flags);
        dest.writeParcelable(this.bindInfo, flags);
    }

    public HttpUserInfo() {
    }

    protected HttpUserInfo(Parcel in) {
        this.id = in.readLong();
        this.age = in.readInt();
        this.avatar = in.readString();
        this.balance = in.readString();
        this.birthday = in.readLong();
        this.enName = in.readString();
        this.gender = in.readString();
        this.level = in.readString();
        this.lexileLevel = in.readString();
        this.mobile = in.readString();
        this.name = in.readString();
        this.region = in.readString();
        this.status = in.readString();
        this.uid = in.readString();
        this.isVip = in.readString();
        this.vipBegin = in.readString();
        this.vipEnd = in.readString();
        this.newMapUser = in.readByte() != 0;
        // Each read passes its own class's loader so the recorded class can be found; accountDto
        // must come before bindInfo, matching the writes.
        this.accountDto = in.readParcelable(HttpUserInfoDto.class.getClassLoader());
        this.bindInfo = in.readParcelable(HttpBindInfo.class.getClassLoader());
    }

    public static final Creator<HttpUserInfo> CREATOR = new Creator<HttpUserInfo>() {
        @Override
        public HttpUserInfo createFromParcel(Parcel source) {
            return new HttpUserInfo(source);
        }

        @Override
        public HttpUserInfo[] newArray(int size) {
            return new HttpUserInfo[size];
        }
    };
}
