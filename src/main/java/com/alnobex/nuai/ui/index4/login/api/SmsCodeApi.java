/*
 * Requests an SMS code by posting mobile and scene as a JSON body to the send-code path.
 */
package com.alnobex.nuai.ui.index4.login.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class SmsCodeApi  implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/auth/send-sms-code";
    }
    public String mobile;
    public String scene;

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
    /**
     * Sets both fields in one call and returns this for chaining. Either value is stored as given,
     * including null.
     */
    public SmsCodeApi setParameters(String mobile,String scene) {
        this.mobile = mobile;
        this.scene = scene;
        return this;
    }
}
