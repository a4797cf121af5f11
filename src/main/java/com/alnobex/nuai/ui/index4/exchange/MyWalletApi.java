/*
 * Describes a parameterless request to the member wallet endpoint and a Parcelable Bean for the
 * reply, holding gold, money and userId as strings. The Bean can pass between Android components
 * through a Parcel.
 */
package com.alnobex.nuai.ui.index4.exchange;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class MyWalletApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/money-log/getMyMoney";
    }

    /**
     * Reply model whose three string fields go into a Parcel and come back out in one fixed order.
     */
    public static final class Bean implements Parcelable {
        public String gold;
        public String money;
        public String userId;

        /**
         * Reads gold, money, userId in the order writeToParcel wrote them; reordering either side
         * swaps the values.
         */
        public Bean(Parcel in) {
            gold = in.readString();
            money = in.readString();
            userId = in.readString();
        }

        public Bean() {
        }

        public String getGold() {
            return gold;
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

            dest.writeString(gold);
            dest.writeString(money);
            dest.writeString(userId);

        }
    }
}
