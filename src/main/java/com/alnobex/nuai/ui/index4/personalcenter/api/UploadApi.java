/*
 * Builds a file upload request, sent as a form body with a file and a path. It gives the upload
 * its own HTTP client with longer timeouts. That client is derived from the global one, so it
 * keeps the shared settings and changes only the three timeouts.
 */
package com.alnobex.nuai.ui.index4.personalcenter.api;

import androidx.annotation.NonNull;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestClient;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class UploadApi implements IRequestApi, IRequestType, IRequestClient {
    public File file;
    public String path;

    public UploadApi() {

    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    /**
     * 设置单独的请求客户端
     */
    @NonNull
    @Override
    public OkHttpClient getOkHttpClient() {
        // 获取全局的请求客户端
        OkHttpClient.Builder builder = EasyConfig.getInstance().getClient().newBuilder();

        // 设置网络请求超时
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        // Each timeout is 60 * 1000 = 60000 milliseconds, which is 60 seconds.
        builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        // build() makes a new client on every call, while newBuilder keeps the global client's
        // connection pool and interceptors.
        return builder.build();
    }

    public UploadApi setFile(File file) {
        this.file = file;
        return this;
    }

    public UploadApi setPath(String path) {
        this.path = path;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/infra/file/upload";
    }
}
