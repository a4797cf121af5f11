/*
 * Describes the request for the base configuration endpoint and the Bean that holds one
 * configuration entry. getApi gives the request layer its relative path. Bean can move between
 * Android components as a Parcelable, writing and reading its five fields in one fixed order.
 */
package com.alnobex.nuai.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class BaseConfigApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/system/base-config/get";
    }

    public static final class Bean implements Parcelable {
        public String configValue;
        public String configDesc;
        public int status;
        public int id;
        public String configKey;

        public String getConfigValue() {
            return configValue;
        }

        public Bean() {
        }

        /**
         * Reads the fields in the exact order writeToParcel writes them: string, string, int, int,
         * string. Changing one order without the other shifts every later value.
         */
        public Bean(Parcel in) {
            configValue = in.readString();
            configDesc = in.readString();
            status = in.readInt();
            id = in.readInt();
            configKey = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.configValue);
            dest.writeString(this.configDesc);
            dest.writeInt(this.status);
            dest.writeInt(this.id);
            dest.writeString(this.configKey);
        }

        /**
         * Parcel uses this to rebuild beans; newArray only allocates an array of nulls of the
         * requested size.
         */
        public static final Creator<Bean> CREATOR = new Creator<Bean>() {
            @Override
            public Bean createFromParcel(Parcel source) {
                return new Bean(source);
            }

            @Override
            public Bean[] newArray(int size) {
                return new Bean[size];
            }
        };
    }
}
