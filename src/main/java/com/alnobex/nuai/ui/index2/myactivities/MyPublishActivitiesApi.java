/*
 * Builds a paged request for the activity minePage endpoint and models its response as a tree of
 * Parcelable types. Bean holds a total and a list of ListDTO rows, and each row can hold one
 * UserDTO profile. A single writeToParcel on Bean copies the whole tree: writeTypedList calls each
 * row's writeToParcel, and each row writes its user through writeParcelable. Reading runs the same
 * path back through Bean's Parcel constructor, ListDTO.CREATOR and the class-loader lookup for
 * UserDTO, so every level must read in the order it wrote. Getters cover only some fields, and the
 * rest are read as public fields.
 */
package com.alnobex.nuai.ui.index2.myactivities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public final class MyPublishActivitiesApi implements IRequestApi {

    /**
     * Stays 0 until setParameters sets it, and the value is kept as given with no check, so a
     * negative page is not rejected here.
     */
    public int pageNo;

    /**
     * Stays 10 across calls, and only a direct assignment changes it.
     */
    public int pageSize = 10;

    /**
     * Replaces pageNo and returns this instance, so setParameters(2) followed by setParameters(5)
     * leaves pageNo 5, not 7.
     */
    public MyPublishActivitiesApi setParameters(int page) {
        this.pageNo = page;
        return this;
    }


    @NonNull
    @Override
    public String getApi() {
        // Relative path joined to the client's base URL, and it differs from the joined-activity
        // request only in its last segment.
        return "app-api/member/activity/minePage";
    }


    /**
     * Response payload holding the count and the rows. writeToParcel and the Parcel constructor
     * both cover total and then list, and any field added to one needs the same slot in the other.
     */
    public final static class Bean implements Parcelable {

        /**
         * Nothing here ties total to list.size(). With pageSize 10, a total of 25 spans three
         * pages, while list holds only the rows of the page requested.
         */
        public int total;
        /**
         * Element type is the nested ListDTO below, not the class of the same name in
         * MyJoinActivitiesApi. It is null after the no-arg constructor.
         */
        public List<ListDTO> list;

        /**
         * Reads total, then the list. createTypedArrayList reads a count and builds each element
         * with ListDTO.CREATOR, returning null when a null list was written and an empty list when
         * an empty one was.
         */
        public Bean(Parcel in) {
            total = in.readInt();
            list = in.createTypedArrayList(ListDTO.CREATOR);
        }

        public Bean() {

        }

        public int getTotal() {
            return total;
        }

        /**
         * Returns the field itself, not a copy, so a caller that changes the list changes this
         * Bean.
         */
        public List<ListDTO> getList() {
            return list;
        }

        /**
         * Android looks this field up by name, and it rebuilds the whole tree because the
         * constructor pulls in every row and profile.
         */
        public final static Parcelable.Creator<Bean> CREATOR = new Parcelable.Creator<Bean>() {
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
        public int describeContents() {
            // Returns 0 because the tree holds only ints, Strings and nested Parcelables, with no
            // file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(total);
            // writeTypedList stores the size and then each row without its class name, which is
            // why the constructor must pass ListDTO.CREATOR itself. A null list is written as a
            // size of -1.
            parcel.writeTypedList(list);
        }


        /**
         * One published-activity row. The same 17 values as the joined-activity row go through a
         * Parcel in the same order, followed by user.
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

            /**
             * Nested profile object. Both parcel methods handle it last, so it survives on an
             * object made from a Parcel.
             */
            public UserDTO user;
            public int userId;

            public ListDTO() {
            }

            /**
             * Getters return fields unchanged, so a String may be null and an int 0 when the field
             * was never set.
             */
            public String getAddress() {
                return address;
            }

            public String getAuditReason() {
                return auditReason;
            }

            public int getAuditStatus() {
                return auditStatus;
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

            /**
             * The user read must stay after userId to match writeToParcel, because reading it
             * earlier would misalign it and every later value.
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
                // readParcelable first reads the class name that writeParcelable stored and finds
                // UserDTO's CREATOR through this class loader. It returns null when null was
                // written, so getUser may return null.
                user = in.readParcelable(UserDTO.class.getClassLoader());
            }

            /**
             * Used by createTypedArrayList in Bean's constructor, with one call per row.
             */
            public final static Creator<ListDTO> CREATOR = new Creator<ListDTO>() {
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
                // Unlike writeTypedList in Bean, writeParcelable stores the class name before the
                // contents. It also passes the caller's flags on to UserDTO.writeToParcel.
                dest.writeParcelable(user, flags);
            }

            /**
             * Has the same 33 fields and parcel order as the profile type in MyJoinActivitiesApi,
             * but it is a separate class, so readParcelable resolves this one by its own name.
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
                 * Getters cover seven of the 33 fields and return them unchanged, and the rest are
                 * read as public fields.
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

                /**
                 * Reads 13 ints and 20 Strings, interleaved in the order writeToParcel writes
                 * them. Swapping one int read with a String read would misread that value and
                 * every one after it.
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
                 * Called by readParcelable in ListDTO's constructor once the class name has been
                 * resolved.
                 */
                public final static Creator<UserDTO> CREATOR = new Creator<UserDTO>() {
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
                    // The order here is the contract for the constructor above, so a new field
                    // goes at the same position in both.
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
