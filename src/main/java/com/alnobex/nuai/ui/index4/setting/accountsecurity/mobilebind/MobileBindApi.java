/*
 * Holds a JSON request that updates the mobile without a code field, taking the mobile, a separate
 * checkMobile value and a WeChat account.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity.mobilebind;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class MobileBindApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/update-mobile-nosms";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public String mobile;
    public String checkMobile;
    public String wechatAccount;

    /**
     * Sets all three fields in one call, so a caller cannot change one without overwriting the
     * other two.
     */
    public MobileBindApi setParameters(String mobile, String checkMobile, String wechatAccount) {
        this.mobile = mobile;
        this.checkMobile = checkMobile;
        this.wechatAccount = wechatAccount;
        return this;
    }

}
