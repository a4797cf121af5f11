/*
 * Describes a paged request to the user-follow page endpoint and the shape of its reply. A caller
 * sets the page number on a new instance, and the reply maps into Bean, a total plus one ListDTO
 * per followed user. Bean can be passed through a Parcel, but only its total survives that trip.
 */
package com.alnobex.nuai.ui.index3.special;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 特别关心接口
 */
public final class SpecialApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-follow/page";
    }

    /**
     * Pages count from 1 here, so a fresh instance asks for the first page.
     */
    public int pageNo = 1;

    /**
     * No setter changes this, so every request asks for 10 rows.
     */
    public int pageSize = 10;

    public SpecialApi setParameters(int page) {
        pageNo = page;
        return this;
    }

    public static final class Bean implements Parcelable {
        /**
         * Reads back only the single int that writeToParcel writes, so a Bean rebuilt from a
         * Parcel has list set to null and getList returns null.
         */
        public Bean(Parcel in) {
            total = in.readInt();
        }

        public Bean() {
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

        public int total;

        public List<ListDTO> list;

        public int getTotal() {
            return total;
        }

        public List<ListDTO> getList() {
            return list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        // Only the total is parcelled; the list is not written.
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(total);
        }

        /**
         * One row of the reply. Its getters return the raw fields with no conversion.
         */
        public static class ListDTO {

            public String avatar;
            public int followUid;;
            public int idcardStatus;
            public int isVip;
            public int realStatus;
            public String nickname;
            public int goddessStatus;
            public String bio;

            public String getAvatar() {
                return avatar;
            }

            public String getBio() { return bio; }

            public int getFollowUid() { return followUid; }

            public int getGoddessStatus() { return goddessStatus; }

            public int getIdcardStatus() { return idcardStatus; }

            public int getIsVip() { return isVip; }

            public String getNickname() { return nickname; }

            public int getRealStatus() { return realStatus; }
        }
    }
}
