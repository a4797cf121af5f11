/*
 * Describes a paged request to the user-visit page endpoint and the reply it maps to. A caller
 * sets the page with setParameters and can change the page size with setPageSize. Both setters
 * return this, so they chain before the request is sent. The reply lands in Bean, a total plus one
 * ListDTO per visit record. toString on both types prints every field, which suits logging. Only
 * the total is kept when a Bean passes through a Parcel.
 */
package com.alnobex.nuai.ui.index3.viewme;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 访客接口
 */
public final class ViewMeApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-visit/page";
    }


    /**
     * Defaults to 0, not 1, so a caller that never calls setParameters sends page 0.
     */
    public int pageNo;

    /**
     * Four rows per page unless setPageSize is called. The value is sent exactly as given.
     */
    public int pageSize = 4;

    public ViewMeApi setParameters(int page) {
        pageNo = page;
        return this;
    }

    public ViewMeApi setPageSize(int pageSize) {
         this.pageSize = pageSize;
        return this;
    }


    public static final class Bean implements Parcelable {
        /**
         * Mirrors writeToParcel, which writes only total. A Bean recreated here therefore has a
         * null list, and getList returns null.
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

        public int getTotal() {
            return total;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public int total;
        public List<ListDTO> list;

        /**
         * The list part comes from the List's own toString, which calls ListDTO.toString for each
         * element, so logging a Bean prints every row in full.
         */
        @Override
        public String toString() {
            return "Bean{" +
                    "total=" + total +
                    ", list=" + list +
                    '}';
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
         * One visit record. Fields, toString and getters are declared in mixed order. Some fields,
         * such as birthday, mobile, toUid and updateTime, have no getter and can only be read
         * through the public field.
         */
        public static class ListDTO {

            public int age;
            public String avatar;
            public String birthday;
            public String curCity;
            public int gender;
            public String height;
            public int id;
            public int isVip;
            public String nickname;
            public int uid;
            public String updateTimeStr;
            public String weight;
            /**
             * Reads fields declared both above and below this method, which is legal because
             * fields belong to the whole object. String fields are wrapped in single quotes, so a
             * null one prints as 'null'.
             */
            @Override
            public String toString() {
                return "ListDTO{" +
                        "age=" + age +
                        ", avatar='" + avatar + '\'' +
                        ", birthday='" + birthday + '\'' +
                        ", curCity='" + curCity + '\'' +
                        ", goddessStatus=" + goddessStatus +
                        ", height='" + height + '\'' +
                        ", id=" + id +
                        ", idcardStatus=" + idcardStatus +
                        ", isOnline=" + isOnline +
                        ", isVip=" + isVip +
                        ", mobile='" + mobile + '\'' +
                        ", nickname='" + nickname + '\'' +
                        ", number=" + number +
                        ", realStatus=" + realStatus +
                        ", toUid=" + toUid +
                        ", uid=" + uid +
                        ", gender=" + gender +
                        ", updateTime='" + updateTime + '\'' +
                        ", updateTimeStr='" + updateTimeStr + '\'' +
                        ", weight='" + weight + '\'' +
                        '}';
            }

            /**
             * These fields are still part of each parsed row even though they sit after toString.
             * Apart from idcardStatus-style flags read directly, only the public fields give
             * access to them.
             */
            public int goddessStatus;
            public int idcardStatus;
            public int isOnline;
            public String mobile;
            public int number;
            public int realStatus;
            public int toUid;
            public String updateTime;

            public int getAge() {
                return age;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCurCity() {
                return curCity;
            }

            public String getHeight() {
                return height;
            }

            public int getId() {
                return id;
            }

            public int getIsVip() {
                return isVip;
            }

            public String getNickname() {
                return nickname;
            }

            public int getRealStatus() {
                return realStatus;
            }

            public int getUid() {
                return uid;
            }

            public String getUpdateTimeStr() {
                return updateTimeStr;
            }

            public int getGender() {
                return gender;
            }

            public String getWeight() {
                return weight;
            }
        }
    }
}
