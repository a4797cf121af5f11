/*
 * Fetches the current user's invitation earnings and payout details with no parameters. The reply
 * Bean holds gold, income, the Alipay account and name, and minMoney, all as strings. It goes into
 * and out of a Parcel in declaration order, and getters expose four of the five fields.
 */
package com.alnobex.nuai.ui.index4.invite;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class InviteMoneyApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/money-log/getMyInvitationGold";
    }


    public static final class Bean implements Parcelable {

        /**
         * Money values stay strings here, so any arithmetic on them needs parsing first.
         */
        public String gold;
        public String income;
        public String alipayAccount;
        public String alipayName;
        public String minMoney;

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
            dest.writeString(income);
            dest.writeString(alipayAccount);
            dest.writeString(alipayName);
            dest.writeString(minMoney);

        }

        public Bean() {
        }

        /**
         * Reads gold, income, alipayAccount, alipayName, minMoney, matching writeToParcel;
         * swapping two reads would silently exchange their values.
         */
        public Bean(Parcel in) {

            gold = in.readString();
            income = in.readString();
            alipayAccount = in.readString();
            alipayName = in.readString();
            minMoney = in.readString();
        }

        public String getGold() {
            return gold;
        }

        public String getAlipayAccount() {
            return alipayAccount;
        }

        public String getMinMoney() {
            return minMoney;
        }

        public String getAlipayName() {
            return alipayName;
        }
    }
}
