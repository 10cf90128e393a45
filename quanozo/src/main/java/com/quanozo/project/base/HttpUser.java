/*
 * Wraps a login result, an isAdd flag and an id around a nested UserBean holding uid, session key,
 * expiration, username and a visitor marker, and passes it between components as a Parcel. Each
 * class writes and reads its own fields in the same fixed order.
 */
package com.quanozo.project.base;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpUser implements Parcelable {

    /**
     * isAdd : false
     * id : 0
     */

    public boolean isAdd;
    public UserBean user;
    public long id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isAdd ? (byte) 1 : (byte) 0);
        // The nested user is written together with its class name; a null user comes back as null
        // from readParcelable.
        dest.writeParcelable(this.user, flags);
        dest.writeLong(this.id);
    }

    public HttpUser() {
    }

    protected HttpUser(Parcel in) {
        this.isAdd = in.readByte() != 0;
        // UserBean's class loader lets readParcelable find that class by the recorded name when
        // rebuilding.
        this.user = in.readParcelable(UserBean.class.getClassLoader());
        this.id = in.readLong();
    }

    public static final Creator<HttpUser> CREATOR = new Creator<HttpUser>() {
        @Override
        public HttpUser createFromParcel(Parcel source) {
            return new HttpUser(source);
        }

        @Override
        public HttpUser[] newArray(int size) {
            return new HttpUser[size];
        }
    };

    /**
     * isVisitor is a String, not a boolean, so it goes through the string methods and may be null
     * after a read.
     */
    public static class UserBean implements Parcelable {
        /**
         * expiration : 1533630708900
         * isVisitor : false
         */

        public String uid;
        public String sessionKey;
        public long expiration;
        public String username;
        public String isVisitor;


        public UserBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uid);
            dest.writeString(this.sessionKey);
            dest.writeLong(this.expiration);
            dest.writeString(this.username);
            dest.writeString(this.isVisitor);
        }

        protected UserBean(Parcel in) {
            this.uid = in.readString();
            this.sessionKey = in.readString();
            this.expiration = in.readLong();
            this.username = in.readString();
            this.isVisitor = in.readString();
        }

        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel source) {
                return new UserBean(source);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };
    }
}
