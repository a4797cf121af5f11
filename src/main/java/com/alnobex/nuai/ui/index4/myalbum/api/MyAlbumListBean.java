/*
 * Wraps one page of album results: total is the overall item count and list holds the MyAlbumBean
 * entries for this page. The class is Parcelable, so a whole page can be handed between components
 * along with its nested beans.
 */
package com.alnobex.nuai.ui.index4.myalbum.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class MyAlbumListBean implements Parcelable {
    //总数据条数
    public int total;
    //列表
    public List<MyAlbumBean> list;


    /**
     * Reads in the same order writeToParcel writes: total first, then the typed list. A list that
     * was null when written with writeTypedList comes back as null, not as an empty list.
     */
    public MyAlbumListBean(Parcel in) {
        total = in.readInt();
        list = in.createTypedArrayList(MyAlbumBean.CREATOR);
    }

    public MyAlbumListBean() {

    }

    public static final Creator<MyAlbumListBean> CREATOR = new Creator<MyAlbumListBean>() {
        @Override
        public MyAlbumListBean createFromParcel(Parcel in) {
            return new MyAlbumListBean(in);
        }

        @Override
        public MyAlbumListBean[] newArray(int size) {
            return new MyAlbumListBean[size];
        }
    };

    public int getTotal() {
        return total;
    }

    public List<MyAlbumBean> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeTypedList(list);
    }


    @Override
    public String toString() {
        return "MyAlbumListBean{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }

}
