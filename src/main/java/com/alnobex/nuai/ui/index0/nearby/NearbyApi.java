/*
 * Describes a paged user-list request and the Parcelable shape of a paged result. A caller builds
 * a NearbyApi through chained setters, each of which stores one value and returns the same object;
 * getApi supplies the path to the EasyHttp library, and the public fields hold the query values.
 * Bean pairs a total count with a list of ListDTO rows. Both Bean and ListDTO implement
 * Parcelable, so each pairs a writeToParcel with a constructor taking a Parcel, and the two must
 * read the same values in the same order. Each also exposes a CREATOR, which Bean(Parcel) and the
 * platform use to rebuild instances.
 */
package com.alnobex.nuai.ui.index0.nearby;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Every setter returns this, so calls chain, as in new NearbyApi().setCity(c).setPageNo(2). Fields
 * that are never set keep their Java defaults: null for the strings and 0 for pageNo, while
 * pageSize starts at 10.
 */
public final class NearbyApi implements IRequestApi {
    public String city;            // 城市
    /**
     * Stays 0 when setPageNo is never called, so a request built without it carries page 0.
     */
    public int pageNo;            // 页码
    /**
     * Starts at 10 and changes only through setPageSize or a direct assignment to the public
     * field.
     */
    public int pageSize = 10;    // 分页条数
    public String gender;        // 性别
    public String orderType;    // 排序类型

    public NearbyApi setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public NearbyApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public NearbyApi setCity(String city) {
        this.city = city;
        return this;
    }

    public NearbyApi setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public NearbyApi setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        // SearchUserApi returns this same path, so both classes build requests to one endpoint and
        // differ only in the fields they carry.
        return "app-api/member/user/userList";
    }

    /**
     * total is held apart from list, so it need not equal list.size(); a page of 10 rows can carry
     * a total of 37.
     */
    public static final class Bean implements Parcelable {

        public int total;
        public List<ListDTO> list;

        // The total and then the list are carried through the parcel.
        public Bean(Parcel in) {
            total = in.readInt();
            // createTypedArrayList reads the count that writeTypedList wrote and rebuilds each
            // element through ListDTO.CREATOR. A list written as null comes back as null, and an
            // empty list comes back as an empty ArrayList.
            list = in.createTypedArrayList(ListDTO.CREATOR);
        }

        public int getTotal() {
            return total;
        }

        /**
         * Returns the list read back for a Bean rebuilt by CREATOR.
         */
        public List<ListDTO> getList() {
            return list;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written into the parcel, so the content flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in step with Bean(Parcel): total and then list are written and read.
            dest.writeInt(total);
            // writeTypedList writes the size first, or -1 for a null list, and then each row's own
            // writeToParcel output without a class name. That is why Bean(Parcel) has to name
            // ListDTO.CREATOR explicitly.
            dest.writeTypedList(list);
        }

        /**
         * One user row. The order in which fields are declared has no effect on the parcel; only
         * the write order in writeToParcel and the read order in ListDTO(Parcel) must match.
         */
        public static class ListDTO implements Parcelable {

            public int age;
            public String avatar;
            public String bio;
            public String birthday;
            public String createTime;//注册日期
            public String curCity;
            public String distance; //距离
            public String education;  //文化程度
            public int finishinfoStatus;//是否完善资料
            public int gender;
            public int goddessStatus;//女神标志
            public String height; //身高
            public String hobby;
            public int id;
            public int idcardStatus;//实名认证
            public String introcode;//推荐码
            public int isHidden; //是否隐身状态
            public int isHideaddress;
            public int isOnline;//是否在线

            public int getAge() {
                return age;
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

            public int getId() {
                return id;
            }

            public int getIsHideaddress() {
                return isHideaddress;
            }

            public int getIsOnline() {
                return isOnline;
            }

            public int getIsVip() {
                return isVip;
            }

            public String getJob() {
                return job;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getNickname() {
                return nickname;
            }

            public int getRealStatus() {
                return realStatus;
            }

            public int getPhotoNum() {
                return photoNum;
            }

            public int getFollowStatus() {
                return followStatus;
            }

            /**
             * Changes followStatus on this instance, so every holder of the same object sees the
             * new value; the field is also public and can be assigned directly.
             */
            public void setFollowStatus(int followStatus) {
                this.followStatus = followStatus;
            }

            public int isVip;//是否vip会员
            public String job;  //职业
            public String latitude;
            /**
             * A boxed Long, so it can be null; for that reason the parcel code stores a presence
             * byte before the value.
             */
            public Long loginDate;//最后登录时间
            public String logoutDate;//注销日期
            public String logoutDateStr;//注销日期文本说明
            public String longitude;
            public String marital;  //婚姻情况
            public String mobile;//手机号码
            public String nickname;
            public int realStatus;//认证状态
            public String tag;  //标签
            public String vipDeadline; //vip截止日期
            public String wages;  //薪资
            public int wechatAccount;//是否添加微信
            public String weight;  //体重
            public int isRobot; //是否是机器人账号
            public int photoNum; //写真图片数量
            public int followStatus; //关注状态

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The sequence of writes here is the parcel format that ListDTO(Parcel) reads
                // back. A new field must be added at the same position in both methods, or every
                // value after it is read into the wrong field.
                dest.writeInt(this.age);
                dest.writeString(this.avatar);
                dest.writeString(this.bio);
                dest.writeString(this.birthday);
                dest.writeString(this.createTime);
                dest.writeString(this.curCity);
                dest.writeString(this.distance);
                dest.writeString(this.education);
                dest.writeInt(this.finishinfoStatus);
                dest.writeInt(this.gender);
                dest.writeInt(this.goddessStatus);
                dest.writeString(this.height);
                dest.writeString(this.hobby);
                dest.writeInt(this.id);
                dest.writeInt(this.idcardStatus);
                dest.writeString(this.introcode);
                dest.writeInt(this.isHidden);
                dest.writeInt(this.isHideaddress);
                dest.writeInt(this.isOnline);
                dest.writeInt(this.isVip);
                dest.writeString(this.job);
                dest.writeString(this.latitude);
                // Parcel has no nullable long, so a flag byte goes first. null writes only the
                // byte 0, while a value of 1700 writes the byte 1 and then the long 1700.
                if (this.loginDate == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeLong(this.loginDate);
                }
                dest.writeString(this.longitude);
                dest.writeString(this.marital);
                dest.writeString(this.mobile);
                dest.writeString(this.nickname);
                dest.writeInt(this.realStatus);
                dest.writeString(this.tag);
                dest.writeString(this.vipDeadline);
                dest.writeString(this.wages);
                dest.writeInt(this.wechatAccount);
                dest.writeString(this.weight);
                // logoutDate and logoutDateStr are written after weight rather than at their
                // declared position; the constructor reads them at this same point.
                dest.writeString(this.logoutDate);
                dest.writeString(this.logoutDateStr);
                dest.writeInt(this.isRobot);
                dest.writeInt(this.photoNum);
                dest.writeInt(this.followStatus);
            }

            /**
             * Leaves every field at its Java default: 0 for the ints and null for the strings and
             * for loginDate.
             */
            public ListDTO() {
            }

            /**
             * Reads the values in exactly the order writeToParcel wrote them, one call per field,
             * with a matching read type for each int, string and long.
             */
            public ListDTO(Parcel in) {
                this.age = in.readInt();
                this.avatar = in.readString();
                this.bio = in.readString();
                this.birthday = in.readString();
                this.createTime = in.readString();
                this.curCity = in.readString();
                this.distance = in.readString();
                this.education = in.readString();
                this.finishinfoStatus = in.readInt();
                this.gender = in.readInt();
                this.goddessStatus = in.readInt();
                this.height = in.readString();
                this.hobby = in.readString();
                this.id = in.readInt();
                this.idcardStatus = in.readInt();
                this.introcode = in.readString();
                this.isHidden = in.readInt();
                this.isHideaddress = in.readInt();
                this.isOnline = in.readInt();
                this.isVip = in.readInt();
                this.job = in.readString();
                this.latitude = in.readString();
                // Reads the flag byte written before loginDate. A 0 means no long follows and
                // loginDate stays null; any other value means the next long is the date.
                if (in.readByte() == 0) {
                    this.loginDate = null;
                } else {
                    this.loginDate = in.readLong();
                }
                this.longitude = in.readString();
                this.marital = in.readString();
                this.mobile = in.readString();
                this.nickname = in.readString();
                this.realStatus = in.readInt();
                this.tag = in.readString();
                this.vipDeadline = in.readString();
                this.wages = in.readString();
                this.wechatAccount = in.readInt();
                this.weight = in.readString();
                this.logoutDate = in.readString();
                this.logoutDateStr = in.readString();
                this.isRobot = in.readInt();
                this.photoNum = in.readInt();
                this.followStatus = in.readInt();
            }

            /**
             * Bean(Parcel) uses this through createTypedArrayList to rebuild each row. newArray
             * only allocates an array of the requested size filled with nulls.
             */
            public static final Parcelable.Creator<ListDTO> CREATOR = new Parcelable.Creator<ListDTO>() {
                @Override
                public ListDTO createFromParcel(Parcel source) {
                    return new ListDTO(source);
                }

                @Override
                public ListDTO[] newArray(int size) {
                    return new ListDTO[size];
                }
            };

            @Override
            public String toString() {
                // Every field is included. String values are wrapped in single quotes, so a null
                // string prints as 'null', and a null loginDate prints as null.
                return "ListDTO{" +
                        "age=" + age +
                        ", avatar='" + avatar + '\'' +
                        ", bio='" + bio + '\'' +
                        ", birthday='" + birthday + '\'' +
                        ", createTime='" + createTime + '\'' +
                        ", curCity='" + curCity + '\'' +
                        ", distance='" + distance + '\'' +
                        ", education='" + education + '\'' +
                        ", finishinfoStatus=" + finishinfoStatus +
                        ", gender=" + gender +
                        ", goddessStatus=" + goddessStatus +
                        ", height='" + height + '\'' +
                        ", hobby='" + hobby + '\'' +
                        ", id=" + id +
                        ", idcardStatus=" + idcardStatus +
                        ", introcode='" + introcode + '\'' +
                        ", isHidden=" + isHidden +
                        ", isHideaddress=" + isHideaddress +
                        ", isOnline=" + isOnline +
                        ", isVip=" + isVip +
                        ", job='" + job + '\'' +
                        ", latitude='" + latitude + '\'' +
                        ", loginDate=" + loginDate +
                        ", longitude='" + longitude + '\'' +
                        ", marital='" + marital + '\'' +
                        ", mobile='" + mobile + '\'' +
                        ", nickname='" + nickname + '\'' +
                        ", realStatus=" + realStatus +
                        ", tag='" + tag + '\'' +
                        ", vipDeadline='" + vipDeadline + '\'' +
                        ", wages='" + wages + '\'' +
                        ", wechatAccount=" + wechatAccount +
                        ", weight='" + weight + '\'' +
                        ", logoutDate='" + logoutDate + '\'' +
                        ", logoutDateStr='" + logoutDateStr + '\'' +
                        ", isRobot=" + isRobot +
                        ", photoNum=" + photoNum +
                        ", followStatus=" + followStatus +
                        '}';
            }
        }

        @Override
        public String toString() {
            // The list is rendered through List.toString, which calls ListDTO.toString for each
            // row; a null list prints as null.
            return "Bean{" +
                    "total=" + total +
                    ", list=" + list +
                    '}';
        }

        /**
         * Leaves total at 0 and list null until they are assigned or filled from a parcel.
         */
        public Bean() {
        }

        /**
         * Rebuilds a Bean through Bean(Parcel). The result has total and list set.
         */
        public static final Creator<Bean> CREATOR = new Creator<Bean>() {
            @Override
            public Bean createFromParcel(Parcel source) {
                return new Bean(source);
            }

            @Override
            public Bean[] newArray(int size) {
                return new Bean[size];
            }
        };
    }
}
