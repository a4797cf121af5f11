/*
 * Gives a WeChat binding request its endpoint path and a JSON body type; the class itself holds no
 * fields to send.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class WxBindApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/auth/bindWx";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
