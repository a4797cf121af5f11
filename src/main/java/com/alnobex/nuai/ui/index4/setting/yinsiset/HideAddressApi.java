/*
 * Builds the hide-address update path by appending status to a fixed endpoint. Status is 0 until
 * setParameters sets it, so setParameters(1) gives a path ending in /1.
 */
package com.alnobex.nuai.ui.index4.setting.yinsiset;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class HideAddressApi implements IRequestApi {

    public int status;

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/update-hideAddress/"+status;
    }

    public HideAddressApi setParameters(int status) {
        this.status = status;
        return this;
    }
}
