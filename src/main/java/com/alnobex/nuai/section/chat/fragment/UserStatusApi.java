/*
 * Describes a request for one user's simple info and the result type that holds that user's flags
 * and counters. The caller sets the user id with setParameters, which returns this for chaining,
 * and getApi gives the fixed endpoint path. SimpleUserInfo is a Parcelable, so it can be passed
 * between Android components; its constructor reads fields in exactly the order writeToParcel
 * writes them.
 */
package com.alnobex.nuai.section.chat.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class UserStatusApi implements IRequestApi {
    /**
     * The only value this request carries; it stays null until setParameters is called.
     */
    public String userId;



    public UserStatusApi setParameters(String userId) {
        this.userId = userId;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        // A relative path that is the same for every user, so the user id is not part of the path.
        return "app-api/member/user/getSimpleUserInfo";
    }


    public static class SimpleUserInfo implements Parcelable {

        /**
         * isVip and isRobot are ints rather than booleans and go through the parcel as full ints.
         */
        public int isVip;
        public int isRobot;
        public int chatCount;
        public int chatCardNum;
        public boolean isChat;
        public boolean viewInfoFlag;
        public String chatType;
        public int trendsCount;
        public int viewInfoCount;
        public int totalTrendsCount;
        public long systemTime;
        public boolean isBlack;
        public int wechatStatus;


        /**
         * Reads in strict write order, with the three booleans as bytes in the order isChat,
         * isBlack, viewInfoFlag, which differs from the field declaration order; reordering either
         * side shifts every later value.
         */
        public SimpleUserInfo(Parcel in) {
            isVip = in.readInt();
            isRobot = in.readInt();
            chatCount = in.readInt();
            chatCardNum = in.readInt();
            // Any non-zero byte reads as true, while writeToParcel only ever writes 1 or 0.
            isChat = in.readByte() != 0;
            isBlack = in.readByte() != 0;
            viewInfoFlag = in.readByte() != 0;
            chatType = in.readString();
            trendsCount = in.readInt();
            viewInfoCount = in.readInt();
            totalTrendsCount = in.readInt();
            systemTime = in.readLong();
            wechatStatus = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(isVip);
            dest.writeInt(isRobot);
            dest.writeInt(chatCount);
            dest.writeInt(chatCardNum);
            dest.writeByte((byte) (isChat ? 1 : 0));
            dest.writeByte((byte) (isBlack ? 1 : 0));
            dest.writeByte((byte) (viewInfoFlag ? 1 : 0));
            // writeString accepts null and readString then returns null, so a missing chatType
            // survives the round trip.
            dest.writeString(chatType);
            dest.writeInt(trendsCount);
            dest.writeInt(viewInfoCount);
            dest.writeInt(totalTrendsCount);
            // systemTime is the only long and uses writeLong and readLong, so it keeps its full 64
            // bits.
            dest.writeLong(systemTime);
            dest.writeInt(wechatStatus);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        /**
         * Static CREATOR field the Android framework looks up to rebuild instances;
         * createFromParcel delegates to the Parcel constructor.
         */
        public static final Creator<SimpleUserInfo> CREATOR = new Creator<SimpleUserInfo>() {
            @Override
            public SimpleUserInfo createFromParcel(Parcel in) {
                return new SimpleUserInfo(in);
            }

            @Override
            public SimpleUserInfo[] newArray(int size) {
                // Array slots start as null.
                return new SimpleUserInfo[size];
            }
        };

        public int getIsVip() {
            return isVip;
        }

        public int getIsRobot() {
            return isRobot;
        }

        public int getChatCount() {
            return chatCount;
        }

        public int getChatCardNum() {
            return chatCardNum;
        }

        public boolean isChat() {
            return isChat;
        }

        public String getChatType() {
            return chatType;
        }

        public int getTrendsCount() {
            return trendsCount;
        }

        public int getViewInfoCount() {
            return viewInfoCount;
        }

        public boolean isViewInfoFlag() {
            return viewInfoFlag;
        }

        public long getSystemTime() {
            return systemTime;
        }

        public int getTotalTrendsCount() {
            return totalTrendsCount;
        }

        public boolean isBlack() {
            return isBlack;
        }

        /**
         * Lists fields in declaration order rather than parcel order.
         */
        @Override
        public String toString() {
            return "SimpleUserInfo{" +
                    "isVip=" + isVip +
                    ", isRobot=" + isRobot +
                    ", chatCount=" + chatCount +
                    ", chatCardNum=" + chatCardNum +
                    ", isChat=" + isChat +
                    ", viewInfoFlag=" + viewInfoFlag +
                    ", chatType='" + chatType + '\'' +
                    ", trendsCount=" + trendsCount +
                    ", viewInfoCount=" + viewInfoCount +
                    ", totalTrendsCount=" + totalTrendsCount +
                    ", systemTime=" + systemTime +
                    ", isBlack=" + isBlack +
                    ", wechatStatus=" + wechatStatus +
                    '}';
        }
    }
}
