/*
 * Describes one request to the dynamic-detail endpoint and the data model for a single dynamic. A
 * caller sets the id with setParameters, and the HTTP library takes the path from getApi. Bean
 * holds the dynamic itself, its nested UserDTO holds the author, and FileListDTO holds each
 * attached file. All three models implement Parcelable so an instance can be passed between
 * Android components. Each writeToParcel must stay in step with its Parcel constructor, field for
 * field and in the same order.
 */
package com.alnobex.nuai.ui.index1.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * @desc : 动态详情
 */
public final class DynamicDetailApi implements IRequestApi {

    /**
     * Identifier of the dynamic to fetch, filled in through setParameters; it stays 0 if
     * setParameters is never called before the request is sent.
     */
    public int id;

    /**
     * Stores the id and returns this same object, so building the request and handing it to the
     * HTTP call can be written as one chained expression.
     */
    public DynamicDetailApi setParameters(int id) {
        this.id = id;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        // Relative endpoint path with no host and no leading slash; the base URL is supplied by
        // the HTTP library's server configuration, not by this class.
        return "app-api/member/dongtai/get";
    }


    /**
     * Public-field data holder for one dynamic, with getters over part of its fields. Its parcel
     * form carries a fixed subset of fields in its own order, which differs from the declaration
     * order below. For example, user and curUserGood are written last.
     */
    public final static class Bean  implements Parcelable {

        public int userId;
        public String content;
        public int goodnum;
        public int answerNum;
        public String longitude;
        public String latitude;
        public int isHidden;
        public int isShowReal;
        public String address;
        public int auitStatus;
        public int type;
        /**
         * Held as a long, unlike the String createTime, so the parcel code uses writeLong and
         * readLong for it; changing its type means changing both places.
         */
        public long auditTime;
        public String auditer;
        /**
         * These two fields are declared as Object and are not written to or read from the parcel,
         * so both are null in a Bean rebuilt from a Parcel.
         */
        public Object auditReason;
        public Object city;
        public int id;
        public String createTime;
        public String createTimeStr;
        public String releaseDate;

        /**
         * Author of the dynamic; in the parcel it travels as a nested Parcelable after
         * imageAuditStatus, not in its declared position.
         */
        public UserDTO user;
        public int curUserGood;
        public int activityFlag;
        public int activityNum;
        public int curUserEnroll;
        public String theme;
        public String tags;
        public int contentAuditStatus;
        public int imageAuditStatus;
        public List<FileListDTO> fileList;

        public int getUserId() {
            return userId;
        }

        public String getContent() {
            return content;
        }

        public int getGoodnum() {
            return goodnum;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public int getAnswerNum() {
            return answerNum;
        }

        public int getActivityNum() {
            return activityNum;
        }

        public int getCurUserEnroll() {
            return curUserEnroll;
        }

        public Object getCity() {
            return city;
        }

        public int getId() {
            return id;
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

        public List<FileListDTO> getFileList() {
            return fileList;
        }

        public int getActivityFlag() {
            return activityFlag;
        }

        public String getTheme() {
            return theme;
        }

        public int getContentAuditStatus() {
            return contentAuditStatus;
        }

        public int getImageAuditStatus() {
            return imageAuditStatus;
        }

        public String getTags() {
            return tags;
        }

        /**
         * Author profile nested inside Bean. Its parcel form carries every field except openId and
         * education, the two Object-typed fields, which therefore come back null after a round
         * trip through a Parcel.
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
            public long loginDate;
            public Object openId;
            public String introcode;
            public int realStatus;
            public int gender;
            public String height;
            public String weight;
            public String birthday;
            public int age;
            public String bio;
            public int idcardStatus;
            public String longitude;
            public String latitude;
            public String curCity;
            public Object education;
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
            public int isVip;
            public String vipDeadline;
            public String logoutDate;

            /**
             * Required because declaring the Parcel constructor removes Java's implicit
             * no-argument constructor; any code that creates an empty instance and fills the
             * fields afterwards depends on it.
             */
            public UserDTO() {
            }

            /**
             * Reads the fields in exactly the order writeToParcel writes them. Parcel stores no
             * field names, so adding, removing or reordering one read shifts every later value.
             * For example, swapping the first two readLong calls would silently exchange
             * createTime and updateTime.
             */
            public UserDTO(Parcel in) {
                createTime = in.readLong();
                updateTime = in.readLong();
                creator = in.readString();
                updater = in.readString();
                // Booleans travel as one byte. true is written as 1, and 1 != 0 reads back as
                // true; false is written as 0 and reads back as false.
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
                loginDate = in.readLong();
                // openId is skipped between loginDate and introcode here, matching writeToParcel,
                // which also skips it.
                introcode = in.readString();
                realStatus = in.readInt();
                gender = in.readInt();
                height = in.readString();
                weight = in.readString();
                birthday = in.readString();
                age = in.readInt();
                bio = in.readString();
                idcardStatus = in.readInt();
                longitude = in.readString();
                latitude = in.readString();
                curCity = in.readString();
                // education is skipped between curCity and job, mirroring the write side;
                // restoring it on one side only would misalign every later field.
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
                vipDeadline = in.readString();
                logoutDate = in.readString();
            }

            /**
             * Android finds this static field by its exact name CREATOR when unparceling. Creator
             * resolves to Parcelable.Creator because the class implements Parcelable, so no import
             * is needed.
             */
            public static final Creator<UserDTO> CREATOR = new Creator<UserDTO>() {
                @Override
                public UserDTO createFromParcel(Parcel in) {
                    return new UserDTO(in);
                }

                @Override
                public UserDTO[] newArray(int size) {
                    // Returns an array of the requested size with every slot null; Parcel fills
                    // the slots when it reads a typed array of this class.
                    return new UserDTO[size];
                }
            };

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

            public int getAge() {
                return age;
            }

            public int getIsVip() {
                return isVip;
            }

            @Override
            public int describeContents() {
                // Zero because none of the fields is a file descriptor; a non-zero flag is only
                // for Parcelables that carry one.
                return 0;
            }

            @Override
            public void writeToParcel(@NonNull Parcel dest, int flags) {
                // The write order is the contract that the Parcel constructor reads back. Any new
                // field must be appended at the same position on both sides, and its type must
                // match: writeInt with readInt, writeLong with readLong, writeString with
                // readString.
                dest.writeLong(this.createTime);
                dest.writeLong(this.updateTime);
                dest.writeString(this.creator);
                dest.writeString(this.updater);
                // A ternary turns the boolean into 1 or 0, because writeByte is the byte-level
                // form that the constructor decodes with != 0.
                dest.writeByte((byte) (this.deleted ? 1 : 0));
                dest.writeInt(this.tenantId);
                dest.writeInt(this.id);
                dest.writeString(this.nickname);
                dest.writeString(this.avatar);
                dest.writeInt(this.status);
                dest.writeString(this.mobile);
                dest.writeString(this.password);
                dest.writeString(this.registerIp);
                dest.writeString(this.loginIp);
                dest.writeLong(this.loginDate);
                dest.writeString(this.introcode);
                dest.writeInt(this.realStatus);
                dest.writeInt(this.gender);
                dest.writeString(this.height);
                dest.writeString(this.weight);
                dest.writeString(this.birthday);
                dest.writeInt(this.age);
                dest.writeString(this.bio);
                dest.writeInt(this.idcardStatus);
                dest.writeString(this.longitude);
                dest.writeString(this.latitude);
                dest.writeString(this.curCity);
                dest.writeString(this.job);
                dest.writeString(this.wages);
                dest.writeString(this.hobby);
                dest.writeString(this.tag);
                dest.writeString(this.marital);
                dest.writeInt(this.finishinfoStatus);
                dest.writeInt(this.isOnline);
                dest.writeString(this.wechatAccount);
                dest.writeInt(this.isHideaddress);
                dest.writeInt(this.isHidden);
                dest.writeString(this.introId);
                dest.writeString(this.citycode);
                dest.writeString(this.cityname);
                dest.writeString(this.citycodes);
                dest.writeString(this.citynames);
                dest.writeInt(this.goddessStatus);
                dest.writeInt(this.isVip);
                dest.writeString(this.vipDeadline);
                dest.writeString(this.logoutDate);
            }


            @Override
            public String toString() {
                // Lists every declared field, including openId and education, which are not
                // parceled. A UserDTO rebuilt from a Parcel therefore prints null for those two
                // even if the original had values.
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
                        ", loginDate=" + loginDate +
                        ", openId=" + openId +
                        ", introcode='" + introcode + '\'' +
                        ", realStatus=" + realStatus +
                        ", gender=" + gender +
                        ", height='" + height + '\'' +
                        ", weight='" + weight + '\'' +
                        ", birthday='" + birthday + '\'' +
                        ", age=" + age +
                        ", bio='" + bio + '\'' +
                        ", idcardStatus=" + idcardStatus +
                        ", longitude='" + longitude + '\'' +
                        ", latitude='" + latitude + '\'' +
                        ", curCity='" + curCity + '\'' +
                        ", education=" + education +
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
                        ", vipDeadline='" + vipDeadline + '\'' +
                        ", logoutDate='" + logoutDate + '\'' +
                        '}';
            }
        }

        /**
         * One attached media item, made of a url and a numeric type. Its parcel form is just these
         * two values, the string first and then the int.
         */
        public static class FileListDTO implements Parcelable {

            public String url;
            public int type;

            public FileListDTO() {
            }

            /**
             * Reads url and then type, the same order writeToParcel writes them.
             */
            public FileListDTO(Parcel in) {
                url = in.readString();
                type = in.readInt();
            }

            /**
             * Static CREATOR required by the Parcelable contract. Bean does not use it when
             * parceling, but any code that parcels a FileListDTO directly does.
             */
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

            public String getUrl() {
                return url;
            }

            public int getType() {
                return type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(@NonNull Parcel dest, int flags) {
                // The string is written before the int; reversing this line pair without also
                // changing the constructor would make readString consume the int's bytes.
                dest.writeString(url);
                dest.writeInt(type);
            }
        }

        /**
         * Includes nested objects through their own toString. user prints its full field list,
         * while each fileList element prints as a class name and hash code, since FileListDTO does
         * not override toString.
         */
        @Override
        public String toString() {
            return "Bean{" +
                    "userId=" + userId +
                    ", content='" + content + '\'' +
                    ", goodnum=" + goodnum +
                    ", answerNum=" + answerNum +
                    ", longitude='" + longitude + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", isHidden=" + isHidden +
                    ", isShowReal=" + isShowReal +
                    ", address='" + address + '\'' +
                    ", auitStatus=" + auitStatus +
                    ", type=" + type +
                    ", auditTime=" + auditTime +
                    ", auditer='" + auditer + '\'' +
                    ", auditReason=" + auditReason +
                    ", city=" + city +
                    ", id=" + id +
                    ", createTime='" + createTime + '\'' +
                    ", createTimeStr='" + createTimeStr + '\'' +
                    ", releaseDate='" + releaseDate + '\'' +
                    ", user=" + user +
                    ", curUserGood=" + curUserGood +
                    ", activityFlag=" + activityFlag +
                    ", activityNum=" + activityNum +
                    ", curUserEnroll=" + curUserEnroll +
                    ", theme='" + theme + '\'' +
                    ", tags='" + tags + '\'' +
                    ", contentAuditStatus=" + contentAuditStatus +
                    ", imageAuditStatus=" + imageAuditStatus +
                    ", fileList=" + fileList +
                    '}';
        }

        public Bean() {
        }

        /**
         * Mirrors writeToParcel step for step. auditReason and city are skipped because they are
         * Object-typed. user is read after imageAuditStatus, and curUserGood is read last, so this
         * order cannot be checked against the field declarations. It has to match the write
         * method.
         */
        public Bean(Parcel in) {
            userId = in.readInt();
            content = in.readString();
            goodnum = in.readInt();
            answerNum = in.readInt();
            longitude = in.readString();
            latitude = in.readString();
            isHidden = in.readInt();
            isShowReal = in.readInt();
            address = in.readString();
            auitStatus = in.readInt();
            type = in.readInt();
            // The only long in this sequence; it must pair with writeLong, because reading it as
            // an int would consume only half of its bytes.
            auditTime = in.readLong();
            auditer = in.readString();
            id = in.readInt();
            createTime = in.readString();
            createTimeStr = in.readString();
            releaseDate = in.readString();
            activityFlag = in.readInt();
            activityNum = in.readInt();
            curUserEnroll = in.readInt();
            theme = in.readString();
            tags = in.readString();
            contentAuditStatus = in.readInt();
            imageAuditStatus = in.readInt();
            // The class loader is passed so Parcel can resolve the class name stored by
            // writeParcelable and locate UserDTO.CREATOR. If the writer stored a null user, this
            // returns null.
            user = in.readParcelable(UserDTO.class.getClassLoader());
            curUserGood = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // Field order here defines the parcel layout. Apart from user, every value is a
            // primitive or a String, so each call writes exactly one value.
            dest.writeInt(userId);
            dest.writeString(content);
            dest.writeInt(goodnum);
            dest.writeInt(answerNum);
            dest.writeString(longitude);
            dest.writeString(latitude);
            dest.writeInt(isHidden);
            dest.writeInt(isShowReal);
            dest.writeString(address);
            dest.writeInt(auitStatus);
            dest.writeInt(type);
            dest.writeLong(auditTime);
            dest.writeString(auditer);
            dest.writeInt(id);
            dest.writeString(createTime);
            dest.writeString(createTimeStr);
            dest.writeString(releaseDate);
            dest.writeInt(activityFlag);
            dest.writeInt(activityNum);
            dest.writeInt(curUserEnroll);
            dest.writeString(theme);
            dest.writeString(tags);
            dest.writeInt(contentAuditStatus);
            dest.writeInt(imageAuditStatus);
            // writeParcelable records UserDTO's class name and then calls its writeToParcel with
            // the same flags. A null user is recorded as a null marker, and the constructor reads
            // it back as null.
            dest.writeParcelable(user, flags);
            // Written after the nested user, so the constructor must also read it only after
            // readParcelable has consumed the whole UserDTO.
            dest.writeInt(curUserGood);
        }

        /**
         * The CREATOR through which Android rebuilds Bean, for example when it is read back from
         * an Intent extra or Bundle. createFromParcel delegates to the Parcel constructor above,
         * and newArray returns a null-filled array of the given size.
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
    }
}
