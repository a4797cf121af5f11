/*
 * Wraps a MyAlbumBean together with a view type, so a multi-type list adapter can pick a layout
 * for each row. getItemType returns mineType, which defaults to 1. The class is also Parcelable
 * and writes the album bean as a nested parcelable inside its own parcel.
 */
package com.alnobex.nuai.ui.index4.myalbum.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyMultiAlbumBean implements MultiItemEntity, Parcelable {
    public MyAlbumBean albumBean;
    public int mineType = 1;

    /**
     * Reads the nested bean using MyAlbumBean's class loader and then reads mineType, matching the
     * order in writeToParcel. An albumBean that was null when written comes back as null.
     */
    public MyMultiAlbumBean(Parcel in) {
        albumBean = in.readParcelable(MyAlbumBean.class.getClassLoader());
        mineType = in.readInt();
    }

    /**
     * Leaves albumBean null and mineType at 1.
     */
    public MyMultiAlbumBean() {

    }

    public static final Creator<MyMultiAlbumBean> CREATOR = new Creator<MyMultiAlbumBean>() {
        @Override
        public MyMultiAlbumBean createFromParcel(Parcel in) {
            return new MyMultiAlbumBean(in);
        }

        @Override
        public MyMultiAlbumBean[] newArray(int size) {
            return new MyMultiAlbumBean[size];
        }
    };

    public MyMultiAlbumBean(MyAlbumBean albumBean, int mineType) {
        this.albumBean = albumBean;
        this.mineType = mineType;
    }

    public MyAlbumBean getAlbumBean() {
        return albumBean;
    }

    public int getMineType() {
        return mineType;
    }

    @Override
    public int getItemType() {
        return mineType;
    }

    @Override
    public String toString() {
        return "MyMultiAlbumBean{" +
                "albumBean=" + albumBean +
                ", mineType=" + mineType +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(albumBean, flags);
        dest.writeInt(mineType);
    }
}
