/*
 * Path-only request for the com.hjq.http client: getApi returns the getMyInfo endpoint and no
 * parameter fields are declared.
 */
package com.alnobex.nuai.ui.main;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class UserInfoApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/getMyInfo";
    }
}
