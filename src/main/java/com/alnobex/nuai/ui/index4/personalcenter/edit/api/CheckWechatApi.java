/*
 * Describes a request that checks whether the account held in wechatAccount already exists.
 * setWechatAccount stores that value and returns the same object so calls can chain.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class CheckWechatApi implements IRequestApi {

    public String wechatAccount;


    public CheckWechatApi setWechatAccount(String data) {
        wechatAccount = data;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/checkWechatAccountExists";
    }

}
