/*
 * Builds a report against a user's WeChat account. It is sent as a JSON body holding the target
 * user, a reason and the account text. Each setter returns this, so all three values can be set in
 * one chain before the request goes out.
 */
package com.alnobex.nuai.ui.index4.personalcenter.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ReportWechatApi implements IRequestApi, IRequestType {


    /**
     * The other requests here use String ids, but the target user here is an int, so callers must
     * convert the id first.
     */
    public int targetUser;
    public String reason;
    public String wechatAccount;

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }

    public ReportWechatApi setTargetUser(int targetUser) {
        this.targetUser = targetUser;
        return this;
    }

    public ReportWechatApi setWechatAccount(String wechatAccount) {
        this.wechatAccount = wechatAccount;
        return this;
    }

    public ReportWechatApi setReason(String reason) {
        this.reason = reason;
        return this;
    }

    @Override
    public @NonNull String getApi() {
        return "app-api/member/wechat-report/report";
    }
}
