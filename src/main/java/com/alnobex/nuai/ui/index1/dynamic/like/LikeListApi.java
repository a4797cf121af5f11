/*
 * Describes the request for one page of a post's likes and holds the parcelable entry type for
 * each like. The request carries the post id and page number, set together through setParameters,
 * with a page size of 30. Bean can be built empty or rebuilt from a Parcel, reading nine fields in
 * the order writeToParcel writes them.
 */
package com.alnobex.nuai.ui.index1.dynamic.like;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class LikeListApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "api/topicdongtai/dongtaigoodlist";
    }

    public int pageNo;
    /**
     * The page size stays 30 unless a caller assigns the field directly, and pageNo stays 0 until
     * setParameters is called.
     */
    public int pageSize = 30;
    public int id;

    /**
     * Returns this so the call can be chained.
     */
    public LikeListApi setParameters(int id, int page) {
        this.id = id;
        this.pageNo = page;
        return this;
    }

    public static final class Bean implements Parcelable {

        public int id;
        public int dt_id;
        public int user_id;
        public String createtime;
        public String nickname;
        public String avatar;
        public int gender;
        /**
         * birthday is held as an int, not a string, and is parceled with readInt and writeInt.
         */
        public int birthday;
        public int count;

        public int getUser_id() {
            return user_id;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public int getCount() {
            return count;
        }

        /**
         * Leaves every field at its default, 0 or null.
         */
        public Bean() {

        }

        /**
         * Read order: id, dt_id, user_id, createtime, nickname, avatar, gender, birthday, count.
         * It must match writeToParcel one to one.
         */
        public Bean(Parcel in) {
            id = in.readInt();
            dt_id = in.readInt();
            user_id = in.readInt();
            createtime = in.readString();
            nickname = in.readString();
            avatar = in.readString();
            gender = in.readInt();
            birthday = in.readInt();
            count = in.readInt();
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
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(dt_id);
            dest.writeInt(user_id);
            dest.writeString(createtime);
            dest.writeString(nickname);
            dest.writeString(avatar);
            dest.writeInt(gender);
            dest.writeInt(birthday);
            dest.writeInt(count);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
