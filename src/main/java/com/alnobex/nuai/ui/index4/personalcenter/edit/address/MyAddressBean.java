/*
 * Holds one chosen address as province, city and area ids with their names, short names and a
 * combined full name, and passes it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must move the fields in the same order, three ints and then six
 * strings, or values land in the wrong fields. The CREATOR rebuilds instances through that
 * constructor.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.address;

import android.os.Parcel;
import android.os.Parcelable;

public class MyAddressBean implements Parcelable {
    /**
     * The ids stay 0 when the no-argument constructor is used and nothing sets them.
     */
    public int province_id;
    public int city_id;
    public int area_id;
    public String provinceShortName;
    public String cityShortName;
    public String province_name;
    public String city_name;
    public String area_name;
    public String full_name;

    /**
     * Reads in exactly the order that writeToParcel writes: province_id, city_id and area_id, then
     * the province, city, area and full names, then the two short names. Adding a field means
     * adding it at the same position in both methods.
     */
    public MyAddressBean(Parcel in)
    {
        province_id = in.readInt();
        city_id = in.readInt();
        area_id = in.readInt();
        province_name = in.readString();
        city_name = in.readString();
        area_name = in.readString();
        full_name = in.readString();
        provinceShortName = in.readString();
        cityShortName = in.readString();
    }

    /**
     * Android finds this static field by name to unmarshal the class; newArray only allocates, so
     * every slot starts as null.
     */
    public static final Creator<MyAddressBean> CREATOR = new Creator<MyAddressBean>()
    {

        @Override
        public MyAddressBean createFromParcel(Parcel source) {
            return new MyAddressBean(source);
        }

        @Override
        public MyAddressBean[] newArray(int size) {
            return new MyAddressBean[size];
        }
    };

    /**
     * Leaves all strings null and all ids 0, so callers fill the bean through setters or the
     * public fields.
     */
    public MyAddressBean() {
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getProvinceShortName() {
        return provinceShortName;
    }

    public void setProvinceShortName(String provinceShortName) {
        this.provinceShortName = provinceShortName;
    }

    public String getCityShortName() {
        return cityShortName;
    }

    public void setCityShortName(String cityShortName) {
        this.cityShortName = cityShortName;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(province_id);
        dest.writeInt(city_id);
        dest.writeInt(area_id);
        dest.writeString(province_name);
        dest.writeString(city_name);
        dest.writeString(area_name);
        dest.writeString(full_name);
        dest.writeString(provinceShortName);
        dest.writeString(cityShortName);
    }

    @Override
    public String toString() {
        return "MyAddressBean{" +
                "province_id=" + province_id +
                ", city_id=" + city_id +
                ", area_id=" + area_id +
                ", province_name='" + province_name + '\'' +
                ", provinceShortName='" + provinceShortName + '\'' +
                ", cityShortName='" + cityShortName + '\'' +
                ", city_name='" + city_name + '\'' +
                ", area_name='" + area_name + '\'' +
                ", full_name='" + full_name + '\'' +
                '}';
    }
}
