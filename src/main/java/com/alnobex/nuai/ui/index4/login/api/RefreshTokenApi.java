/*
 * Names the refresh-token endpoint path; no body type is set here and no fields are declared.
 */
package com.alnobex.nuai.ui.index4.login.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class RefreshTokenApi  implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/auth/refresh-token";
    }
}
