/*
 * Describes a paged request for the intimate-friends list, sending a page number, a page size of
 * ten and a type of 0, plus the Bean each friend entry is read into. Bean writes its fields to a
 * Parcel and reads them back in the same order so it can cross Android component boundaries.
 */
package com.alnobex.nuai.ui.index3.friend;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 *  女友列表
 */
public final class FriendApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "api/usercenter/intimacyfriends";
    }

    public int pageNo;
    public FriendApi setParameters(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public int pageSize = 10;

    /**
     * Unlike FriendMiApi, which calls the same endpoint, this class has no setter for type, so it
     * stays 0 unless the public field is assigned directly.
     */
    public int type = 0;

    public static final class Bean implements Parcelable {

        public String user_id;
        public String value;
        public String updatetime;
        public String nickname;
        public String avatar;
        public String age;
        public int gender;

        public String getUser_id() {
            return user_id;
        }

        public String getValue() {
            return value;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Writes six strings and then two ints; real_status is written last even though it is
         * declared after CREATOR, and the Parcel constructor must read it last too.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_id);
            dest.writeString(value);
            dest.writeString(updatetime);
            dest.writeString(nickname);
            dest.writeString(avatar);
            dest.writeString(age);
            dest.writeInt(gender);
            dest.writeInt(real_status);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Bean() {
        }

        public Bean(Parcel in) {
            user_id = in.readString();
            value = in.readString();
            updatetime = in.readString();
            nickname = in.readString();
            avatar = in.readString();
            age = in.readString();
            gender = in.readInt();
            real_status = in.readInt();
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

        /**
         * Declared after the parcelling code but still part of the Parcel layout, as its final int
         * after gender.
         */
        public int real_status;

        public int getReal_status() {
            return real_status;
        }

    }

}
