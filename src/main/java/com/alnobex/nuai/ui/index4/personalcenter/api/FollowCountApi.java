/*
 * Names the endpoint for the follow and like counts, and holds the Bean those counts are read
 * into. Bean is a Parcelable, so it can be passed between Android components. It writes its three
 * ints in one fixed order and reads them back in that same order.
 */
package com.alnobex.nuai.ui.index4.personalcenter.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class FollowCountApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/getMineCount";
    }

    /**
     * Holds the three counts and offers only getters and a debug string. Any value set after
     * construction comes in through the public fields.
     */
    public static final class Bean implements Parcelable {
        public int myFollowCount;  //我的关注数
        public int followMeCount;  //关注我的数量
        public int myLikeCount;    //我喜欢的数量

        /**
         * The reads must follow the order in writeToParcel, because swapping two lines would put
         * one count into another's field.
         */
        public Bean(Parcel in) {
            myFollowCount = in.readInt();
            followMeCount = in.readInt();
            myLikeCount = in.readInt();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild single Bean objects and
         * Bean arrays from a Parcel.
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
            // Zero means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeInt(myFollowCount);
            dest.writeInt(followMeCount);
            dest.writeInt(myLikeCount);
        }

        public int getMyFollowCount() {
            return myFollowCount;
        }

        public int getFollowMeCount() {
            return followMeCount;
        }

        public int getMyLikeCount() {
            return myLikeCount;
        }

        @NonNull
        @Override
        public String toString() {
            return "Bean{" +
                    "myFollowCount=" + myFollowCount +
                    ", followMeCount=" + followMeCount +
                    ", myLikeCount=" + myLikeCount +
                    '}';
        }
    }
}
