package com.alnobex.nuai.utils.cos;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 对象存储临时密钥: short-lived keys for uploading to the cloud storage.
 */
public final class COSTemporaryKeyApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/infra/file/cos-temporary-key";
    }

    public static final class Bean {
        public Credentials credentials;
        public long startTime;
        public long expiredTime;

        public static final class Credentials {
            public String tmpSecretId;
            public String tmpSecretKey;
            public String sessionToken;
        }
    }
}
