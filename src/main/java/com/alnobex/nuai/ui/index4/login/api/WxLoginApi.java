/*
 * Holds the JSON body for a social login, posting code, state, type and deviceModel to the
 * social-login path.
 */
package com.alnobex.nuai.ui.index4.login.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class WxLoginApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/auth/social-login";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }


    /**
     * code and type start with fixed string values, so a request built without setCode still sends
     * code "1024". type has no setter, so it stays "31" unless the field is assigned directly.
     */
    public String code = "1024";
    public String state;
    public String type = "31";
    public String deviceModel;

    public WxLoginApi setCode(String code) {
        this.code = code;
        return this;
    }

    public WxLoginApi setState(String state) {
        this.state = state;
        return this;
    }

    public WxLoginApi setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }
}
