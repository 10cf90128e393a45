/*
 * Holds a user's level values, map index, mission counts and a list of per-map progress entries,
 * and can travel both as a Parcel and through Java serialization. For Parcels, writeToParcel and
 * the protected constructor walk the fields in one fixed order. The nested UserMapDtoListBean does
 * the same for each list element through its own CREATOR.
 */
package com.quanozo.project.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * The nested bean is Serializable too, which Java serialization of a filled list needs.
 */
public class HttpHomeInfo implements Parcelable, Serializable {


    /**
     * level : 1-1
     * doingLevel : 1-1
     * mapIndex : 3
     * totalMissionNum : 1
     * userTotalMissionNum : 1
     * lexileLevel : 110L
     * userMapDtoList : [{"mapName":"海底总动员Ⅰ","isNew":false,"dynamicUrl":"test","status":"close","processStatus":"not_finished","missionNum":0,"userMissionNum":0,"gotStoneNum":0,"surplusStoneNum":0,"mapIndex":2,"id":123}]
     */

    public String uid;
    public String level;
    public String doingLevel;
    public String avatar;
    public String enName;
    public int mapIndex;
    public int totalMissionNum;
    public int userTotalMissionNum;
    public String lexileLevel;
    public List<UserMapDtoListBean> userMapDtoList;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.level);
        dest.writeString(this.doingLevel);
        dest.writeString(this.avatar);
        dest.writeString(this.enName);
        // The three ints sit between strings; reading any of them with the wrong type would shift
        // every later field.
        dest.writeInt(this.mapIndex);
        dest.writeInt(this.totalMissionNum);
        dest.writeInt(this.userTotalMissionNum);
        dest.writeString(this.lexileLevel);
        // writeTypedList writes a length of -1 for a null list, and createTypedArrayList turns
        // that back into null, so null and empty lists each come back as they went out.
        dest.writeTypedList(this.userMapDtoList);
    }

    public HttpHomeInfo() {
    }

    protected HttpHomeInfo(Parcel in) {
        this.uid = in.readString();
        this.level = in.readString();
        this.doingLevel = in.readString();
        this.avatar = in.readString();
        this.enName = in.readString();
        this.mapIndex = in.readInt();
        this.totalMissionNum = in.readInt();
        this.userTotalMissionNum = in.readInt();
        this.lexileLevel = in.readString();
        // The list is read with the nested CREATOR and must stay the last read, because it is the
        // last write.
        this.userMapDtoList = in.createTypedArrayList(UserMapDtoListBean.CREATOR);
    }

    public static final Parcelable.Creator<HttpHomeInfo> CREATOR = new Parcelable.Creator<HttpHomeInfo>() {
        @Override
        public HttpHomeInfo createFromParcel(Parcel source) {
            return new HttpHomeInfo(source);
        }

        @Override
        public HttpHomeInfo[] newArray(int size) {
            return new HttpHomeInfo[size];
        }
    };

    /**
     * One map entry. writeToParcel and its constructor mirror each other field for field, so
     * adding a field means adding it at the same position in both.
     */
    public static class UserMapDtoListBean implements Parcelable, Serializable {
        /**
         * mapName : 海底总动员Ⅰ
         * isNew : false
         * dynamicUrl : test
         * status : close
         * processStatus : not_finished
         * missionNum : 0
         * userMissionNum : 0
         * gotStoneNum : 0
         * surplusStoneNum : 0
         * mapIndex : 2
         * id : 123
         */

        public String mapName;
        public boolean isNew;
        public String dynamicUrl;
        public String status;
        public String processStatus;
        public int missionNum;
        public int userMissionNum;
        public int gotStoneNum;
        public int surplusStoneNum;
        public int mapIndex;
        public long id;

        public UserMapDtoListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mapName);
            // isNew is stored as byte 1 or 0; the read treats any nonzero byte as true.
            dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
            dest.writeString(this.dynamicUrl);
            dest.writeString(this.status);
            dest.writeString(this.processStatus);
            dest.writeInt(this.missionNum);
            dest.writeInt(this.userMissionNum);
            dest.writeInt(this.gotStoneNum);
            dest.writeInt(this.surplusStoneNum);
            dest.writeInt(this.mapIndex);
            // id is a long while the counts are ints, so the read must use readLong here to stay
            // aligned.
            dest.writeLong(this.id);
        }

        protected UserMapDtoListBean(Parcel in) {
            this.mapName = in.readString();
            this.isNew = in.readByte() != 0;
            this.dynamicUrl = in.readString();
            this.status = in.readString();
            this.processStatus = in.readString();
            this.missionNum = in.readInt();
            this.userMissionNum = in.readInt();
            this.gotStoneNum = in.readInt();
            this.surplusStoneNum = in.readInt();
            this.mapIndex = in.readInt();
            this.id = in.readLong();
        }

        public static final Creator<UserMapDtoListBean> CREATOR = new Creator<UserMapDtoListBean>() {
            @Override
            public UserMapDtoListBean createFromParcel(Parcel source) {
                return new UserMapDtoListBean(source);
            }

            @Override
            public UserMapDtoListBean[] newArray(int size) {
                return new UserMapDtoListBean[size];
            }
        };
    }
}
