/*
 * Holds one user's profile as a plain data object with public fields, and lets Android pass it
 * between components by flattening it into a Parcel and rebuilding it. The Parcel constructor and
 * writeToParcel work as a pair: one writes every field in a fixed order and the other reads them
 * back in that same order. Three nested types each carry one pending edit record, for the avatar,
 * the nickname and the WeChat account. UserModel writes them as nested Parcelables and reads them
 * back the same way. Each class's CREATOR is the entry point Android uses to rebuild instances
 * from a Parcel.
 */
package com.alnobex.nuai.ui.main;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields are public and most have no setter, so callers may assign them directly; the getters
 * just return the stored value. Only mobile has a setter.
 */
public class UserModel implements Parcelable {
    public int id;
    public String nickname;
    public String avatar;
    public String mobile;
    public int realStatus;
    public int gender;
    public String height;
    public String weight;
    public String birthday;
    public int age;

    /**
     * Returns the stored age field as it is. Nothing in this class works it out from birthday, so
     * the two can disagree if only one of them is set.
     */
    public int getAge() {
        return age;
    }

    public int idcardStatus;
    public int isOnline;
    public int isHideaddress;
    public int isHidden;
    public int goddessStatus;
    public String goddessDeadline;
    public int isVip;
    public String vipDeadline;
    public String logoutDate;
    public String logoutDateStr;
    public String openId;
    public String alipayId;
    public int isRobot;
    public int chatCardNum;
    public String loginDate;
    public String createTime;
    public String introcode;
    public String longitude;
    public String latitude;
    public String curCity;

    public String getCurCity() {
        return curCity;
    }

    public String bio;
    public String education;
    public String job;
    public String wages;
    public String hobby;
    public String tag;
    public String marital;
    public int finishinfoStatus;
    public String wechatAccount;
    public String distance;
    public String citycode;
    public String cityname;
    public String citycodes;
    public String citynames;
    public int usertype;
    /**
     * Starts as true for an object built with the no-argument constructor. The Parcel constructor
     * overwrites it with the flag that was written, so a rebuilt copy keeps the sender's value.
     */
    public boolean canEdit = true;
    public int infoStatus;
    public String alipayAccount;
    public String alipayName;
    /**
     * These three may be null. writeParcelable records null as a marker, and readParcelable turns
     * that marker back into null, so a missing edit record survives the round trip as null.
     */
    public EditAvatarBean editAvatar;
    public EditNicknameBean editNickname;
    public EditWechatAccountBean editWechatAccount;

    /**
     * A long, unlike the other counters, so it is written with writeLong and must be read with
     * readLong. Using an int read on either side would misalign every later value.
     */
    public long photoNum;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getBirthday() {
        return birthday;
    }

    public int getIdcardStatus() {
        return idcardStatus;
    }

    public int getIsHideaddress() {
        return isHideaddress;
    }

    public int getIsHidden() {
        return isHidden;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getAlipayAccount() {
        return alipayAccount;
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

    public int getFinishinfoStatus() {
        return finishinfoStatus;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getCityname() {
        return cityname;
    }

    public String getCitycodes() {
        return citycodes;
    }

    public String getCitynames() {
        return citynames;
    }

    public int getInfoStatus() {
        return infoStatus;
    }

    public EditAvatarBean getEditAvatar() {
        return editAvatar;
    }

    public EditNicknameBean getEditNickname() {
        return editNickname;
    }

    public EditWechatAccountBean getEditWechatAccount() {
        return editWechatAccount;
    }

    public String getVipDeadline() {
        return vipDeadline;
    }

    /**
     * Builds a debug string by string concatenation, so null fields print as the word null. The
     * list follows the field order but leaves out alipayAccount and alipayName. The nested beans
     * print through their own toString methods.
     */
    @Override
    public String toString() {
        return "UserModel{" +
                "id=" + id +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", mobile='" + mobile + '\'' +
                ", realStatus=" + realStatus +
                ", gender=" + gender +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", birthday='" + birthday + '\'' +
                ", age=" + age +
                ", idcardStatus=" + idcardStatus +
                ", isOnline=" + isOnline +
                ", isHideaddress=" + isHideaddress +
                ", isHidden=" + isHidden +
                ", goddessStatus=" + goddessStatus +
                ", goddessDeadline=" + goddessDeadline +
                ", isVip=" + isVip +
                ", vipDeadline=" + vipDeadline +
                ", logoutDate='" + logoutDate + '\'' +
                ", logoutDateStr=" + logoutDateStr +
                ", openId='" + openId + '\'' +
                ", alipayId='" + alipayId + '\'' +
                ", isRobot=" + isRobot +
                ", chatCardNum=" + chatCardNum +
                ", loginDate='" + loginDate + '\'' +
                ", createTime='" + createTime + '\'' +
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
                ", distance=" + distance +
                ", citycode='" + citycode + '\'' +
                ", cityname='" + cityname + '\'' +
                ", citycodes='" + citycodes + '\'' +
                ", citynames='" + citynames + '\'' +
                ", usertype=" + usertype +
                ", canEdit=" + canEdit +
                ", infoStatus=" + infoStatus +
                ", editAvatar=" + editAvatar +
                ", editNickname=" + editNickname +
                ", editWechatAccount=" + editWechatAccount +
                ", photoNum=" + photoNum +
                '}';
    }

    /**
     * Leaves every field at its Java default: 0 for ints and long, null for references, and true
     * for canEdit because of its initializer.
     */
    public UserModel() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel below. Parcel data has no field
     * names, so every read must match the write at the same position in both type and order. For
     * example, if a string is added after nickname in writeToParcel but not here, avatar would
     * receive that new value, mobile would receive avatar, and so on down the list. Any int or
     * long read after that point would then decode the wrong bytes.
     */
    public UserModel(Parcel in) {
        id = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
        mobile = in.readString();
        realStatus = in.readInt();
        gender = in.readInt();
        height = in.readString();
        weight = in.readString();
        birthday = in.readString();
        age = in.readInt();
        idcardStatus = in.readInt();
        isOnline = in.readInt();
        isHideaddress = in.readInt();
        isHidden = in.readInt();
        goddessStatus = in.readInt();
        goddessDeadline = in.readString();
        isVip = in.readInt();
        vipDeadline = in.readString();
        logoutDate = in.readString();
        logoutDateStr = in.readString();
        openId = in.readString();
        alipayId = in.readString();
        isRobot = in.readInt();
        chatCardNum = in.readInt();
        loginDate = in.readString();
        createTime = in.readString();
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
        distance = in.readString();
        citycode = in.readString();
        cityname = in.readString();
        citycodes = in.readString();
        citynames = in.readString();
        usertype = in.readInt();
        // A boolean goes through the Parcel as one byte: writeToParcel stores 1 for true and 0 for
        // false. Any non-zero byte reads back as true.
        canEdit = in.readByte() != 0;
        infoStatus = in.readInt();
        alipayAccount = in.readString();
        alipayName = in.readString();
        // Each nested type's own class loader is passed so that Parcel can find that type's
        // CREATOR when it rebuilds the object. These three reads must stay in the same order as
        // the three writeParcelable calls.
        editAvatar = in.readParcelable(EditAvatarBean.class.getClassLoader());
        editNickname = in.readParcelable(EditNicknameBean.class.getClassLoader());
        editWechatAccount = in.readParcelable(EditWechatAccountBean.class.getClassLoader());
        // Last value in the layout. New fields are simplest to add after this read and after the
        // matching writeLong, in both methods together.
        photoNum = in.readLong();
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them. Adding, removing
     * or reordering a field here means the same change there, or the rebuilt object is corrupted.
     * The flags value is passed through unchanged to the nested writeParcelable calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(mobile);
        dest.writeInt(realStatus);
        dest.writeInt(gender);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(birthday);
        dest.writeInt(age);
        dest.writeInt(idcardStatus);
        dest.writeInt(isOnline);
        dest.writeInt(isHideaddress);
        dest.writeInt(isHidden);
        dest.writeInt(goddessStatus);
        dest.writeString(goddessDeadline);
        dest.writeInt(isVip);
        dest.writeString(vipDeadline);
        dest.writeString(logoutDate);
        dest.writeString(logoutDateStr);
        dest.writeString(openId);
        dest.writeString(alipayId);
        dest.writeInt(isRobot);
        dest.writeInt(chatCardNum);
        dest.writeString(loginDate);
        dest.writeString(createTime);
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
        dest.writeString(distance);
        dest.writeString(citycode);
        dest.writeString(cityname);
        dest.writeString(citycodes);
        dest.writeString(citynames);
        dest.writeInt(usertype);
        // Booleans are stored as a single byte here, 1 or 0, to match readByte in the constructor.
        dest.writeByte((byte) (canEdit ? 1 : 0));
        dest.writeInt(infoStatus);
        dest.writeString(alipayAccount);
        dest.writeString(alipayName);
        // writeParcelable also records the concrete class name before the object's own fields.
        // That is why the reader needs a class loader rather than calling a bean constructor
        // directly.
        dest.writeParcelable(editAvatar, flags);
        dest.writeParcelable(editNickname, flags);
        dest.writeParcelable(editWechatAccount, flags);
        dest.writeLong(photoNum);
    }

    /**
     * Returns 0 because none of the written values is a file descriptor. The nested beans do the
     * same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name when it unparcels a UserModel, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            // Goes straight to the Parcel constructor, so that constructor's field order decides
            // how the data is read.
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            // Returns an array whose slots are all null. Android fills it when it unparcels arrays
            // of this type.
            return new UserModel[size];
        }
    };

    /**
     * Describes one pending avatar edit with two ids, a status, a type, examineVal and a creation
     * time. The other two beans use the same six fields in the same Parcel layout, but each is its
     * own class with its own CREATOR, so they cannot be swapped for one another.
     */
    public static class EditAvatarBean implements Parcelable{
        public int id;
        public int userId;
        public int status;
        public int type;
        public String examineVal;
        public String createTime;

        public EditAvatarBean() {
        }

        /**
         * Reads four ints and then two strings, mirroring writeToParcel below. The two ints at the
         * front must stay in this order, because id and userId have the same type and a swap would
         * not fail, it would just silently exchange the values.
         */
        public EditAvatarBean(Parcel in) {
            id = in.readInt();
            userId = in.readInt();
            status = in.readInt();
            type = in.readInt();
            examineVal = in.readString();
            createTime = in.readString();
        }

        /**
         * Must match the read order of the Parcel constructor above: id, userId, status, type,
         * examineVal, createTime.
         */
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

        /**
         * Found through the class loader that UserModel passes to readParcelable for the
         * editAvatar field.
         */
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
     * Same shape and Parcel layout as EditAvatarBean. Here writeToParcel comes after CREATOR and
     * toString in the source, but only the order of the reads and writes matters, not where the
     * methods sit.
     */
    public static class EditNicknameBean implements Parcelable{
        public int id;
        public int userId;
        public int status;
        public int type;
        public String examineVal;
        public String createTime;

        public EditNicknameBean() {
        }

        /**
         * Reads id, userId, status, type, examineVal and createTime. writeToParcel at the end of
         * this class must keep the same sequence.
         */
        public EditNicknameBean(Parcel in) {
            id = in.readInt();
            userId = in.readInt();
            status = in.readInt();
            type = in.readInt();
            examineVal = in.readString();
            createTime = in.readString();
        }

        /**
         * Used when UserModel reads its editNickname field with this class's class loader.
         */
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

        public int getStatus() {
            return status;
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the six fields in the order the Parcel constructor of this class reads them. Keep
         * the two in step when either one changes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(userId);
            dest.writeInt(status);
            dest.writeInt(type);
            dest.writeString(examineVal);
            dest.writeString(createTime);
        }
    }

    /**
     * Pending-edit record for the WeChat account, with the same six fields and the same Parcel
     * layout as the other two beans.
     */
    public static class EditWechatAccountBean implements Parcelable{
        public int id;
        public int userId;
        public int status;
        public int type;
        public String examineVal;
        public String createTime;

        public EditWechatAccountBean() {
        }

        /**
         * Mirrors writeToParcel below: four ints, then two strings.
         */
        public EditWechatAccountBean(Parcel in) {
            id = in.readInt();
            userId = in.readInt();
            status = in.readInt();
            type = in.readInt();
            examineVal = in.readString();
            createTime = in.readString();
        }

        /**
         * Must keep the constructor's order, because a swap between the two strings or among the
         * four ints goes unnoticed at runtime and only exchanges the values.
         */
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

        /**
         * Used when UserModel reads editWechatAccount. Its generic type must match this class, or
         * readParcelable would produce the wrong type.
         */
        public static final Creator<EditWechatAccountBean> CREATOR = new Creator<EditWechatAccountBean>() {
            @Override
            public EditWechatAccountBean createFromParcel(Parcel in) {
                return new EditWechatAccountBean(in);
            }

            @Override
            public EditWechatAccountBean[] newArray(int size) {
                return new EditWechatAccountBean[size];
            }
        };

        /**
         * Returns the stored status as it is. This class does nothing to interpret the number.
         */
        public int getStatus() {
            return status;
        }

        public String getExamineVal() {
            return examineVal;
        }

        @Override
        public String toString() {
            // Formats the same six fields in declaration order, quoting the two string fields.
            return "EditWechatAccountBean{" +
                    "id=" + id +
                    ", userId=" + userId +
                    ", status=" + status +
                    ", type=" + type +
                    ", examineVal='" + examineVal + '\'' +
                    ", createTime='" + createTime + '\'' +
                    '}';
        }
    }
}
