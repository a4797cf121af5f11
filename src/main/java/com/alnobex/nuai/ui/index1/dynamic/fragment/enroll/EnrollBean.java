/*
 * Holds one page of enrolled users plus a total count, in a form that can be passed through a
 * Parcel. The outer object writes its list and then its total. Each nested Bean writes fourteen
 * fields in a fixed order, and both constructors read them back in that same order. The getters
 * return the stored values unchanged.
 */
package com.alnobex.nuai.ui.index1.dynamic.fragment.enroll;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class EnrollBean  implements Parcelable {
    /**
     * total is carried separately from list and is not checked against its size.
     */
    public List<Bean> list;
    public int total;

    /**
     * Reads in the same order writeToParcel writes: the typed list first, then the int. Swapping
     * them would misread the stream.
     */
    public EnrollBean(Parcel in) {
        // createTypedArrayList rebuilds each element through Bean.CREATOR, so it pairs with
        // writeTypedList below.
        list = in.createTypedArrayList(Bean.CREATOR);
        total = in.readInt();
    }

    public static final Creator<EnrollBean> CREATOR = new Creator<EnrollBean>() {
        @Override
        public EnrollBean createFromParcel(Parcel in) {
            return new EnrollBean(in);
        }

        @Override
        public EnrollBean[] newArray(int size) {
            return new EnrollBean[size];
        }
    };

    public List<Bean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores the size and then each Bean through its own writeToParcel; a null
        // list is written as a marker and read back as null.
        dest.writeTypedList(list);
        dest.writeInt(total);
    }

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors.
        return 0;
    }

    /**
     * One enrolled user entry. Strings and ints are mixed, so the read and write sequences must
     * stay aligned field by field.
     */
    public static final class Bean implements Parcelable {
        public String activityId;
        public String userId;
        public int status;
        public int id;
        public String createTime;
        public String createTimeStr;
        public String nickname;
        public String avatar;
        public int realStatus;
        public int age;
        public int gender;
        public int isVip;
        public String curCity;
        public String job;

        /**
         * Read order: activityId, userId, status, id, createTime, createTimeStr, nickname, avatar,
         * realStatus, age, gender, isVip, curCity, job. A new field must be inserted at the same
         * position in writeToParcel.
         */
        public Bean(Parcel in) {
            activityId = in.readString();
            userId = in.readString();
            status = in.readInt();
            id = in.readInt();
            createTime = in.readString();
            createTimeStr = in.readString();
            nickname = in.readString();
            avatar = in.readString();
            realStatus = in.readInt();
            age = in.readInt();
            gender = in.readInt();
            isVip = in.readInt();
            curCity = in.readString();
            job = in.readString();
        }

        /**
         * Used by createTypedArrayList in the outer constructor to rebuild each entry.
         */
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

        public String getUserId() {
            return userId;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getRealStatus() {
            return realStatus;
        }

        public int getAge() {
            return age;
        }

        public int getGender() {
            return gender;
        }

        public int getIsVip() {
            return isVip;
        }

        public String getCurCity() {
            return curCity;
        }

        public String getJob() {
            return job;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must mirror the constructor's read order exactly; writing gender before age, for
            // example, would make a reader put the gender value into age.
            dest.writeString(activityId);
            dest.writeString(userId);
            dest.writeInt(status);
            dest.writeInt(id);
            dest.writeString(createTime);
            dest.writeString(createTimeStr);
            dest.writeString(nickname);
            dest.writeString(avatar);
            dest.writeInt(realStatus);
            dest.writeInt(age);
            dest.writeInt(gender);
            dest.writeInt(isVip);
            dest.writeString(curCity);
            dest.writeString(job);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @NonNull
        @Override
        public String toString() {
            // Strings are wrapped in single quotes and ints are not; a null string prints as
            // 'null' inside the quotes.
            return "Bean{" +
                    "activityId='" + activityId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", status=" + status +
                    ", id=" + id +
                    ", createTime='" + createTime + '\'' +
                    ", createTimeStr='" + createTimeStr + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", realStatus=" + realStatus +
                    ", age=" + age +
                    ", gender=" + gender +
                    ", isVip=" + isVip +
                    ", curCity='" + curCity + '\'' +
                    ", job='" + job + '\'' +
                    '}';
        }
    }
}
