/*
 * Carries five plain values and makes them Parcelable, so Android can flatten an instance into a
 * Parcel and rebuild it through CREATOR; the Parcel constructor and writeToParcel must handle the
 * fields in the same sequence.
 */
package com.alnobex.nuai.ui.index4.vip.ruler;

import android.os.Parcel;
import android.os.Parcelable;

public class RulerBean implements Parcelable {

    @Override
    public String toString() {
        return "RulerBean{" +
                "signAmount=" + signAmount +
                ", period=" + period +
                ", signName='" + signName + '\'' +
                ", appName='" + appName + '\'' +
                ", deadLine=" + deadLine +
                '}';
    }

    public int signAmount;
    public int period;
    public String signName;
    public String appName;
    public int deadLine;

    /**
     * Reads fields in exactly the order writeToParcel wrote them (int, int, string, string, int);
     * changing one side without the other makes every later value land in the wrong field or fail
     * to decode.
     */
    public RulerBean(Parcel in) {
        signAmount = in.readInt();
        period = in.readInt();
        signName = in.readString();
        appName = in.readString();
        deadLine = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(signAmount);
        dest.writeInt(period);
        dest.writeString(signName);
        dest.writeString(appName);
        dest.writeInt(deadLine);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild a bean and newArray to allocate typed arrays; the
     * framework finds this field only by the public static name CREATOR.
     */
    public static final Creator<RulerBean> CREATOR = new Creator<RulerBean>() {
        @Override
        public RulerBean createFromParcel(Parcel in) {
            return new RulerBean(in);
        }

        @Override
        public RulerBean[] newArray(int size) {
            return new RulerBean[size];
        }
    };

    public int getSignAmount() {
        return signAmount;
    }

    public int getPeriod() {
        return period;
    }

    public String getSignName() {
        return signName;
    }

    public String getAppName() {
        return appName;
    }

    public int getDeadLine() {
        return deadLine;
    }

}
