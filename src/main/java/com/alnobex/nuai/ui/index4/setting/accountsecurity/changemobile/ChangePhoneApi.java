/*
 * Sends a JSON request that changes the bound mobile, carrying a mobile number, a code, a sync
 * flag and a WeChat account, each set by its own chained setter.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity.changemobile;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *    desc   : 换绑手机号
 */
public final class ChangePhoneApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/auth/changeBindMobile";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public String mobile;
    public String code;
    /**
     * As a primitive int, the sync flag is 0 unless setSyncFlag is called, so unlike the string
     * fields it can never be null.
     */
    public int syncFlag;
    public String wechatAccount;

    public ChangePhoneApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public ChangePhoneApi setCode(String code) {
        this.code = code;
        return this;
    }

    public ChangePhoneApi setSyncFlag(int syncFlag) {
        this.syncFlag = syncFlag;
        return this;
    }

    public ChangePhoneApi setWechatAccount(String wechatAccount) {
        this.wechatAccount = wechatAccount;
        return this;
    }

}
