/*
 * Describes the request that updates the user's online status, with status as its single field.
 */
package com.alnobex.nuai.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class OnlineStatusApi implements IRequestApi {

    /**
     * Returns this so the call can be chained.
     */
    public OnlineStatusApi setStatus(String status) {
        this.status = status;
        return this;
    }

    public String status;

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/update-online";
    }
}
