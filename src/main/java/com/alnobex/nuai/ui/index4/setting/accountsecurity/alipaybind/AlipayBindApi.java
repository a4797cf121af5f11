/*
 * Builds a JSON request that updates the Alipay account and name, both set in one setParameters
 * call. The nested Bean is an independent Parcelable of four int counters, written and restored in
 * a fixed order.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity.alipaybind;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class AlipayBindApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/update-alipay";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public String alipayAccount;
    public String alipayName;

    /**
     * Sets both values together and returns this so the call can chain; passing null leaves that
     * field null.
     */
    public AlipayBindApi setParameters(String alipayAccount, String alipayName) {
        this.alipayAccount = alipayAccount;
        this.alipayName = alipayName;
        return this;
    }

    public static final class Bean implements Parcelable {
        public int chatCount;
        public int webchatCount;
        public int activityCount;
        public int chatCardNum;

        /**
         * Reads the four ints in the same order writeToParcel writes them. Because all four share
         * the int type, swapping any pair would silently exchange their values instead of failing.
         */
        public Bean(Parcel in) {
            chatCount = in.readInt();
            webchatCount = in.readInt();
            activityCount = in.readInt();
            chatCardNum = in.readInt();
        }

        public Bean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(chatCount);
            dest.writeInt(webchatCount);
            dest.writeInt(activityCount);
            dest.writeInt(chatCardNum);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
