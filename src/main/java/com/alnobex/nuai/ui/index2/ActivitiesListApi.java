/*
 * Describes one paged request for activity records and the shape of its reply. ActivitiesListApi
 * carries the query values through chained setters, and getApi names the endpoint path. The nested
 * Bean holds a total and one page of ListDTO entries, and each entry may hold one UserDTO. All
 * three data classes implement Parcelable by hand, so each Parcel constructor must read fields in
 * exactly the order its writeToParcel writes them. Bean's parcel nests the ListDTO parcels, which
 * in turn nest the UserDTO parcel.
 */
package com.alnobex.nuai.ui.index2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Request description: its public fields hold the query values, and getApi supplies the path.
 */
public final class ActivitiesListApi implements IRequestApi {

    /**
     * Page to fetch; stays 0 unless setPageNo is called.
     */
    public int pageNo;
    /**
     * Entries per page; stays 10 unless a caller assigns the field directly, since no setter
     * exists for it.
     */
    public int pageSize = 10;
    /**
     * Kept as the string "1" rather than an int, and no setter changes it.
     */
    public String auditStatus = "1";

    /**
     * Null until setInviter runs; type likewise stays null without setType.
     */
    public String inviter;

    public String type;

    /**
     * Each setter returns this, so a call such as new ActivitiesListApi().setPageNo(2).setType(t)
     * builds the request in one expression.
     */
    public ActivitiesListApi setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public ActivitiesListApi setInviter(String inviter) {
        this.inviter = inviter;
        return this;
    }

    public ActivitiesListApi setType(String type) {
        this.type = type;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        // Path only, with no host and no leading slash.
        return "app-api/member/activity/page";
    }

    /**
     * Holds one page of the reply and can be passed through a Parcel, for example in an Intent or
     * a Bundle.
     */
    public final static class Bean implements Parcelable {

        /**
         * If total counts every matching entry, total 25 with pageSize 10 spans three pages, and
         * the last page's list holds 5.
         */
        public int total;
        public List<ListDTO> list;

        public int getTotal() {
            return total;
        }

        /**
         * Returns the field itself, so it is null when no list was set, and changes made through
         * the returned list alter this Bean.
         */
        public List<ListDTO> getList() {
            return list;
        }

        /**
         * Builds an empty Bean with total 0 and list null.
         */
        public Bean() {
        }

        /**
         * Reads total and then list, matching the writes in writeToParcel. Anything read here has
         * to be written there first and in the same order.
         */
        public Bean(Parcel in) {
            total = in.readInt();
            list = in.createTypedArrayList(ListDTO.CREATOR);
        }

        /**
         * The Parcel framework finds this static field by its exact name CREATOR when rebuilding a
         * Bean, so renaming it breaks unparceling.
         */
        public static final Creator<Bean> CREATOR = new Creator<Bean>() {
            @Override
            public Bean createFromParcel(Parcel in) {
                return new Bean(in);
            }

            @Override
            public Bean[] newArray(int size) {
                // Fills no slots; every element stays null until the framework sets it.
                return new Bean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(total);
            // writeTypedList stores the element count, or -1 for a null list, and then each
            // ListDTO through its own writeToParcel with no class name. That is why the read side
            // must pass ListDTO.CREATOR.
            dest.writeTypedList(list);
        }


        /**
         * One activity entry; fields that the getters don't cover are read directly.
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

            /**
             * Nested user record; it may be null, and the parcel carries that null through.
             */
            public UserDTO user;

            public String getAddress() {
                return address;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public int getCurUserSign() {
                return curUserSign;
            }

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public int getInviter() {
                return inviter;
            }

            public UserDTO getUser() {
                return user;
            }

            public ListDTO() {
            }

            /**
             * Reads fields in exactly the order writeToParcel writes them: string, int, string,
             * int, then on through userId and user. Parcel values carry no names, so adding, removing or
             * reordering a field on one side only shifts every later value. A string then lands in
             * an int slot.
             */
            public ListDTO(Parcel in) {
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
                // Uses UserDTO's class loader to resolve the class name that writeParcelable
                // stored; a null user comes back as null.
                user = in.readParcelable(UserDTO.class.getClassLoader());
            }

            /**
             * Used by Bean's createTypedArrayList for every element, and by any direct unparceling
             * of a single entry.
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
                // Strings may be null: writeString records that, and readString returns null
                // again. Int fields always carry a value, which is 0 when never assigned.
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
                // Unlike writeTypedList, writeParcelable first records UserDTO's class name and
                // then its fields, so the read side can resolve the type itself.
                dest.writeParcelable(user, flags);
            }

            /**
             * Profile data for an entry's user; the status and flag fields are plain ints, and
             * nothing checks their range.
             */
            public static class UserDTO implements Parcelable {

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
                 * Reads every field with the same type and in the same position as writeToParcel
                 * below. A new field must be added at the same position in both methods.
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

                /**
                 * Reached through readParcelable, which looks this field up via the class name
                 * stored in ListDTO's parcel.
                 */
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

                /**
                 * Only some fields have getters; the rest are public and read directly.
                 */
                public String getAvatar() {
                    return avatar;
                }

                public int getGender() {
                    return gender;
                }

                public int getGoddessStatus() {
                    return goddessStatus;
                }

                public int getIdcardStatus() {
                    return idcardStatus;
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

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The order of these writes defines the parcel layout. It must match the
                    // constructor above one for one, string for string and int for int.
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
