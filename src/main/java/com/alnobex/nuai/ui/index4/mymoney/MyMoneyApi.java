/*
 * Requests money figures for an account from a fixed path; the request sets no fields of its own.
 * The reply is held in Bean, whose six string fields are parcelled in one fixed sequence shared by
 * its Parcel constructor and writeToParcel.
 */
package com.alnobex.nuai.ui.index4.mymoney;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class MyMoneyApi implements IRequestApi {

    public static final class Bean implements Parcelable {
        /**
         * Reads all fields in the order writeToParcel writes them.
         */
        public Bean(Parcel in) {
            gold = in.readString();
            money = in.readString();
            userId = in.readString();
            minMoney = in.readString();
            alipayAccount = in.readString();
            alipayName = in.readString();
        }

        public Bean() {}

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

        /**
         * Only gold and money have getters; the other fields are read directly as public fields.
         */
        public String getGold() {
            return gold;
        }

        public String getMoney() {
            return money;
        }

        public String gold; //钻石
        public String money; //余额
        public String userId;
        public String minMoney; //最低提现金额
        public String alipayAccount;
        public String alipayName;


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must list the six strings in the order the Parcel constructor reads them; the amounts
         * stay strings, so no number parsing happens at this point.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gold);
            dest.writeString(money);
            dest.writeString(userId);
            dest.writeString(minMoney);
            dest.writeString(alipayAccount);
            dest.writeString(alipayName);
        }
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/money-log/getMyMoney";
    }

}
