/*
 * Requests one page of dynamic entries from a fixed path, using pageNo and pageSize as the paging
 * values. The nested Bean, ListDTO, UserDTO and FileListDTO types hold reply data, and each
 * implements Parcelable so an instance can be handed between Android components. In every one of
 * them the Parcel constructor must read fields in exactly the order writeToParcel writes them, and
 * the static CREATOR is what Android calls to rebuild an instance. setPageNo returns the request
 * itself so it can be chained before the request is sent.
 */
package com.alnobex.nuai.ui.index4.mydynamic;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class MyDynamicListApi implements IRequestApi {
    /**
     * Page number for the request; it stays 0 until setPageNo is called, because int fields
     * default to 0.
     */
    public int pageNo;
    /**
     * Page size for every request, 10 unless this public field is changed directly.
     */
    public int pageSize = 10;
    /**
     * Reply wrapper whose parcel form carries a single int, total; the nested DTO classes are
     * static, so none of them is written when a Bean is parcelled.
     */
    public static final class Bean implements Parcelable {
        /**
         * Rebuilds a Bean by reading the one int that writeToParcel wrote, so the two methods must
         * stay in step.
         */
        public Bean(Parcel in) {
            total = in.readInt();
        }

        /**
         * No-argument constructor that leaves total at 0, for building a Bean without a parcel.
         */
        public Bean() {

        }

        /**
         * Android finds this static CREATOR by name to rebuild Beans; newArray returns an array of
         * the requested size filled with nulls.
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
         * One dynamic entry whose nineteen fields are parcelled in one fixed sequence, address
         * first and userId last, shared by the Parcel constructor and writeToParcel.
         */
        public static class ListDTO implements  Parcelable {
            /**
             * Reads ints with readInt and strings with readString in the sequence writeToParcel
             * uses; if two lines were swapped in only one method, every later field would be read
             * from the wrong position.
             */
            public ListDTO(Parcel in) {
                address = in.readString();
                answerNum = in.readInt();
                auditReason = in.readString();
                auditTime = in.readString();
                auditer = in.readString();
                auitStatus = in.readInt();
                city = in.readString();
                content = in.readString();
                createTime = in.readString();
                createTimeStr = in.readString();
                curUserGood = in.readInt();
                goodnum = in.readInt();
                id = in.readInt();
                isHidden = in.readInt();
                isShowReal = in.readInt();
                latitude = in.readString();
                longitude = in.readString();
                type = in.readInt();
                userId = in.readInt();
            }

            /**
             * Empty constructor leaving the ints at 0 and the strings null, for building an entry
             * without a parcel.
             */
            public ListDTO() {

            }

            /**
             * Used by Android to rebuild ListDTO instances from a parcel, or to allocate an array
             * of nulls for them.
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

            public int answerNum;
            public int curUserGood;

            public int type;
            public int isShowReal;
            public String latitude;
            public String content;
            public String longitude;
            public String auditReason;
            public int isHidden;
            public String createTimeStr;
            public int goodnum;
            public int auitStatus;
            public String auditer;
            public String auditTime;
            public int userId;
            public String createTime;
            public int id;

            public String address;
            public String city;

            /**
             * Returns 0 because no field is a file descriptor that would need special marshalling.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Must list the fields in the same sequence the Parcel constructor reads them; a null
             * string is written as null and read back as null, so unset strings survive the round
             * trip.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(address);
                dest.writeInt(answerNum);
                dest.writeString(auditReason);
                dest.writeString(auditTime);
                dest.writeString(auditer);
                dest.writeInt(auitStatus);
                dest.writeString(city);
                dest.writeString(content);
                dest.writeString(createTime);
                dest.writeString(createTimeStr);
                dest.writeInt(curUserGood);
                dest.writeInt(goodnum);
                dest.writeInt(id);
                dest.writeInt(isHidden);
                dest.writeInt(isShowReal);
                dest.writeString(latitude);
                dest.writeString(longitude);
                dest.writeInt(type);
                dest.writeInt(userId);
            }

            /**
             * A user's profile data, parcelled field by field in one sequence shared by its Parcel
             * constructor and writeToParcel.
             */
            public static class UserDTO implements Parcelable {

                public UserDTO() {

                }

                /**
                 * When a field is added, it must go in at the same position here and in
                 * writeToParcel, or every field after it is misread.
                 */
                public UserDTO(Parcel in) {
                    age = in.readInt();
                    avatar = in.readString();
                    bio = in.readString();
                    birthday = in.readString();
                    citycode = in.readString();
                    citycodes = in.readString();
                    cityname = in.readString();
                    citynames = in.readString();
                    createTime = in.readString();
                    creator = in.readString();
                    curCity = in.readString();
                    // The boolean travels as one byte: writeToParcel stores 1 for true and 0 for
                    // false, and any nonzero byte reads back as true.
                    deleted = in.readByte() != 0;
                    education = in.readString();
                    finishinfoStatus = in.readInt();
                    gender = in.readInt();
                    goddessStatus = in.readInt();
                    height = in.readString();
                    hobby = in.readString();
                    id = in.readInt();
                    idcardStatus = in.readInt();
                    introId = in.readInt();
                    introcode = in.readString();
                    isHidden = in.readInt();
                    isHideaddress = in.readInt();
                    isOnline = in.readInt();
                    isVip = in.readInt();
                    job = in.readString();
                    latitude = in.readString();
                    loginDate = in.readString();
                    loginIp = in.readString();
                    logoutDate = in.readString();
                    longitude = in.readString();
                    marital = in.readString();
                    mobile = in.readString();
                    nickname = in.readString();
                    openId = in.readString();
                    password = in.readString();
                    realStatus = in.readInt();
                    registerIp = in.readString();
                    status = in.readInt();
                    tag = in.readString();
                    tenantId = in.readInt();
                    updateTime = in.readString();
                    updater = in.readString();
                    vipDeadline = in.readString();
                    wages = in.readString();
                    wechatAccount = in.readString();
                    weight = in.readString();
                }

                /**
                 * Lets Android rebuild UserDTO instances from a parcel and allocate arrays of
                 * them.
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

                public int age;
                public String avatar;
                public String bio;
                public String birthday;
                public String citycode;
                public String citycodes;
                public String cityname;
                public String citynames;
                public String createTime;
                public String creator;
                public String curCity;
                public boolean deleted;
                public String education;
                public int finishinfoStatus;
                public int gender;
                public int goddessStatus;
                public String height;
                public String hobby;
                public int id;
                public int idcardStatus;
                public int introId;
                public String introcode;
                public int isHidden;
                public int isHideaddress;
                public int isOnline;
                public int isVip;
                public String job;
                public String latitude;
                public String loginDate;
                public String loginIp;
                public String logoutDate;
                public String longitude;
                public String marital;
                public String mobile;
                public String nickname;
                public String openId;
                public String password;
                public int realStatus;
                public String registerIp;
                public int status;
                public String tag;
                public int tenantId;
                public String updateTime;
                public String updater;
                public String vipDeadline;
                public String wages;
                public String wechatAccount;
                public String weight;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(age);
                    dest.writeString(avatar);
                    dest.writeString(bio);
                    dest.writeString(birthday);
                    dest.writeString(citycode);
                    dest.writeString(citycodes);
                    dest.writeString(cityname);
                    dest.writeString(citynames);
                    dest.writeString(createTime);
                    dest.writeString(creator);
                    dest.writeString(curCity);
                    // Mirrors the readByte in the Parcel constructor; writing a wider value here
                    // would shift every later field out of place.
                    dest.writeByte((byte) (deleted ? 1 : 0));
                    dest.writeString(education);
                    dest.writeInt(finishinfoStatus);
                    dest.writeInt(gender);
                    dest.writeInt(goddessStatus);
                    dest.writeString(height);
                    dest.writeString(hobby);
                    dest.writeInt(id);
                    dest.writeInt(idcardStatus);
                    dest.writeInt(introId);
                    dest.writeString(introcode);
                    dest.writeInt(isHidden);
                    dest.writeInt(isHideaddress);
                    dest.writeInt(isOnline);
                    dest.writeInt(isVip);
                    dest.writeString(job);
                    dest.writeString(latitude);
                    dest.writeString(loginDate);
                    dest.writeString(loginIp);
                    dest.writeString(logoutDate);
                    dest.writeString(longitude);
                    dest.writeString(marital);
                    dest.writeString(mobile);
                    dest.writeString(nickname);
                    dest.writeString(openId);
                    dest.writeString(password);
                    dest.writeInt(realStatus);
                    dest.writeString(registerIp);
                    dest.writeInt(status);
                    dest.writeString(tag);
                    dest.writeInt(tenantId);
                    dest.writeString(updateTime);
                    dest.writeString(updater);
                    dest.writeString(vipDeadline);
                    dest.writeString(wages);
                    dest.writeString(wechatAccount);
                    dest.writeString(weight);
                }
            }

            /**
             * Attached file entry holding a url and an int type; the parcel stores type first and
             * url second, whatever order the fields are declared in.
             */
            public static class FileListDTO implements Parcelable {
                public String url;
                public int type;

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<FileListDTO> CREATOR = new Creator<FileListDTO>() {
                    @Override
                    public FileListDTO createFromParcel(Parcel in) {
                        return new FileListDTO(in);
                    }

                    @Override
                    public FileListDTO[] newArray(int size) {
                        return new FileListDTO[size];
                    }
                };

                /**
                 * Reads type before url to match writeToParcel, because the parcel layout follows
                 * the write calls, not the field declarations.
                 */
                public  FileListDTO(Parcel in) {
                    type = in.readInt();
                    url = in.readString();
                }
                public  FileListDTO() {
                }
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(type);
                    dest.writeString(url);
                }
            }
        }

        /**
         * Count carried by Bean; it is the only value written to or read from a Bean's parcel.
         */
        public int total;

        /**
         * Returns 0 because Bean parcels no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(total);
        }
    }

    /**
     * Sets the page to request and returns this same object, so new
     * MyDynamicListApi().setPageNo(2) yields a request for page 2 with pageSize 10.
     */
    public MyDynamicListApi setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }
    @NonNull
    @Override
    public String getApi() {
        // Relative path with no leading slash, which the HTTP library uses as the endpoint for
        // this request.
        return "app-api/member/dongtai/minePage";
    }

}
