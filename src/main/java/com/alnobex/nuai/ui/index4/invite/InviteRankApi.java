/*
 * Fetches the invitation reward ranking with no parameters; each Bean is one ranking row. It holds
 * an avatar, a mobile, num, amount, index and diy. Beans can cross components through a Parcel,
 * and index is the only field with a setter, so it can be changed after the row is built.
 */
package com.alnobex.nuai.ui.index4.invite;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class InviteRankApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/reward-rank";
    }

    public static final class Bean implements Parcelable {

        public String avatar;
        public int num;
        public String mobile;
        public int amount;

        /**
         * Set through Bean(int diy) and sent through the Parcel; no code here reads it beyond its
         * getter and toString.
         */
        public int diy;


        public static final Parcelable.Creator<Bean> CREATOR = new Parcelable.Creator<Bean>() {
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
         * Declared after CREATOR but written to the Parcel between amount and diy.
         */
        public int index;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(avatar);
            dest.writeInt(num);
            dest.writeString(mobile);
            dest.writeInt(amount);
            dest.writeInt(index);
            dest.writeInt(diy);

        }

        public Bean() {
        }

        /**
         * Builds a row with only diy set, so avatar and mobile are null and num, amount and index
         * are 0. For example, new Bean(3) gives diy 3 and everything else at its default.
         */
        public Bean(int diy) {
            this.diy = diy;
        }

        /**
         * Each read matches the write at the same position; adding a field means adding it at the
         * same spot in both methods.
         */
        public Bean(Parcel in) {
            avatar = in.readString();
            num = in.readInt();
            mobile = in.readString();
            amount = in.readInt();
            index = in.readInt();
            diy = in.readInt();
        }

        @Override
        public String toString() {
            return "Bean{" +
                    "avatar='" + avatar + '\'' +
                    ", num=" + num +
                    ", mobile='" + mobile + '\'' +
                    ", amount=" + amount +
                    ", index=" + index +
                    ", diy=" + diy +
                    '}';
        }

        public String getAvatar() {
            return avatar;
        }

        public int getNum() {
            return num;
        }

        public String getMobile() {
            return mobile;
        }

        public int getAmount() {
            return amount;
        }

        public int getIndex() {
            return index;
        }

        /**
         * The one setter on the row, so index can be filled in after the Bean is built.
         */
        public void setIndex(int index) {
            this.index = index;
        }

        public int getDiy() {
            return diy;
        }
    }
}
