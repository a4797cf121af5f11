/*
 * Names the endpoint that reports whether the user is a VIP. The request takes no parameters.
 */
package com.alnobex.nuai.ui.index4.personalcenter.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class UserIsVipApi implements IRequestApi {
    public UserIsVipApi() {

    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/isVIP";
    }
}
