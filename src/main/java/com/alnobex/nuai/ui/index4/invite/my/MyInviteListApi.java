/*
 * Describes the paged request for the current member's invite list and the parcelable response
 * that carries it. The caller sets a page number through setParameters, the request reads pageNo
 * and pageSize from the public fields, and the response comes back as a Bean holding a total and a
 * list of ListDTO rows. Bean and ListDTO each write their fields to a Parcel in a fixed order and
 * read them back in that same order, so the two sides must change together.
 */
package com.alnobex.nuai.ui.index4.invite.my;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public final class MyInviteListApi implements IRequestApi  {
    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/getMyInvitePageList";
    }

    /**
     * pageNo stays 0 until setParameters is called, and pageSize stays 10 unless the field is
     * assigned directly.
     */
    public int pageNo;
    public int pageSize = 10;
    /**
     * Returns this so the call can be chained into building the request.
     */
    public MyInviteListApi setParameters(int pageNo){
        this.pageNo = pageNo;
        return this;
    }
     public static final class Bean implements Parcelable {
        public int total;
        public List<ListDTO> list;

        // The total and then the list are parcelled.
        public Bean(Parcel in) {
            total = in.readInt();
            // createTypedArrayList reads back what writeTypedList wrote, and a list written as
            // null comes back as null.
            list = in.createTypedArrayList(ListDTO.CREATOR);
        }

        public Bean() {
        }

        /**
         * Returns the list read back for a Bean rebuilt from a Parcel, as writeToParcel writes it.
         */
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

        public static class ListDTO implements Parcelable {
            public int userId;
            public int gender;
            public String mobile;
            public String status;
            public int money;

            /**
             * Reads gender, mobile, money, status and userId in the same order writeToParcel
             * writes them. Swapping two reads of the same type, such as money and userId, would
             * mix up their values without any error.
             */
            public ListDTO(Parcel in) {
                gender = in.readInt();
                mobile = in.readString();
                money = in.readInt();
                status = in.readString();
                userId  = in.readInt();
            }

            public ListDTO() {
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

            public String getMobile() {
                return mobile;
            }

            public int getMoney() {
                return money;
            }

            public String getStatus() {return status;}
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(@NonNull Parcel dest, int flags) {
                dest.writeInt(gender);
                dest.writeString(mobile);
                dest.writeInt(money);
                dest.writeString(status);
                dest.writeInt(userId);
            }
        }
    }
}
