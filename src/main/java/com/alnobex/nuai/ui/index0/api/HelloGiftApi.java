/*
 * Names the path of the greeting-gift request and defines Bean, one gift from its reply, which can
 * also cross a Parcel. Bean's Parcel constructor reads its nine fields in the same order
 * writeToParcel writes them. When a field is added, both must be updated in step.
 */
package com.alnobex.nuai.ui.index0.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * @apiNote 打招呼礼物api
 */
public final class HelloGiftApi implements IRequestApi {

    @Override
    @NonNull
    public String getApi() {
        return "api/index/greet";
    }

    public static final class Bean implements Parcelable {
        public int id;
        public String name;
        public int value;
        public int price;
        public String image;
        public String special;
        public int sort;
        public int createtime;
        public int updatetime;

        /**
         * The read order mirrors writeToParcel: id, name, value, price, image, special, sort,
         * createtime, updatetime.
         */
        public Bean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            value = in.readInt();
            price = in.readInt();
            image = in.readString();
            special = in.readString();
            sort = in.readInt();
            createtime = in.readInt();
            updatetime = in.readInt();
        }

        /**
         * Leaves every field at its default (0 or null), so a Bean can be created and then filled
         * field by field.
         */
        public Bean() {
        }

        public static final Creator<Bean> CREATOR = new Creator<Bean>() {
            @Override
            public Bean createFromParcel(Parcel in) {
                return new Bean(in);
            }

            @Override
            public Bean[] newArray(int size) {
                return new Bean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeInt(value);
            dest.writeInt(price);
            dest.writeString(image);
            dest.writeString(special);
            dest.writeInt(sort);
            dest.writeInt(createtime);
            dest.writeInt(updatetime);
        }
    }
}
