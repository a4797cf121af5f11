/*
 * Holds the JSON body for signing in with a mobile number and an SMS code, and the Bean of tokens
 * that comes back. Each setter assigns one field and returns this, and any field left unset stays
 * null. The social code, state and type fields travel in the same body as mobile and code. Bean
 * writes its five fields to a Parcel, and its Parcel constructor reads them back in the same
 * order.
 */
package com.alnobex.nuai.ui.index4.login.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class LoginApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/auth/sms-login";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }


    public String mobile;
    public String deviceId;
    public String appChannel;
    public String code;
    public String socialCode;

    /**
     * Setters return this so calls chain, for example new
     * LoginApi().setMobile(m).setCode(c).setDeviceId(d).
     */
    public LoginApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public LoginApi setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public LoginApi setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public LoginApi setCode(String code) {
        this.code = code;
        return this;
    }

    public LoginApi setSocialCode(String socialCode) {
        this.socialCode = socialCode;
        return this;
    }

    public LoginApi setSocialState(String socialState) {
        this.socialState = socialState;
        return this;
    }

    public LoginApi setSocialType(String socialType) {
        this.socialType = socialType;
        return this;
    }

    public LoginApi setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public String socialState;
    public String socialType;
    public String deviceModel;

    public static final class Bean  implements Parcelable {
        public String userId;
        public String accessToken;
        public String refreshToken;
        /**
         * expiresTime is a long and is parcelled with writeLong and readLong. Reading it with
         * readInt would shift every value read after it.
         */
        public long expiresTime;
        public int finishinfoStatus;

        public String getUserId() {
            return userId;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        @Override
        public String toString() {
            return "Bean{" +
                    "userId='" + userId + '\'' +
                    ", accessToken='" + accessToken + '\'' +
                    ", refreshToken='" + refreshToken + '\'' +
                    ", expiresTime=" + expiresTime +
                    ", finishinfoStatus=" + finishinfoStatus +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(accessToken);
            dest.writeString(refreshToken);
            dest.writeLong(expiresTime);
            dest.writeInt(finishinfoStatus);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads userId, accessToken, refreshToken, expiresTime and finishinfoStatus in the order
         * writeToParcel writes them. Any new field must be added at the same position on both
         * sides.
         */
        public Bean(Parcel in) {
            userId = in.readString();
            accessToken = in.readString();
            refreshToken = in.readString();
            expiresTime = in.readLong();
            finishinfoStatus = in.readInt();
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

        /**
         * Leaves the three strings null and expiresTime and finishinfoStatus at zero.
         */
        public Bean() {
        }
    }
}
