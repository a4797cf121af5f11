/*
 * Requests one page of the blacklist: the caller sets the page number, while the page size stays
 * at 10. The nested Bean holds a total count and a list of ListDTO entries. Both classes implement
 * Parcelable, so a page of results can be passed between Android components, and each Parcel
 * constructor must read fields in the same order that its writeToParcel writes them.
 */
package com.alnobex.nuai.ui.index4.setting.blacklist;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public final class BlackListApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-black/page";
    }

    /**
     * The constructor does not set pageNo, so it is 0 until setParameters runs. No setter exists
     * for pageSize, so it stays 10 unless the public field is assigned directly.
     */
    public int pageNo;
    public int pageSize = 10;

    public BlackListApi setParameters(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public static final class Bean implements Parcelable {

        /**
         * The list is written with writeTypedList and rebuilt through ListDTO.CREATOR; a null list
         * is written as a marker and comes back as null rather than as an empty list.
         */
        public int total;
        public List<ListDTO> list;

        public Bean(Parcel in) {
            total = in.readInt();
            list = in.createTypedArrayList(ListDTO.CREATOR);
        }

        public Bean() {
        }

        public int getTotal() {
            return total;
        }

        public List<ListDTO> getList() {
            return list;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(total);
            dest.writeTypedList(list);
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

        /**
         * 黑名单
         */
        public static class ListDTO implements Parcelable {

            /**
             * Reads the thirteen fields, a mix of strings and ints, in the exact order
             * writeToParcel writes them. Reading an int where a string was written would misalign
             * every later field.
             */
            public ListDTO(Parcel in) {
                avatar = in.readString();
                blackUid = in.readInt();
                createTime = in.readString();
                createTimeStr = in.readString();
                goddessStatus = in.readInt();
                id = in.readString();
                idcardStatus = in.readInt();
                isVip = in.readInt();
                mobile = in.readString();
                nickname = in.readString();
                realStatus = in.readInt();
                reason = in.readString();
                uid = in.readInt();
            }

            public ListDTO() {
            }

            /**
             * Only avatar, blackUid and nickname have getters; the other fields are reached
             * through their public names.
             */
            public String getAvatar() {
                return avatar;
            }

            public int getBlackUid() {
                return blackUid;
            }

            public String getNickname() {
                return nickname;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(avatar);
                dest.writeInt(blackUid);
                dest.writeString(createTime);
                dest.writeString(createTimeStr);
                dest.writeInt(goddessStatus);
                dest.writeString(id);
                dest.writeInt(idcardStatus);
                dest.writeInt(isVip);
                dest.writeString(mobile);
                dest.writeString(nickname);
                dest.writeInt(realStatus);
                dest.writeString(reason);
                dest.writeInt(uid);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ListDTO> CREATOR = new Creator<ListDTO>() {
                @Override
                public ListDTO createFromParcel(Parcel in) {
                    return new ListDTO(in);
                }

                @Override
                public ListDTO[] newArray(int size) {
                    return new ListDTO[size];
                }
            };

            /**
             * These fields are declared after the CREATOR, but declaration order has no effect on
             * the parcel layout, which only the constructor and writeToParcel define.
             */
            public String avatar;
            public int blackUid;
            public String createTime;
            public String createTimeStr;
            public int goddessStatus;
            public String id;
            public int idcardStatus;
            /**
             * isVip and the three status fields are plain ints, so they are 0 when a ListDTO is
             * built with the no-argument constructor.
             */
            public int isVip;
            public String mobile;
            public String nickname;
            public int realStatus;
            public String reason;
            public int uid;

        }
    }

}
