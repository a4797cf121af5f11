/*
 * Builds a paged request for the activity signPage endpoint and defines the Parcelable types that
 * can hold its response. A caller sets the page on the request object, which carries pageNo and
 * pageSize, and getApi supplies the relative path that the EasyHttp client sends it to. Bean,
 * ListDTO and UserDTO each copy their fields into an Android Parcel in writeToParcel and back out
 * in a Parcel constructor, and each exposes a CREATOR that Android calls to rebuild them. The
 * three types are nested but parcel independently: none of them writes another, so each round trip
 * covers only its own fields.
 */
package com.alnobex.nuai.ui.index2.myactivities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class MyJoinActivitiesApi implements IRequestApi {

    /**
     * Stays 0 until setParameters is called, and no range check is made, so whether the first page
     * is 0 or 1 is left to the caller and the server.
     */
    public int pageNo;

    /**
     * Defaults to 10, and setParameters never changes it, so only a direct assignment to this
     * public field does.
     */
    public int pageSize = 10;

    /**
     * Overwrites pageNo and returns this same instance for chaining. For example, setParameters(3)
     * on a fresh object leaves pageNo 3 and pageSize 10, and a second call with 4 replaces the 3
     * rather than adding to it.
     */
    public MyJoinActivitiesApi setParameters(int page) {
        this.pageNo = page;
        return this;
    }


    @NonNull
    @Override
    public String getApi() {
        // Relative path with no leading slash, so the full address depends on the base URL the
        // HTTP client joins it to.
        return "app-api/member/activity/signPage";
    }


    public final static class Bean implements Parcelable {

        /**
         * The only value Bean puts in a Parcel, and it is 0 after the no-arg constructor.
         */
        public int total;

        /**
         * Reads the single int that writeToParcel wrote, so a field added to Bean needs a read
         * here at the same position as its write.
         */
        public Bean(Parcel in) {
            total = in.readInt();
        }

        /**
         * Android finds this public static field by name when unparceling, so renaming or removing
         * it makes reading a Bean back fail at runtime.
         */
        public static final Creator<Bean> CREATOR = new Creator<Bean>() {
            @Override
            public Bean createFromParcel(Parcel in) {
                return new Bean(in);
            }

            @Override
            public Bean[] newArray(int size) {
                // Only allocates the array, and every element starts null.
                return new Bean[size];
            }
        };

        public Bean() {

        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor: every value is an int or a String.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(total);
        }


        /**
         * One activity row of 17 values, 7 ints and 10 Strings, copied through a Parcel in
         * declaration order.
         */
        public static class ListDTO implements Parcelable {

            public String address;
            public int addressId;
            public String auditReason;
            public int auditStatus;
            public String auditTime;
            public String auditer;
            public String beginTime;
            public String createTime;
            public String createTimeStr;
            public int curUserSign;
            public String endTime;
            public int id;
            public String img;
            public int inviter;
            public String remark;
            public int type;

            public int userId;

            public ListDTO() {
            }

            /**
             * Reads must follow writeToParcel exactly. For example, if writeToParcel wrote
             * addressId before address while this constructor stayed as is, the int slot would be
             * read as a string and every later field would come from the wrong position.
             */
            public ListDTO(Parcel in) {
                // A String written as null by writeString comes back null here, so any String
                // field of a parcelled row may be null.
                address = in.readString();
                addressId = in.readInt();
                auditReason = in.readString();
                auditStatus = in.readInt();
                auditTime = in.readString();
                auditer = in.readString();
                beginTime = in.readString();
                createTime = in.readString();
                createTimeStr = in.readString();
                curUserSign = in.readInt();
                endTime = in.readString();
                id = in.readInt();
                img = in.readString();
                inviter = in.readInt();
                remark = in.readString();
                type = in.readInt();
                userId = in.readInt();
            }

            /**
             * Rebuilds rows through the Parcel constructor, and the name CREATOR is required for
             * Android to find it.
             */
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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order here is the contract for the constructor above, so a new field must be
                // inserted at the same point in both.
                dest.writeString(address);
                dest.writeInt(addressId);
                dest.writeString(auditReason);
                dest.writeInt(auditStatus);
                dest.writeString(auditTime);
                dest.writeString(auditer);
                dest.writeString(beginTime);
                dest.writeString(createTime);
                dest.writeString(createTimeStr);
                dest.writeInt(curUserSign);
                dest.writeString(endTime);
                dest.writeInt(id);
                dest.writeString(img);
                dest.writeInt(inviter);
                dest.writeString(remark);
                dest.writeInt(type);
                dest.writeInt(userId);
            }




            /**
             * Profile of 33 values, 13 ints and 20 Strings, parcelled on its own through its
             * CREATOR.
             */
            public static class UserDTO  implements Parcelable{

                public int age;
                public String avatar;
                public String bio;
                public String birthday;
                public String createTime;
                public String curCity;
                public int distance;
                public String education;
                public int finishinfoStatus;
                public int gender;
                public int goddessStatus;
                public String height;
                public String hobby;
                public int id;
                public int idcardStatus;
                public String introcode;
                public int isHidden;
                public int isHideaddress;
                public int isOnline;
                public int isVip;
                public String job;
                public String latitude;
                public String loginDate;
                public String longitude;
                public String marital;
                public String mobile;
                public String nickname;
                public int realStatus;
                public String tag;
                public String vipDeadline;
                public String wages;
                public int wechatAccount;
                public String weight;

                public UserDTO() {
                }

                /**
                 * Reads the 33 values in the exact order writeToParcel writes them, and because
                 * ints and Strings are interleaved, one swapped pair misaligns everything after
                 * it.
                 */
                public UserDTO(Parcel in) {
                    age = in.readInt();
                    avatar = in.readString();
                    bio = in.readString();
                    birthday = in.readString();
                    createTime = in.readString();
                    curCity = in.readString();
                    distance = in.readInt();
                    education = in.readString();
                    finishinfoStatus = in.readInt();
                    gender = in.readInt();
                    goddessStatus = in.readInt();
                    height = in.readString();
                    hobby = in.readString();
                    id = in.readInt();
                    idcardStatus = in.readInt();
                    introcode = in.readString();
                    isHidden = in.readInt();
                    isHideaddress = in.readInt();
                    isOnline = in.readInt();
                    isVip = in.readInt();
                    job = in.readString();
                    latitude = in.readString();
                    loginDate = in.readString();
                    longitude = in.readString();
                    marital = in.readString();
                    mobile = in.readString();
                    nickname = in.readString();
                    realStatus = in.readInt();
                    tag = in.readString();
                    vipDeadline = in.readString();
                    wages = in.readString();
                    wechatAccount = in.readInt();
                    weight = in.readString();
                }

                public static final Creator<UserDTO> CREATOR = new Creator<UserDTO>() {
                    @Override
                    public UserDTO createFromParcel(Parcel in) {
                        return new UserDTO(in);
                    }

                    @Override
                    public UserDTO[] newArray(int size) {
                        return new UserDTO[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Mirrors the constructor read for read. Unset String fields are written as
                    // null and read back as null, and unset ints go through as 0.
                    dest.writeInt(age);
                    dest.writeString(avatar);
                    dest.writeString(bio);
                    dest.writeString(birthday);
                    dest.writeString(createTime);
                    dest.writeString(curCity);
                    dest.writeInt(distance);
                    dest.writeString(education);
                    dest.writeInt(finishinfoStatus);
                    dest.writeInt(gender);
                    dest.writeInt(goddessStatus);
                    dest.writeString(height);
                    dest.writeString(hobby);
                    dest.writeInt(id);
                    dest.writeInt(idcardStatus);
                    dest.writeString(introcode);
                    dest.writeInt(isHidden);
                    dest.writeInt(isHideaddress);
                    dest.writeInt(isOnline);
                    dest.writeInt(isVip);
                    dest.writeString(job);
                    dest.writeString(latitude);
                    dest.writeString(loginDate);
                    dest.writeString(longitude);
                    dest.writeString(marital);
                    dest.writeString(mobile);
                    dest.writeString(nickname);
                    dest.writeInt(realStatus);
                    dest.writeString(tag);
                    dest.writeString(vipDeadline);
                    dest.writeString(wages);
                    dest.writeInt(wechatAccount);
                    dest.writeString(weight);
                }
            }
        }
    }




}
