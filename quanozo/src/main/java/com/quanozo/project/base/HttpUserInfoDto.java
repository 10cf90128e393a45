/*
 * Holds an account record made of an int id, a uid, two float balances, a count, a status and two
 * long timestamps, carried as a Parcel inside HttpUserInfo. The write and read methods list the
 * fields in one shared order.
 */
package com.quanozo.project.base;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpUserInfoDto implements Parcelable {

    /**
     * id : 2
     * balance : 0
     * iosBalance : 0
     * stoneNum : 0
     * status : normal
     * createTime : 1533865915000
     * updateTime : 1533865916000
     */

    public int id;
    public String uid;
    /**
     * Both balances cross the Parcel through writeFloat and readFloat, so their reads must stay at
     * the same positions as the writes.
     */
    public float balance;
    public float iosBalance;
    public int stoneNum;
    public String status;
    /**
     * Both timestamps are longs, wide enough for the 13-digit values shown in the sample comment.
     */
    public long createTime;
    public long updateTime;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.uid);
        dest.writeFloat(this.balance);
        dest.writeFloat(this.iosBalance);
        dest.writeInt(this.stoneNum);
        dest.writeString(this.status);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
    }

    public HttpUserInfoDto() {
    }

    protected HttpUserInfoDto(Parcel in) {
        this.id = in.readInt();
        this.uid = in.readString();
        this.balance = in.readFloat();
        this.iosBalance = in.readFloat();
        this.stoneNum = in.readInt();
        this.status = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
    }

    public static final Creator<HttpUserInfoDto> CREATOR = new Creator<HttpUserInfoDto>() {
        @Override
        public HttpUserInfoDto createFromParcel(Parcel source) {
            return new HttpUserInfoDto(source);
        }

        @Override
        public HttpUserInfoDto[] newArray(int size) {
            return new HttpUserInfoDto[size];
        }
    };
}
