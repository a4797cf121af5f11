/*
 * Models a user record read from JSON and makes it Parcelable, along with five nested Parcelable
 * types: EditNicknameBean, EditAvatarBean, PagePhotoDTO with its ListDTOX entries, and
 * PageDongtaiDTO with ListDTO entries holding PublishApi.FileListDTO lists. fastjson fills public
 * fields by name, with @JSONField mapping the keys id and createTime onto idX and createTimeX. In
 * each class the Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and the outer bean delegates nested objects to the nested types' own writeToParcel and CREATOR,
 * so any field change means editing both methods together.
 */
package com.alnobex.nuai.ui.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.alnobex.nuai.ui.index1.publish.PublishApi;

import java.util.List;

/**
 * Field names double as JSON keys during fastjson parsing; only the nested ListDTOX and ListDTO
 * rename any, so renaming a field here changes which key fills it.
 */
public class UserBean implements Parcelable {
    /**
     * Kept as a String, unlike the int id and userId fields of the nested records, so comparing it
     * with those needs a conversion.
     */
    public String id;

    public String nickname;
    public String avatar;
    public String mobile;
    public int realStatus;
    public int gender;
    /**
     * height, weight and age (below) are held as Strings, so arithmetic on them needs parsing and
     * a guard for null or non-numeric text.
     */
    public String height;
    public String weight;
    public String birthday;
    public String age;
    public int idcardStatus;
    public int isOnline;
    public int isHideaddress;
    public int isHidden;
    public int goddessStatus;
    public int isVip;
    /**
     * loginDate and createTime are longs and go through writeLong and readLong; pairing either
     * with an int write or read would truncate the value and shift every later field.
     */
    public long loginDate;
    public long createTime;
    public String introcode;
    public String longitude;
    public String latitude;
    public String curCity;
    public String bio;

    public String education;

    public String job;
    public String wages;
    public String hobby;
    public String tag;
    public String marital;
    public int finishinfoStatus;
    public String wechatAccount;
    public String vipDeadline;
    public String openId;
    public String alipayId;
    /**
     * isWechat, isChat and isBlack are primitive booleans parceled as one byte each; a missing
     * JSON key leaves them false.
     */
    public boolean isWechat;
    public String chatType;
    public boolean isChat;
    public boolean isBlack;
    public String activeTime;
    public String activeTimeStr;
    public String citycode;
    public String citycodes;
    public String cityname;
    public String citynames;
    public int curUserFollowStatus;
    public String curUserLikeStatus;
    public int introId;
    public int likeNum;
    public String logoutDate;
    /**
     * pageDongtai and pagePhoto are nested pages of a total plus a list; either may be null, which
     * writeParcelable and readParcelable carry through as null.
     */
    public PageDongtaiDTO pageDongtai;

    public PagePhotoDTO pagePhoto;
    public int unlikeNum;
    /**
     * editAvatar and editNickname share the same six-field layout but are separate classes, so
     * each is rebuilt through its own CREATOR.
     */
    public EditAvatarBean editAvatar;
    public EditNicknameBean editNickname;
    /**
     * Declared last but parceled right after logoutDate, ahead of pageDongtai; the Parcel
     * sequence, not the declaration order, is what must stay in step.
     */
    public int wechatStatus;

    /**
     * Empty constructor for building a bean field by field, as JSON parsing or a caller making a
     * blank user does; every field starts at null, 0 or false.
     */
    public UserBean() {

    }

    /**
     * Restores a bean by reading every field in the exact sequence writeToParcel used: strings,
     * ints, longs and byte-encoded booleans, then the four nested objects. A Parcel stores no
     * field names, so adding, removing or reordering one read without the matching write makes
     * each later value land in the wrong field or fail to decode.
     */
    public UserBean(Parcel in) {
        id = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        mobile = in.readString();
        realStatus = in.readInt();
        gender = in.readInt();
        height = in.readString();
        weight = in.readString();
        birthday = in.readString();
        age = in.readString();
        idcardStatus = in.readInt();
        isOnline = in.readInt();
        isHideaddress = in.readInt();
        isHidden = in.readInt();
        goddessStatus = in.readInt();
        isVip = in.readInt();
        loginDate = in.readLong();
        createTime = in.readLong();
        introcode = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        curCity = in.readString();
        bio = in.readString();
        education = in.readString();
        job = in.readString();
        wages = in.readString();
        hobby = in.readString();
        tag = in.readString();
        marital = in.readString();
        finishinfoStatus = in.readInt();
        wechatAccount = in.readString();
        vipDeadline = in.readString();
        openId = in.readString();
        alipayId = in.readString();
        // Booleans come back from one byte: 0 is false and any other value is true, so a written 1
        // reads as true.
        isWechat = in.readByte() != 0;
        chatType = in.readString();
        isChat = in.readByte() != 0;
        isBlack = in.readByte() != 0;
        activeTime = in.readString();
        activeTimeStr = in.readString();
        citycode = in.readString();
        citycodes = in.readString();
        cityname = in.readString();
        citynames = in.readString();
        curUserFollowStatus = in.readInt();
        curUserLikeStatus = in.readString();
        introId = in.readInt();
        likeNum = in.readInt();
        logoutDate = in.readString();
        wechatStatus = in.readInt();
        // Passing the nested class's own class loader lets readParcelable find that class while
        // rebuilding it; a null written by writeParcelable comes back as null here.
        pageDongtai = in.readParcelable(PageDongtaiDTO.class.getClassLoader());
        pagePhoto = in.readParcelable(PagePhotoDTO.class.getClassLoader());
        unlikeNum = in.readInt();
        editAvatar = in.readParcelable(EditAvatarBean.class.getClassLoader());
        editNickname = in.readParcelable(EditNicknameBean.class.getClassLoader());
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; flags is passed on unchanged
     * to the nested writeParcelable calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(mobile);
        dest.writeInt(realStatus);
        dest.writeInt(gender);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(birthday);
        dest.writeString(age);
        dest.writeInt(idcardStatus);
        dest.writeInt(isOnline);
        dest.writeInt(isHideaddress);
        dest.writeInt(isHidden);
        dest.writeInt(goddessStatus);
        dest.writeInt(isVip);
        dest.writeLong(loginDate);
        dest.writeLong(createTime);
        dest.writeString(introcode);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(curCity);
        dest.writeString(bio);
        dest.writeString(education);
        dest.writeString(job);
        dest.writeString(wages);
        dest.writeString(hobby);
        dest.writeString(tag);
        dest.writeString(marital);
        dest.writeInt(finishinfoStatus);
        dest.writeString(wechatAccount);
        dest.writeString(vipDeadline);
        dest.writeString(openId);
        dest.writeString(alipayId);
        // Each boolean becomes a byte: true writes 1 and false writes 0, which the != 0 test on
        // read turns back into the same value.
        dest.writeByte((byte) (isWechat ? 1 : 0));
        dest.writeString(chatType);
        dest.writeByte((byte) (isChat ? 1 : 0));
        dest.writeByte((byte) (isBlack ? 1 : 0));
        dest.writeString(activeTime);
        dest.writeString(activeTimeStr);
        dest.writeString(citycode);
        dest.writeString(citycodes);
        dest.writeString(cityname);
        dest.writeString(citynames);
        dest.writeInt(curUserFollowStatus);
        dest.writeString(curUserLikeStatus);
        dest.writeInt(introId);
        dest.writeInt(likeNum);
        dest.writeString(logoutDate);
        dest.writeInt(wechatStatus);
        // writeParcelable records the object's class name before its contents, which
        // readParcelable needs to pick the right CREATOR; a null object writes only a null marker.
        dest.writeParcelable(pageDongtai, flags);
        dest.writeParcelable(pagePhoto, flags);
        dest.writeInt(unlikeNum);
        dest.writeParcelable(editAvatar, flags);
        dest.writeParcelable(editNickname, flags);
    }

    /**
     * Returns 0 because nothing in the bean or its nested objects holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor and newArray allocates a typed array of
     * the requested size; Android looks this field up by the name CREATOR, so it has to stay
     * public static.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    /**
     * Only some fields have getters; the rest, such as mobile, birthday and vipDeadline, are
     * reachable only through their public fields.
     */
    public String getId() {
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

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getAge() {
        return age;
    }

    public boolean isChat() {
        return isChat;
    }

    public boolean isBlack() {
        return isBlack;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public int getIsHideaddress() {
        return isHideaddress;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getCurCity() {
        return curCity;
    }

    public String getBio() {
        return bio;
    }

    public String getJob() {
        return job;
    }

    public String getWages() {
        return wages;
    }

    public String getTag() {
        return tag;
    }

    public int getWechatStatus() {
        return wechatStatus;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public String getCityname() {
        return cityname;
    }

    public int getCurUserFollowStatus() {
        return curUserFollowStatus;
    }

    public String getCurUserLikeStatus() {
        return curUserLikeStatus;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * Returns the nested page as stored, which is null when the data had no such object, so check
     * it before calling getList().
     */
    public PageDongtaiDTO getPageDongtai() {
        return pageDongtai;
    }

    public int getUnlikeNum() {
        return unlikeNum;
    }

    public boolean isWechat() {
        return isWechat;
    }

    public String getChatType() {
        return chatType;
    }

    public EditAvatarBean getEditAvatar() {
        return editAvatar;
    }

    public EditNicknameBean getEditNickname() {
        return editNickname;
    }

    /**
     * Lists every field, printing nested objects through their own toString and lists through
     * List.toString, so the output grows with the list sizes.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "id='" + id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", mobile='" + mobile + '\'' +
                ", realStatus=" + realStatus +
                ", gender=" + gender +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", birthday='" + birthday + '\'' +
                ", age='" + age + '\'' +
                ", idcardStatus=" + idcardStatus +
                ", isOnline=" + isOnline +
                ", isHideaddress=" + isHideaddress +
                ", isHidden=" + isHidden +
                ", goddessStatus=" + goddessStatus +
                ", isVip=" + isVip +
                ", loginDate=" + loginDate +
                ", createTime=" + createTime +
                ", introcode='" + introcode + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", curCity='" + curCity + '\'' +
                ", bio='" + bio + '\'' +
                ", education='" + education + '\'' +
                ", job='" + job + '\'' +
                ", wages='" + wages + '\'' +
                ", hobby='" + hobby + '\'' +
                ", tag='" + tag + '\'' +
                ", marital='" + marital + '\'' +
                ", finishinfoStatus=" + finishinfoStatus +
                ", wechatAccount='" + wechatAccount + '\'' +
                ", vipDeadline='" + vipDeadline + '\'' +
                ", openId='" + openId + '\'' +
                ", alipayId='" + alipayId + '\'' +
                ", isWechat=" + isWechat +
                ", chatType='" + chatType + '\'' +
                ", isChat=" + isChat +
                ", isBlack=" + isBlack +
                ", activeTime='" + activeTime + '\'' +
                ", activeTimeStr='" + activeTimeStr + '\'' +
                ", citycode='" + citycode + '\'' +
                ", citycodes='" + citycodes + '\'' +
                ", cityname='" + cityname + '\'' +
                ", citynames='" + citynames + '\'' +
                ", curUserFollowStatus=" + curUserFollowStatus +
                ", curUserLikeStatus='" + curUserLikeStatus + '\'' +
                ", introId=" + introId +
                ", likeNum=" + likeNum +
                ", logoutDate='" + logoutDate + '\'' +
                ", pageDongtai=" + pageDongtai +
                ", pagePhoto=" + pagePhoto +
                ", unlikeNum=" + unlikeNum +
                ", editAvatar=" + editAvatar +
                ", editNickname=" + editNickname +
                ", wechatStatus=" + wechatStatus +
                '}';
    }

    /**
     * Six-field record parceled as four ints followed by two strings; its Parcel constructor must
     * keep that exact sequence.
     */
    public static class EditNicknameBean implements Parcelable {
        public int id;
        public int userId;
        public int status;
        public int type;
        public String examineVal;
        public String createTime;

        /**
         * Empty constructor for JSON parsing or manual construction; ints start at 0 and strings
         * at null.
         */
        public EditNicknameBean() {

        }

        public EditNicknameBean(Parcel in) {
            id = in.readInt();
            userId = in.readInt();
            status = in.readInt();
            type = in.readInt();
            examineVal = in.readString();
            createTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(userId);
            dest.writeInt(status);
            dest.writeInt(type);
            dest.writeString(examineVal);
            dest.writeString(createTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<EditNicknameBean> CREATOR = new Creator<EditNicknameBean>() {
            @Override
            public EditNicknameBean createFromParcel(Parcel in) {
                return new EditNicknameBean(in);
            }

            @Override
            public EditNicknameBean[] newArray(int size) {
                return new EditNicknameBean[size];
            }
        };

        public String getExamineVal() {
            return examineVal;
        }

        @Override
        public String toString() {
            return "EditNicknameBean{" +
                    "id=" + id +
                    ", userId=" + userId +
                    ", status=" + status +
                    ", type=" + type +
                    ", examineVal='" + examineVal + '\'' +
                    ", createTime='" + createTime + '\'' +
                    '}';
        }
    }

    /**
     * Same layout and Parcel sequence as EditNicknameBean but a distinct class, so the two are not
     * interchangeable in readParcelable or instanceof checks; it also exposes getStatus.
     */
    public static class EditAvatarBean implements Parcelable {
        public int id;
        public int userId;
        public int status;
        public int type;
        public String examineVal;
        public String createTime;

        public EditAvatarBean() {

        }

        /**
         * Reads id, userId, status, type, examineVal and createTime, the order writeToParcel uses.
         */
        public EditAvatarBean(Parcel in) {
            id = in.readInt();
            userId = in.readInt();
            status = in.readInt();
            type = in.readInt();
            examineVal = in.readString();
            createTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(userId);
            dest.writeInt(status);
            dest.writeInt(type);
            dest.writeString(examineVal);
            dest.writeString(createTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<EditAvatarBean> CREATOR = new Creator<EditAvatarBean>() {
            @Override
            public EditAvatarBean createFromParcel(Parcel in) {
                return new EditAvatarBean(in);
            }

            @Override
            public EditAvatarBean[] newArray(int size) {
                return new EditAvatarBean[size];
            }
        };

        public int getStatus() {
            return status;
        }

        public String getExamineVal() {
            return examineVal;
        }

        @Override
        public String toString() {
            return "EditAvatarBean{" +
                    "id=" + id +
                    ", userId=" + userId +
                    ", status=" + status +
                    ", type=" + type +
                    ", examineVal='" + examineVal + '\'' +
                    ", createTime='" + createTime + '\'' +
                    '}';
        }
    }

    /**
     * One page of photo entries: total comes from the data and list holds the ListDTOX records;
     * total is parceled on its own, so it need not equal list.size().
     */
    public static class PagePhotoDTO implements Parcelable {
        public int total;
        public List<ListDTOX> list;

        /**
         * createTypedArrayList reads the element count and then builds each entry through
         * ListDTOX.CREATOR; a count of -1, written for a null list, yields null instead of an
         * empty list.
         */
        public PagePhotoDTO(Parcel in) {
            total = in.readInt();
            list = in.createTypedArrayList(ListDTOX.CREATOR);
        }

        public PagePhotoDTO() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(total);
            // writeTypedList writes the size and then each element's fields, e.g. two photos
            // become 2 followed by two ten-field ListDTOX records; a null list writes -1.
            dest.writeTypedList(list);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PagePhotoDTO> CREATOR = new Creator<PagePhotoDTO>() {
            @Override
            public PagePhotoDTO createFromParcel(Parcel in) {
                return new PagePhotoDTO(in);
            }

            @Override
            public PagePhotoDTO[] newArray(int size) {
                return new PagePhotoDTO[size];
            }
        };

        @Override
        public String toString() {
            return "PagePhotoDTO{" +
                    "total=" + total +
                    ", list=" + list +
                    '}';
        }

        public static class ListDTOX implements Parcelable {
            public String auditReason;
            public int auditStatus;
            public String auditTime;
            public String auditer;
            @JSONField(name = "createTime")
            public String createTimeX;
            @JSONField(name = "id")
            public int idX;
            public String photo;
            public int status;
            public int type;
            public int userId;

            /**
             * Reads the ten fields in the order writeToParcel writes them: auditReason,
             * auditStatus, auditTime, auditer, createTimeX, idX, photo, status, type, userId.
             */
            public ListDTOX(Parcel in) {
                auditReason = in.readString();
                auditStatus = in.readInt();
                auditTime = in.readString();
                auditer = in.readString();
                createTimeX = in.readString();
                idX = in.readInt();
                photo = in.readString();
                status = in.readInt();
                type = in.readInt();
                userId = in.readInt();
            }

            /**
             * No-arg constructor for JSON parsing, which fills the fields afterwards.
             */
            public ListDTOX() {
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(auditReason);
                parcel.writeInt(auditStatus);
                parcel.writeString(auditTime);
                parcel.writeString(auditer);
                parcel.writeString(createTimeX);
                parcel.writeInt(idX);
                parcel.writeString(photo);
                parcel.writeInt(status);
                parcel.writeInt(type);
                parcel.writeInt(userId);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ListDTOX> CREATOR = new Creator<ListDTOX>() {
                @Override
                public ListDTOX createFromParcel(Parcel in) {
                    return new ListDTOX(in);
                }

                @Override
                public ListDTOX[] newArray(int size) {
                    return new ListDTOX[size];
                }
            };

            @Override
            public String toString() {
                return "ListDTOX{" +
                        "auditReason='" + auditReason + '\'' +
                        ", auditStatus=" + auditStatus +
                        ", auditTime='" + auditTime + '\'' +
                        ", auditer='" + auditer + '\'' +
                        ", createTimeX='" + createTimeX + '\'' +
                        ", idX=" + idX +
                        ", photo='" + photo + '\'' +
                        ", status=" + status +
                        ", type=" + type +
                        ", userId=" + userId +
                        '}';
            }
        }
    }

    /**
     * Page of ListDTO entries with a total, parceled as total and then the typed list, the same
     * layout as PagePhotoDTO.
     */
    public static class PageDongtaiDTO implements Parcelable {
        public PageDongtaiDTO() {

        }

        /**
         * Returns the list as stored, so it is null when the data had no list, and a Parcel round
         * trip keeps that null.
         */
        public List<ListDTO> getList() {
            return list;
        }

        public int total;
        public List<ListDTO> list;

        /**
         * Reads total, then the list through ListDTO.CREATOR; the list comes back null when -1 was
         * written for it.
         */
        public PageDongtaiDTO(Parcel in) {
            total = in.readInt();
            list = in.createTypedArrayList(ListDTO.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PageDongtaiDTO> CREATOR = new Creator<PageDongtaiDTO>() {
            @Override
            public PageDongtaiDTO createFromParcel(Parcel in) {
                return new PageDongtaiDTO(in);
            }

            @Override
            public PageDongtaiDTO[] newArray(int size) {
                return new PageDongtaiDTO[size];
            }
        };

        /**
         * Writes total and then the typed list, the sequence the Parcel constructor expects.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(total);
            parcel.writeTypedList(list);
        }

        @Override
        public String toString() {
            return "PageDongtaiDTO{" +
                    "total=" + total +
                    ", list=" + list +
                    '}';
        }

        /**
         * Entry holding idX (JSON key id), type and a fileList of PublishApi.FileListDTO; unlike
         * the other nested types it declares only the Parcel constructor.
         */
        public static class ListDTO implements Parcelable {

            @JSONField(name = "id")
            public int idX;
            public int type;

            public List<PublishApi.FileListDTO> getFileList() {
                return fileList;
            }

            public List<PublishApi.FileListDTO> fileList;

            public ListDTO(Parcel in) {
                idX = in.readInt();
                type = in.readInt();
                // Each file entry is rebuilt through PublishApi.FileListDTO.CREATOR, so that
                // type's own write order governs the bytes inside this list.
                fileList = in.createTypedArrayList(PublishApi.FileListDTO.CREATOR);
            }

            @Override
            public int describeContents() {
                return 0;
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

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeInt(idX);
                parcel.writeInt(type);
                // Writes the file list with its size prefix, each element through FileListDTO's
                // writeToParcel; as the last read in the constructor, it must also stay the last
                // write here.
                parcel.writeTypedList(fileList);
            }

            /**
             * Prints fileList through List.toString, which relies on FileListDTO's own toString.
             */
            @Override
            public String toString() {
                return "ListDTO{" +
                        "idX=" + idX +
                        ", type=" + type +
                        ", fileList=" + fileList +
                        '}';
            }
        }
    }
}
