// Stand-in for EasyHttp (com.hjq.http, not served by Maven Central), written from this app's calls.
package com.hjq.http.config;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

/** An api that brings its own client instead of EasyConfig's. */
public interface IRequestClient {
    @NonNull
    OkHttpClient getOkHttpClient();
}
