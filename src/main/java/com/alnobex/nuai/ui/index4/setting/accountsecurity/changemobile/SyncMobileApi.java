/*
 * Carries a mobile number, a code and a WeChat account in a JSON request: the same string fields
 * as ChangePhoneApi, without the sync flag.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity.changemobile;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *    desc   : 修改手机绑定之前检测是否可以同步
 */
public final class SyncMobileApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/canSynMobile";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public String mobile;
    public String code;
    public String wechatAccount;

    /**
     * The three setters are independent and may run in any order; each returns this so they chain,
     * and any setter left uncalled leaves its field null.
     */
    public SyncMobileApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public SyncMobileApi setWechatAccount(String wechatAccount) {
        this.wechatAccount = wechatAccount;
        return this;
    }

    public SyncMobileApi setCode(String code) {
        this.code = code;
        return this;
    }

}
