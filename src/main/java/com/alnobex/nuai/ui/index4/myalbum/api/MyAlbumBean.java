/*
 * Holds one album photo record with its audit details and makes it Parcelable, so it can pass
 * between Android components. writeToParcel and the Parcel constructor move all twelve fields in
 * one fixed order, and CREATOR connects them for the framework. The getters give read access.
 * setStatus is the one method that changes a value in place.
 */
package com.alnobex.nuai.ui.index4.myalbum.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class MyAlbumBean implements Parcelable {

    //审核原因
    public String auditReason;
    //审核结果
    public int auditStatus;
    //审核时间
    public String auditTime;
    //审核人
    public String auditer;
    //创建时间
    public String createTime;
    //id
    public int id;
    //图片地址
    public String photo;
    //状态
    public int status;
    //图片类型
    public int type;
    //用户id
    public int userId;
    //私密照烧毁数量
    public int burnedNum;
    //是否当前用户
    public int selfFlag;


    /**
     * Reads fields in exactly the order writeToParcel writes them. If a field is inserted or moved
     * on one side only, every later read picks up a neighbouring value. For example, photo would
     * receive what was written for status.
     */
    public MyAlbumBean(Parcel in) {
        auditReason = in.readString();
        auditStatus = in.readInt();
        auditTime = in.readString();
        auditer = in.readString();
        createTime = in.readString();
        id = in.readInt();
        photo = in.readString();
        status = in.readInt();
        type = in.readInt();
        userId = in.readInt();
        burnedNum = in.readInt();
        selfFlag = in.readInt();
    }

    /**
     * Leaves every string null and every int zero until the public fields are assigned.
     */
    public MyAlbumBean() {

    }

    /**
     * The Parcel framework calls this to rebuild instances; newArray only allocates an array of
     * the given size filled with nulls.
     */
    public static final Creator<MyAlbumBean> CREATOR = new Creator<MyAlbumBean>() {
        @Override
        public MyAlbumBean createFromParcel(Parcel in) {
            return new MyAlbumBean(in);
        }

        @Override
        public MyAlbumBean[] newArray(int size) {
            return new MyAlbumBean[size];
        }
    };

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only setter here; any other field changes only by direct assignment to the public field.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public int getBurnedNum() {
        return burnedNum;
    }

    public int getSelfFlag() {
        return selfFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are allowed, since Parcel.writeString records a null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(auditReason);
        dest.writeInt(auditStatus);
        dest.writeString(auditTime);
        dest.writeString(auditer);
        dest.writeString(createTime);
        dest.writeInt(id);
        dest.writeString(photo);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeInt(userId);
        dest.writeInt(burnedNum);
        dest.writeInt(selfFlag);
    }


    @Override
    public String toString() {
        return "MyAlbumBean{" +
                "auditReason='" + auditReason + '\'' +
                ", auditStatus=" + auditStatus +
                ", auditTime='" + auditTime + '\'' +
                ", auditer='" + auditer + '\'' +
                ", createTime='" + createTime + '\'' +
                ", id=" + id +
                ", photo='" + photo + '\'' +
                ", status=" + status +
                ", type=" + type +
                ", userId=" + userId +
                ", burnedNum=" + burnedNum +
                ", selfFlag=" + selfFlag +
                '}';
    }
}
