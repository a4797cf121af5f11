/*
 * Carries a chosen place as an address plus longitude and latitude strings. It can be passed
 * through a Parcel, or built empty and filled directly.
 */
package com.alnobex.nuai.ui.index1.publish;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectLocationBean implements Parcelable {
    public String address;
    public String longitude;
    public String latitude;

    /**
     * Reads address, then longitude, then latitude, and writeToParcel uses the same order;
     * longitude comes before latitude in both.
     */
    public SelectLocationBean(Parcel in) {
        address = in.readString();
        longitude = in.readString();
        latitude = in.readString();
    }

    public SelectLocationBean() {

    }

    public static final Creator<SelectLocationBean> CREATOR = new Creator<SelectLocationBean>() {
        @Override
        public SelectLocationBean createFromParcel(Parcel in) {
            return new SelectLocationBean(in);
        }

        @Override
        public SelectLocationBean[] newArray(int size) {
            return new SelectLocationBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(longitude);
        dest.writeString(latitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
