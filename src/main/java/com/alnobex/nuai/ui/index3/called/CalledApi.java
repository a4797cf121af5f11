/*
 * Describes a paged request for the incoming-call list and the Bean each list entry is read into.
 * The caller sets the page number with setParameters before sending, while the page size stays at
 * ten unless the public field is changed directly; Bean can be passed between Android components
 * through a Parcel.
 */
package com.alnobex.nuai.ui.index3.called;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 *  我的来电
 */
public final class CalledApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "api/usercenter/calllist";
    }

    /**
     * Page number chosen by the caller; it stays 0 until setParameters is called, and nothing here
     * checks its range.
     */
    public int pageNo;
    public CalledApi setParameters(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public int pageSize = 10;

    public static final class Bean implements Parcelable {

        public String desc;
        public String user_id;
        public String nickname;
        public String avatar;
        public String createtime;

        public String getDesc() {
            return desc;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreatetime() {
            return createtime;
        }

        /**
         * Reads the five strings in exactly the order writeToParcel writes them; changing one
         * order without the other shifts every field into the wrong slot.
         */
        public Bean(Parcel in) {
            desc = in.readString();
            user_id = in.readString();
            nickname = in.readString();
            avatar = in.readString();
            createtime = in.readString();
        }

        public Bean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(desc);
            dest.writeString(user_id);
            dest.writeString(nickname);
            dest.writeString(avatar);
            dest.writeString(createtime);
        }

        @Override
        public int describeContents() {
            return 0;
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

    }

}
