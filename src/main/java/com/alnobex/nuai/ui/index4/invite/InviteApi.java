/*
 * Fetches the current user's invitation data with no parameters. The reply Bean carries an int id,
 * an invite code and two money amounts as strings. A nested RankListDTO describes one ranking row.
 * Both classes write their fields to a Parcel and read them back in the same fixed order.
 */
package com.alnobex.nuai.ui.index4.invite;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class InviteApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/getMyInvitation";
    }


    public static final class Bean implements Parcelable {

        public int id;
        /**
         * The remaining reply fields are strings; only id is an int.
         */
        public String introcode;
        public String money;
        public String balance;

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

        public String getMoney() {
            return money;
        }

        public String getBalance() {
            return balance;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeInt(id);
            dest.writeString(introcode);
            dest.writeString(money);
            dest.writeString(balance);

        }

        public Bean() {
        }

        /**
         * A Parcel carries no field names, so the reads must follow the write order exactly: id,
         * introcode, money, balance.
         */
        public Bean(Parcel in) {
            id = in.readInt();
            introcode = in.readString();
            money = in.readString();
            balance = in.readString();
        }






        /**
         * One ranking row with a string avatar and mobile and five int counters; each int defaults
         * to 0 when not set.
         */
        public static class RankListDTO implements Parcelable {
            public String avatar;
            public String mobile;
            public int money;
            public int num;

            public int diy;


            public static final Creator<RankListDTO> CREATOR = new Creator<RankListDTO>() {
                @Override
                public RankListDTO createFromParcel(Parcel in) {
                    return new RankListDTO(in);
                }

                @Override
                public RankListDTO[] newArray(int size) {
                    return new RankListDTO[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

                dest.writeString(avatar);
                dest.writeString(mobile);
                dest.writeInt(money);
                dest.writeInt(num);
                dest.writeInt(userId);
                dest.writeInt(index);
                dest.writeInt(diy);

            }

            public RankListDTO() {
            }

            /**
             * The seven reads mirror writeToParcel one for one; a missing or extra read shifts
             * every later value.
             */
            public RankListDTO(Parcel in) {
                avatar = in.readString();
                mobile = in.readString();
                money = in.readInt();
                num = in.readInt();
                userId = in.readInt();
                index = in.readInt();
                diy = in.readInt();
            }
            public int userId;
            public int index;
        }
    }
}
