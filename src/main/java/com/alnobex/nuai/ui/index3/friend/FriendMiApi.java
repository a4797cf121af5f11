/*
 * Describes the same paged intimate-friends request as FriendApi, but lets the caller pick the
 * type with a chained setter alongside the page number. Its Bean has the same fields and the same
 * Parcel layout as FriendApi.Bean, yet exposes no getters, so readers use its public fields.
 */
package com.alnobex.nuai.ui.index3.friend;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 *  密友
 */
public final class FriendMiApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "api/usercenter/intimacyfriends";
    }

    public int pageNo;
    public FriendMiApi setParameters(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public int pageSize = 10;

    /**
     * Defaults to 0, the value FriendApi always sends; setType returns this so it can be chained
     * after setParameters.
     */
    public int type = 0;
    public FriendMiApi setType(int type) {
        this.type = type;
        return this;
    }

    public static final class Bean implements Parcelable {

        public String user_id;
        public String value;
        public String updatetime;
        public String nickname;
        public String avatar;
        public String age;
        public int gender;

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

        /**
         * Field order here must match writeToParcel exactly: six strings, then gender, then
         * real_status.
         */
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
         * Written and read as the last int of the Parcel, right after gender.
         */
        public int real_status;

    }

}
