/*
 * Builds the hidden-status update path by appending status to a fixed endpoint. Status is 0 until
 * setParameters sets it, so setParameters(2) gives a path ending in update-hidden/2.
 */
package com.alnobex.nuai.ui.index4.setting.yinsiset;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class HideOnlineApi implements IRequestApi {

    public int status;
    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/update-hidden/"+status;
    }

    public HideOnlineApi setParameters(int status) {
        this.status = status;
        return this;
    }
}
