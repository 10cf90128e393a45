/*
 * Carries three long values for a user's account bindings and moves them across Parcels, nested
 * inside HttpUserInfo. writeToParcel and the Parcel constructor must keep the same field order,
 * since a Parcel stores values by position only.
 */
package com.quanozo.project.base;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpBindInfo implements Parcelable {

    /**
     * SINA : 0
     * WEIXIN : 0
     * QQ : 0
     */

    public long SINA;
    public long WEIXIN;
    public long QQ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in the Parcel constructor; swapping two lines
        // would silently exchange the values on the other side.
        dest.writeLong(this.SINA);
        dest.writeLong(this.WEIXIN);
        dest.writeLong(this.QQ);
    }

    public HttpBindInfo() {
    }

    protected HttpBindInfo(Parcel in) {
        this.SINA = in.readLong();
        this.WEIXIN = in.readLong();
        this.QQ = in.readLong();
    }

    public static final Creator<HttpBindInfo> CREATOR = new Creator<HttpBindInfo>() {
        @Override
        public HttpBindInfo createFromParcel(Parcel source) {
            return new HttpBindInfo(source);
        }

        @Override
        public HttpBindInfo[] newArray(int size) {
            return new HttpBindInfo[size];
        }
    };
}
