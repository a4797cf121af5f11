/*
 * Holds a hot city's name together with a nullable checked flag, and lets it cross a Parcel.
 */
package com.alnobex.nuai.ui.index0.city;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 热门城市Bean
 */
public class HotCityBean implements Parcelable {

    public String name;
    /**
     * Boxed so that it can also be unset (null), not only true or false.
     */
    public Boolean checked;

    public HotCityBean() {
    }

    public HotCityBean(Parcel in) {
        name = in.readString();
        byte tmpChecked = in.readByte();
        // The flag is tri-state: byte 0 means null, 1 means true, and any other value means false.
        // For example, false is written as 2 and reads back as false, and null survives the round
        // trip.
        checked = tmpChecked == 0 ? null : tmpChecked == 1;
    }

    public String getName() {
        return name;
    }


    public Boolean getChecked() {
        return checked;
    }

    public static final Creator<HotCityBean> CREATOR = new Creator<HotCityBean>() {
        @Override
        public HotCityBean createFromParcel(Parcel in) {
            return new HotCityBean(in);
        }

        @Override
        public HotCityBean[] newArray(int size) {
            return new HotCityBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (checked == null ? 0 : checked ? 1 : 2));
    }
}
