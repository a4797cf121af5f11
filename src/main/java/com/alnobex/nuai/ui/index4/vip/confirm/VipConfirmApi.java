/*
 * Request definition for the com.hjq.http client: getApi gives the relative path, and
 * setParameters stores the given value in id and returns this for chaining.
 */
package com.alnobex.nuai.ui.index4.vip.confirm;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class VipConfirmApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "app-api/pay/goods/get";
    }
    public String id;

    public VipConfirmApi setParameters(String keyword) {
        this.id = keyword;
        return this;
    }
}
