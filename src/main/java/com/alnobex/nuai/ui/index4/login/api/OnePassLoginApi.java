/*
 * Names the one-pass login path and marks its body as JSON; the class itself declares no body
 * fields.
 */
package com.alnobex.nuai.ui.index4.login.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class OnePassLoginApi  implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
    @NonNull
    @Override
    public String getApi() {
        return "api/user/onLogin";
    }
}
