/*
 * Describes a paged request for the people attached to one activity and the shape of its reply.
 * The caller sets activityId and pageNo through the chained setters, while pageSize stays 10
 * unless the public field is assigned; getApi supplies the endpoint path. The reply Bean pairs a
 * total count with a list of ListDTO entries, each holding its own id, a status and a nested
 * UserDTO. Every level is Parcelable, so one Bean flattens into a single Parcel: total, then the
 * list size and each entry in turn, each entry ending with its user.
 */
package com.alnobex.nuai.ui.index2.detail;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public final class ActivitiesDetailListApi implements IRequestApi {
    @Override
    @NonNull
    public String getApi() {
        return "app-api/member/activity-person/page";
    }

    public String activityId;
    /**
     * Starts at 0 because it has no initializer; setPageNo is the only setter that changes it.
     */
    public int pageNo;
    /**
     * There is no setter, so the size stays 10 unless code assigns the public field directly.
     */
    public int pageSize=10;
    /**
     * Returns this so it chains with setPageNo; the two setters can be called in either order.
     */
    public ActivitiesDetailListApi setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }
    public ActivitiesDetailListApi setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }
//    activityId	活动Id
//    pageNo	分页编号
//    pageSize	分页尺寸

    public static final class Bean implements Parcelable {

        /**
         * Stored as given and never recomputed from list, so total and list.size() can differ, as
         * when one page holds fewer entries than the full count.
         */
        public int total;
        /**
         * May be null; a null list survives parcelling as null because writeTypedList writes -1
         * for it and createTypedArrayList turns that back into null.
         */
        public List<ListDTO> list;




        public int getTotal() {
            return total;
        }

        /**
         * Returns the field itself, not a copy, so a caller changing the list changes this Bean.
         */
        public List<ListDTO> getList() {
            return list;
        }

        /**
         * Reads total and then list, mirroring writeToParcel. Both methods must change together if
         * more values are parcelled.
         */
        public Bean(Parcel in) {
            total = in.readInt();
            // ListDTO.CREATOR rebuilds each entry, and the size that writeTypedList wrote first
            // tells it how many to read.
            list = in.createTypedArrayList(ListDTO.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(total);
            // Writes the list size, then each element through its own writeToParcel; a null
            // element gets a null marker.
            dest.writeTypedList(list);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Found by the exact name CREATOR when a parcelled Bean is read back.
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
         * Needed because the Parcel constructor suppresses the implicit no-argument one.
         */
        public Bean() {
        }

        /**
         * One person's entry for the activity: the entry's own id and status, the activity and
         * user ids, and the nested user profile.
         */
        public static class ListDTO implements Parcelable {

            public int activityId;
            public String createTime;
            public int id;
            public int status;
            public int userId;

            /**
             * Typed as the UserDTO declared inside ListDTO, which is distinct from the user class
             * in ActivitiesDetailApi.Bean despite the matching fields.
             */
            public UserDTO user;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public UserDTO getUser() {
                return user;
            }

            /**
             * Reads the six values in the order writeToParcel writes them. Any field added to the
             * parcel must go at the same position in both methods.
             */
            public ListDTO(Parcel in) {
                activityId = in.readInt();
                createTime = in.readString();
                id = in.readInt();
                status = in.readInt();
                userId = in.readInt();
                // The class loader of this nested UserDTO lets readParcelable resolve the class
                // name that writeParcelable stored; a null user comes back as null.
                user = in.readParcelable(UserDTO.class.getClassLoader());
            }

            public ListDTO() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(activityId);
                dest.writeString(createTime);
                dest.writeInt(id);
                dest.writeInt(status);
                dest.writeInt(userId);
                // Written last so the entry's fixed values come before the nested user, matching
                // the constructor's read order.
                dest.writeParcelable(user, flags);
            }

            /**
             * 0 because no file descriptors are written at any level of this reply.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Passed to createTypedArrayList in Bean(Parcel), so the list can only rebuild while
             * this stays the ListDTO creator.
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

            /**
             * Same 33-value layout as the user class in ActivitiesDetailApi, but a separate copy:
             * a change to one layout does not reach the other, and getAge and getNickname exist
             * only here.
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

                public int getAge() {
                    return age;
                }

                public String getNickname() {
                    return nickname;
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
                 * Reads the 33 values in the exact order writeToParcel writes them, ints and
                 * Strings interleaved as declared; a Parcel stores no names, so any read out of
                 * step misplaces every later value.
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
                 * Any field added, removed or retyped here needs the same change at the same
                 * position in UserDTO(Parcel).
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
                 * readParcelable in ListDTO(Parcel) reaches this by name after reading the stored
                 * class name.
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
}
