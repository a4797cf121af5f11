/*
 * Names the user-activity endpoint path; the request declares no fields of its own.
 */
package com.alnobex.nuai.ui.index4.login;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class UserActiveApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "api/user/useractive";
    }
}
