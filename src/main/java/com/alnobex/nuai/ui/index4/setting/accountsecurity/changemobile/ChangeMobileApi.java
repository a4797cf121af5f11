/*
 * Carries a mobile number and a code in a JSON request, each set through a chained setter that
 * returns the same object.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity.changemobile;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *    desc   : 换绑手机号
 */
public final class ChangeMobileApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/update-mobile";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Both values stay null until their setters run, and nothing here checks their format or
     * presence.
     */
    public String mobile;
    public String code;

    public ChangeMobileApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public ChangeMobileApi setCode(String code) {
        this.code = code;
        return this;
    }

}
