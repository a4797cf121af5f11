/*
 * Sends the real-person confirmation create request with metaInfo and supplies its own HTTP client
 * with longer timeouts. getOkHttpClient starts from the globally configured client, so its shared
 * settings carry over. It then raises the read, write and connect timeouts to 50 seconds for this
 * request alone. The reply maps into Bean, five strings that can be passed between components as a
 * Parcelable.
 */
package com.alnobex.nuai.ui.index4.authenticationcenter.realperson2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class RealPersonApi implements IRequestApi, IRequestClient {

    public String metaInfo;

    @NonNull
    @Override
    public OkHttpClient getOkHttpClient() {
        // 基于全局客户端的配置新建一个 Builder
        OkHttpClient.Builder builder = EasyConfig.getInstance().getClient().newBuilder();
        // 设置网络请求超时为 50 秒
        builder.readTimeout(50 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(50 * 1000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(50 * 1000, TimeUnit.MILLISECONDS);
        // Each call builds a new client. With OkHttp, a client made through newBuilder shares the
        // global client's connection pool and dispatcher.
        return builder.build();
    }

    public RealPersonApi setMetaInfo(String metaInfo) {
        this.metaInfo = metaInfo;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/real-confirm/create";
    }

    public static final class Bean implements Parcelable {

        public Bean() {
        }

        /**
         * Reads the five strings in the same order that writeToParcel writes them. Changing one
         * order without the other would swap values between fields.
         */
        public Bean(Parcel in) {
            face_id = in.readString();
            order_no = in.readString();
            user_id = in.readString();
            nonce = in.readString();
            sign = in.readString();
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(face_id);
            dest.writeString(order_no);
            dest.writeString(user_id);
            dest.writeString(nonce);
            dest.writeString(sign);
        }

        public String face_id;
        public String order_no;
        public String user_id;
        public String nonce;
        public String sign;


    }
}
