/*
 * Names the visitor-list request path and defines Bean, a reply holding a count and a list of
 * strings, which can also be parceled.
 */
package com.alnobex.nuai.ui.index0.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * @apiNote 有多少人看过我
 */
public final class ViewMeInfoApi implements IRequestApi {

    @Override
    @NonNull
    public String getApi() {
        return "api/index/visitlist";
    }

    public static final class Bean implements Parcelable {
        public int count;
        public List<String> list;

        public Bean(Parcel in) {
            count = in.readInt();
            // createStringArrayList pairs with writeStringList below. A null list is written as a
            // negative length and read back as null, not as an empty list.
            list = in.createStringArrayList();
        }

        /**
         * Leaves count at 0 and list null until they are filled in.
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
            dest.writeInt(count);
            dest.writeStringList(list);
        }
    }
}
