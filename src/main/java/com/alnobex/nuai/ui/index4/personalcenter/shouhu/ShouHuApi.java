/*
 * Describes a paged list request for one user and models each returned row as a Parcelable Bean.
 * setParameters sets user_id and pageNo together and returns this. pageSize stays at 10 unless the
 * public field is changed directly.
 */
package com.alnobex.nuai.ui.index4.personalcenter.shouhu;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * Description: 守护列表
 */
public final class ShouHuApi implements IRequestApi {
    public String user_id;
    public int pageSize = 10;
    /**
     * Starts at 0 until setParameters supplies a page number; no range check is made here.
     */
    public int pageNo;

    public ShouHuApi setParameters(String user_id, int pageNo) {
        this.user_id = user_id;
        this.pageNo = pageNo;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "api/usercenter/guardlist";
    }

    public static final class Bean implements Parcelable {
        public int createtime;
        public String id;
        public String nickname;
        public String avatar;
        public int real_status;

        public int getCreatetime() {
            return createtime;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getReal_status() {
            return real_status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here, an int, three strings and an int, must match the Parcel
            // constructor exactly. Swapping any two of the strings would silently exchange id,
            // nickname and avatar on the receiving side.
            dest.writeInt(this.createtime);
            dest.writeString(this.id);
            dest.writeString(this.nickname);
            dest.writeString(this.avatar);
            dest.writeInt(this.real_status);
        }

        public Bean() {
        }

        public Bean(Parcel in) {
            this.createtime = in.readInt();
            this.id = in.readString();
            this.nickname = in.readString();
            this.avatar = in.readString();
            this.real_status = in.readInt();
        }

        /**
         * Android uses this to rebuild rows from a parcel through the Parcel constructor; newArray
         * returns an array of nulls.
         */
        public static final Parcelable.Creator<Bean> CREATOR = new Parcelable.Creator<Bean>() {
            @Override
            public Bean createFromParcel(Parcel source) {
                return new Bean(source);
            }

            @Override
            public Bean[] newArray(int size) {
                return new Bean[size];
            }
        };
    }
}
