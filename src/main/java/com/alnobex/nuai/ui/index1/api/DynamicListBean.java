/*
 * Holds one page of list entries: DynamicListBean pairs a total count with a list of ListDTO
 * items, and each item may carry a nested UserDTO and a list of PublishApi.FileListDTO. The outer
 * class is not Parcelable, but ListDTO and UserDTO are. A single item, together with its user and
 * files, can therefore be written to a Parcel and rebuilt through the CREATOR fields. In each
 * Parcelable, the constructor taking a Parcel must read exactly what writeToParcel wrote, in the
 * same order. ListDTO hands the nested parts to FileListDTO.CREATOR and to writeParcelable for the
 * user.
 */
package com.alnobex.nuai.ui.index1.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnobex.nuai.ui.index1.publish.PublishApi;

import java.util.List;

/**
 * A plain holder with no parcel methods. Items that must pass through a Parcel are written one
 * ListDTO at a time, or as a typed list of ListDTO.
 */
public final class DynamicListBean {

    public int total;
    public List<ListDTO> list;

    public int getTotal() {
        return total;
    }

    public List<ListDTO> getList() {
        return list;
    }

    @Override
    public String toString() {
        // The list is rendered through each ListDTO.toString, and a null list prints as null.
        return "DynamicListBean{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }


    /**
     * One list entry. Its parcel format runs from userId to imageAuditStatus, then fileList, then
     * user, and it follows writeToParcel rather than the order in which the fields are declared.
     */
    public static class ListDTO implements Parcelable {

        public int userId;
        public String content;
        public int goodnum;//点赞 人数
        public int answerNum;
        public String longitude;
        public String latitude;
        public int isHidden; //是否是隐身状态
        public String isShowReal;
        public String address;
        public int auitStatus;//审核状态
        public int type;
        /**
         * A primitive long, written with writeLong and read with readLong; it is 0 when never set.
         */
        public long auditTime;
        public String auditer;
        public String auditReason;
        public int id;
        public String createTime;
        public String createTimeStr;
        /**
         * Parceled last, through writeParcelable, so the class name travels with it.
         */
        public UserDTO user;
        public String city; //城市
        public String createDate; //创建时间
        public String releaseDate; //发布时间
        public String theme; //主题
        public String tags; // 标签
        public int curUserGood; //点赞状态
        public int activityFlag;//活动状态
        public int activityNum;//活动报名人数
        public int curUserEnroll;//当前人是否报名
        public int contentAuditStatus;// 内容审核状态
        public int imageAuditStatus;// 图片审核状态

        public int getUserId() {
            return userId;
        }

        public String getContent() {
            return content;
        }

        public int getGoodnum() {
            return goodnum;
        }

        /**
         * Changes the count on this instance in place, so every view holding the same object sees
         * the new number.
         */
        public void setGoodnum(int goodnum) {
            this.goodnum = goodnum;
        }

        public int getAnswerNum() {
            return answerNum;
        }

        public String getCity() {
            return city;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getTheme() {
            return theme;
        }

        public String getTags() {
            return tags;
        }

        public int getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }


        public UserDTO getUser() {
            return user;
        }


        public int getCurUserGood() {
            return curUserGood;
        }

        /**
         * Like setGoodnum, this updates this instance only; no other field is adjusted with it.
         */
        public void setCurUserGood(int curUserGood) {
            this.curUserGood = curUserGood;
        }

        /**
         * Declared among the getters, but in the parcel it sits just before user.
         */
        public List<PublishApi.FileListDTO> fileList;

        public List<PublishApi.FileListDTO> getFileList() {
            return fileList;
        }

        public int getActivityFlag() {
            return activityFlag;
        }

        public int getCurUserEnroll() {
            return curUserEnroll;
        }

        /**
         * Changes only curUserEnroll; activityNum is left as it was.
         */
        public void setCurUserEnroll(int curUserEnroll) {
            this.curUserEnroll = curUserEnroll;
        }

        public int getContentAuditStatus() {
            return contentAuditStatus;
        }

        public int getImageAuditStatus() {
            return imageAuditStatus;
        }

        // The user object is carried through the parcel as the last value.
        public ListDTO(Parcel in) {
            userId = in.readInt();
            content = in.readString();
            goodnum = in.readInt();
            answerNum = in.readInt();
            longitude = in.readString();
            latitude = in.readString();
            isHidden = in.readInt();
            isShowReal = in.readString();
            address = in.readString();
            auitStatus = in.readInt();
            type = in.readInt();
            // This has to be readLong to match writeLong. Reading an int here would shift every
            // later value by four bytes.
            auditTime = in.readLong();
            auditer = in.readString();
            auditReason = in.readString();
            id = in.readInt();
            createTime = in.readString();
            createTimeStr = in.readString();
            // From this point the order differs from the field declarations. curUserGood, the
            // activity values and curUserEnroll come before createDate, releaseDate and city,
            // exactly as writeToParcel writes them.
            this.curUserGood = in.readInt();
            this.activityFlag = in.readInt();
            this.activityNum = in.readInt();
            this.curUserEnroll = in.readInt();
            this.createDate = in.readString();
            this.releaseDate = in.readString();
            this.city = in.readString();
            this.theme = in.readString();
            this.tags = in.readString();
            this.contentAuditStatus = in.readInt();
            this.imageAuditStatus = in.readInt();
            // Must stay the last read before user, matching writeTypedList near the end of
            // writeToParcel. A list written as null comes back as null.
            this.fileList = in.createTypedArrayList(PublishApi.FileListDTO.CREATOR);
            // The UserDTO class loader lets readParcelable load the class named in the parcel. A
            // user written as null reads back as null.
            user = in.readParcelable(UserDTO.class.getClassLoader());
        }

        /**
         * Leaves every field at its Java default, with user and fileList null.
         */
        public ListDTO() {
        }

        /**
         * Used by the platform and by typed-list reads to rebuild an item through ListDTO(Parcel);
         * newArray only allocates a null-filled array.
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
            // Mirrors ListDTO(Parcel) value for value. Inserting, removing or reordering a write
            // here without the matching read breaks every later field.
            dest.writeInt(this.userId);
            dest.writeString(this.content);
            dest.writeInt(this.goodnum);
            dest.writeInt(this.answerNum);
            dest.writeString(this.longitude);
            dest.writeString(this.latitude);
            dest.writeInt(this.isHidden);
            dest.writeString(this.isShowReal);
            dest.writeString(this.address);
            dest.writeInt(this.auitStatus);
            dest.writeInt(this.type);
            dest.writeLong(this.auditTime);
            dest.writeString(this.auditer);
            dest.writeString(this.auditReason);
            dest.writeInt(this.id);
            dest.writeString(this.createTime);
            dest.writeString(this.createTimeStr);
            dest.writeInt(this.curUserGood);
            dest.writeInt(this.activityFlag);
            dest.writeInt(this.activityNum);
            dest.writeInt(this.curUserEnroll);

            dest.writeString(this.createDate);
            dest.writeString(this.releaseDate);
            dest.writeString(this.city);
            dest.writeString(this.theme);
            dest.writeString(this.tags);
            dest.writeInt(this.contentAuditStatus);
            dest.writeInt(this.imageAuditStatus);
            // The element count, or -1 for null, is followed by each FileListDTO body without a
            // class name, which is why the reader passes FileListDTO.CREATOR.
            dest.writeTypedList(this.fileList);
            // writeParcelable writes the class name and then the body, or a null marker when user
            // is null; flags are passed through unchanged.
            dest.writeParcelable(user, flags);
        }

        /**
         * The user attached to an entry, as a nested Parcelable. Its constructor and writeToParcel
         * follow the field declaration order from createTime through logoutDate.
         */
        public static class UserDTO implements Parcelable {

            public long createTime;
            public long updateTime;
            public String creator;
            public String updater;
            public boolean deleted;
            public int tenantId;
            public int id;
            public String nickname;
            public String avatar;
            public int status;
            public String mobile;
            public String password;
            public String registerIp;
            public String loginIp;
            public String loginDate;
            public String openId;
            public String introcode;
            public int realStatus;
            public int gender;
            public String height;
            public String weight;
            public String birthday;
            /**
             * A String here, so an age such as 25 arrives and parcels as "25", unlike the int age
             * in NearbyApi's row type.
             */
            public String age;
            public String bio;
            public int idcardStatus;
            public String longitude;
            public String latitude;
            public String curCity;
            public String education;
            public String job;
            public String wages;
            public String hobby;
            public String tag;
            public String marital;
            public int finishinfoStatus;
            public int isOnline;
            public String wechatAccount;
            public int isHideaddress;
            public int isHidden;
            public String introId;
            public String citycode;
            public String cityname;
            public String citycodes;
            public String citynames;
            public int goddessStatus;
            public int isVip;//是否vip会员
            public String logoutDate;
            public List<Integer> vipDeadline;

            public int getId() {
                return id;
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

            public int getGender() {
                return gender;
            }

            public String getAge() {
                return age;
            }

            public int getIsVip() {
                return isVip;
            }

            public UserDTO() {
            }

            /**
             * Reads in declaration order, matching writeToParcel one for one, from createTime
             * through logoutDate.
             */
            public UserDTO(Parcel in) {
                createTime = in.readLong();
                updateTime = in.readLong();
                creator = in.readString();
                updater = in.readString();
                // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel
                // stores for deleted.
                deleted = in.readByte() != 0;
                tenantId = in.readInt();
                id = in.readInt();
                nickname = in.readString();
                avatar = in.readString();
                status = in.readInt();
                mobile = in.readString();
                password = in.readString();
                registerIp = in.readString();
                loginIp = in.readString();
                loginDate = in.readString();
                openId = in.readString();
                introcode = in.readString();
                realStatus = in.readInt();
                gender = in.readInt();
                height = in.readString();
                weight = in.readString();
                birthday = in.readString();
                age = in.readString();
                bio = in.readString();
                idcardStatus = in.readInt();
                longitude = in.readString();
                latitude = in.readString();
                curCity = in.readString();
                education = in.readString();
                job = in.readString();
                wages = in.readString();
                hobby = in.readString();
                tag = in.readString();
                marital = in.readString();
                finishinfoStatus = in.readInt();
                isOnline = in.readInt();
                wechatAccount = in.readString();
                isHideaddress = in.readInt();
                isHidden = in.readInt();
                introId = in.readString();
                citycode = in.readString();
                cityname = in.readString();
                citycodes = in.readString();
                citynames = in.readString();
                goddessStatus = in.readInt();
                isVip = in.readInt();
                logoutDate = in.readString();
            }

            /**
             * readParcelable in ListDTO(Parcel) reaches this through the class name written by
             * writeParcelable.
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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The two timestamps are primitive longs, written first; a timestamp that was
                // never set goes out as 0.
                dest.writeLong(createTime);
                dest.writeLong(updateTime);
                dest.writeString(creator);
                dest.writeString(updater);
                // Parcel has no boolean write used here, so deleted is stored as a byte: true
                // becomes 1 and false becomes 0.
                dest.writeByte((byte) (deleted ? 1 : 0));
                dest.writeInt(tenantId);
                dest.writeInt(id);
                dest.writeString(nickname);
                dest.writeString(avatar);
                dest.writeInt(status);
                dest.writeString(mobile);
                dest.writeString(password);
                dest.writeString(registerIp);
                dest.writeString(loginIp);
                dest.writeString(loginDate);
                dest.writeString(openId);
                dest.writeString(introcode);
                dest.writeInt(realStatus);
                dest.writeInt(gender);
                dest.writeString(height);
                dest.writeString(weight);
                dest.writeString(birthday);
                dest.writeString(age);
                dest.writeString(bio);
                dest.writeInt(idcardStatus);
                dest.writeString(longitude);
                dest.writeString(latitude);
                dest.writeString(curCity);
                dest.writeString(education);
                dest.writeString(job);
                dest.writeString(wages);
                dest.writeString(hobby);
                dest.writeString(tag);
                dest.writeString(marital);
                dest.writeInt(finishinfoStatus);
                dest.writeInt(isOnline);
                dest.writeString(wechatAccount);
                dest.writeInt(isHideaddress);
                dest.writeInt(isHidden);
                dest.writeString(introId);
                dest.writeString(citycode);
                dest.writeString(cityname);
                dest.writeString(citycodes);
                dest.writeString(citynames);
                dest.writeInt(goddessStatus);
                dest.writeInt(isVip);
                // The last value in a UserDTO body. ListDTO writes nothing after the user, so the
                // item's parcel ends here.
                dest.writeString(logoutDate);
            }

            @Override
            public String toString() {
                // Every field is printed, with string values wrapped in single quotes; vipDeadline
                // prints through List.toString, or as null.
                return "UserDTO{" +
                        "createTime=" + createTime +
                        ", updateTime=" + updateTime +
                        ", creator='" + creator + '\'' +
                        ", updater='" + updater + '\'' +
                        ", deleted=" + deleted +
                        ", tenantId=" + tenantId +
                        ", id=" + id +
                        ", nickname='" + nickname + '\'' +
                        ", avatar='" + avatar + '\'' +
                        ", status=" + status +
                        ", mobile='" + mobile + '\'' +
                        ", password='" + password + '\'' +
                        ", registerIp='" + registerIp + '\'' +
                        ", loginIp='" + loginIp + '\'' +
                        ", loginDate='" + loginDate + '\'' +
                        ", openId='" + openId + '\'' +
                        ", introcode='" + introcode + '\'' +
                        ", realStatus=" + realStatus +
                        ", gender=" + gender +
                        ", height='" + height + '\'' +
                        ", weight='" + weight + '\'' +
                        ", birthday='" + birthday + '\'' +
                        ", age='" + age + '\'' +
                        ", bio='" + bio + '\'' +
                        ", idcardStatus=" + idcardStatus +
                        ", longitude='" + longitude + '\'' +
                        ", latitude='" + latitude + '\'' +
                        ", curCity='" + curCity + '\'' +
                        ", education='" + education + '\'' +
                        ", job='" + job + '\'' +
                        ", wages='" + wages + '\'' +
                        ", hobby='" + hobby + '\'' +
                        ", tag='" + tag + '\'' +
                        ", marital='" + marital + '\'' +
                        ", finishinfoStatus=" + finishinfoStatus +
                        ", isOnline=" + isOnline +
                        ", wechatAccount='" + wechatAccount + '\'' +
                        ", isHideaddress=" + isHideaddress +
                        ", isHidden=" + isHidden +
                        ", introId='" + introId + '\'' +
                        ", citycode='" + citycode + '\'' +
                        ", cityname='" + cityname + '\'' +
                        ", citycodes='" + citycodes + '\'' +
                        ", citynames='" + citynames + '\'' +
                        ", goddessStatus=" + goddessStatus +
                        ", isVip=" + isVip +
                        ", logoutDate='" + logoutDate + '\'' +
                        ", vipDeadline=" + vipDeadline +
                        '}';
            }
        }

        @Override
        public String toString() {
            // Prints the fields up to createTimeStr, then user, curUserGood and fileList; user and
            // fileList render through their own toString.
            return "ListDTO{" +
                    "userId=" + userId +
                    ", content='" + content + '\'' +
                    ", goodnum=" + goodnum +
                    ", answerNum=" + answerNum +
                    ", longitude='" + longitude + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", isHidden=" + isHidden +
                    ", isShowReal='" + isShowReal + '\'' +
                    ", address='" + address + '\'' +
                    ", auitStatus=" + auitStatus +
                    ", type=" + type +
                    ", auditTime=" + auditTime +
                    ", auditer='" + auditer + '\'' +
                    ", auditReason='" + auditReason + '\'' +
                    ", id=" + id +
                    ", createTime=" + createTime +
                    ", createTimeStr='" + createTimeStr + '\'' +
                    ", user=" + user +
                    ", curUserGood=" + curUserGood +
                    ", fileList=" + fileList +
                    '}';
        }
    }
}
