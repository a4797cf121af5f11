/*
 * Describes the request for one activity's details and the shape of its reply, so the result can
 * be handed between Android components as a Parcelable. The outer class supplies the endpoint path
 * through getApi and carries the id set by setParameters. Bean holds the activity's fields and
 * nests UserDTO for the user attached to it. Bean and UserDTO each flatten themselves into a
 * Parcel value by value and rebuild through their CREATOR, with Bean writing its UserDTO as one
 * nested value at the end, so each class must keep its own read and write order in step.
 */
package com.alnobex.nuai.ui.index2.detail;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class ActivitiesDetailApi implements IRequestApi {
    /**
     * The path has no scheme or host, so it is resolved against a base address rather than used on
     * its own.
     */
    @Override
    @NonNull
    public String getApi() {
        return "app-api/member/activity/get";
    }
    /**
     * Held as a String although Bean.id is an int, so moving an id between this request and a
     * reply needs a conversion such as String.valueOf.
     */
    public String id;
    /**
     * Returns this so the call chains onto the constructor; calling it again replaces the earlier
     * id, and passing null leaves id null.
     */
    public ActivitiesDetailApi setParameters(String id) {
        this.id = id;
        return this;
    }
    /**
     * Every field is public and mutable, and the getters cover only some of them, so values such
     * as auditStatus or userId are read straight from the fields.
     */
    public static final class Bean implements Parcelable {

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
        public UserDTO user;
        public int userId;
        /**
         * Declaring Bean(Parcel) removes Java's implicit no-argument constructor, so this keeps an
         * empty Bean constructible, with ints at 0 and references at null.
         */
        public Bean() {
        }

        public String getAddress() {
            return address;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public int getCurUserSign() {
            return curUserSign;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getImg() {
            return img;
        }

        public int getInviter() {
            return inviter;
        }

        public String getRemark() {
            return remark;
        }

        public int getType() {
            return type;
        }

        /**
         * Returns null when no user was assigned or a null user was parcelled, so check before
         * reading its fields.
         */
        public UserDTO getUser() {
            return user;
        }

        /**
         * Reads the 17 values and then user in exactly the order writeToParcel writes them. A
         * Parcel carries no field names, so reordering, adding or removing a field in only one of
         * the two methods shifts every later value into the wrong field.
         */
        public Bean(Parcel in) {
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
            // The class loader of UserDTO lets readParcelable resolve the class name stored by
            // writeParcelable and call UserDTO.CREATOR; a null written for user comes back as
            // null.
            user = in.readParcelable(UserDTO.class.getClassLoader());
        }

        /**
         * This sequence is the layout that Bean(Parcel) reads back: strings and ints interleaved
         * in declaration order, then user last. Any change here must be made there too, at the
         * same position.
         */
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
            // userId is written ahead of user although user is declared first, which matches the
            // constructor's read order.
            dest.writeInt(userId);
            // writeParcelable stores the class name of user before its contents, which is what
            // lets the reader pick the right creator; a null user is written as a null marker
            // instead of failing.
            dest.writeParcelable(user, flags);
        }

        /**
         * 0 means no file descriptors are among the written values; neither Bean nor UserDTO
         * writes any.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this by the exact name CREATOR to rebuild a Bean from a Parcel, so it must
         * stay public, static and named as is; newArray builds typed arrays.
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

        /**
         * Parcelled as a unit of 33 values. It is a distinct type from the UserDTO in
         * ActivitiesDetailListApi even though the fields match, so an instance of one cannot stand
         * in for the other.
         */
        public static class UserDTO implements Parcelable {

            public int age;
            public String avatar;
            public String bio;
            public String birthday;
            public String createTime;
            public String curCity;
            /**
             * distance is an int while height, weight and wages are Strings; changing a field's
             * type means changing its read and write calls at the same position.
             */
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

            /**
             * Kept because declaring UserDTO(Parcel) would otherwise leave no no-argument
             * constructor.
             */
            public UserDTO() {
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCurCity() {
                return curCity;
            }

            public int getGender() {
                return gender;
            }

            public int getGoddessStatus() {
                return goddessStatus;
            }

            public int getId() {
                return id;
            }

            public int getIdcardStatus() {
                return idcardStatus;
            }

            public int getIsVip() {
                return isVip;
            }

            public int getRealStatus() {
                return realStatus;
            }

            /**
             * Reads the 33 values in the order writeToParcel writes them, which here is also
             * declaration order; a Parcel keeps no field names, so one read out of step misplaces
             * every later value.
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
             * Must mirror UserDTO(Parcel) position for position; since user is the last value Bean
             * writes, this layout ends every parcelled Bean.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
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

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * readParcelable in Bean(Parcel) reaches this by name after reading the stored class
             * name.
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
        }
    }
}
