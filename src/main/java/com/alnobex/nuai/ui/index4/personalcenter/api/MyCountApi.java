/*
 * Names the endpoint for the activity, AI chat, real-person chat and chat card counts, with a Bean
 * to hold them. Bean is a Parcelable that writes its four ints in one fixed order and reads them
 * back in that order. This lets it be passed between Android components.
 */
package com.alnobex.nuai.ui.index4.personalcenter.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class MyCountApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/getMyCounts";
    }

    public static final class Bean implements Parcelable {
        public int activityCount;  //活动次数
        public int chatCount;      //AI 聊天
        public int webchatCount;   //真人聊天
        public int chatCardNum;    //聊天星星卡

        /**
         * The empty constructor leaves every count at 0 until the fields are filled.
         */
        public Bean() {
        }

        /**
         * The field order here must match writeToParcel exactly, since a Parcel stores bare ints
         * with no names. For example, writing 3, 5, 1, 2 reads back activityCount 3, chatCount 5,
         * webchatCount 1 and chatCardNum 2.
         */
        public Bean(Parcel in) {
            activityCount = in.readInt();
            chatCount = in.readInt();
            webchatCount = in.readInt();
            chatCardNum = in.readInt();
        }

        /**
         * Android finds this static CREATOR by name when it unparcels a Bean.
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

        @Override
        public int describeContents() {
            // No file descriptors are kept, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeInt(activityCount);
            dest.writeInt(chatCount);
            dest.writeInt(webchatCount);
            dest.writeInt(chatCardNum);
        }

        public int getActivityCount() {
            return activityCount;
        }

        public int getChatCount() {
            return chatCount;
        }

        public int getWebchatCount() {
            return webchatCount;
        }

        public int getChatCardNum() {
            return chatCardNum;
        }

        @NonNull
        @Override
        public String toString() {
            return "Bean{" +
                    "activityCount=" + activityCount +
                    ", chatCount=" + chatCount +
                    ", webchatCount=" + webchatCount +
                    ", chatCardNum=" + chatCardNum +
                    '}';
        }
    }
}
