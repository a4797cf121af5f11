/*
 * Describes a request to the applyCrashOut endpoint for the com.hjq.http client: four setters fill
 * channelCode, crashOutId, money and userId, each returning this so they chain, and getBodyType
 * asks for a JSON body.
 */
package com.alnobex.nuai.ui.index4.withdrawal;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class WithdrawalApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/money-log/applyCrashOut";
    }

    public String channelCode;
    public String crashOutId;
    /**
     * The amount is kept as text, so it is sent exactly as the caller formatted it.
     */
    public String money;
    public String userId;

    /**
     * Through IRequestType, the fields go out as a JSON body rather than as form fields.
     */
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public WithdrawalApi setChannelCode(String channelCode) {
        this.channelCode = channelCode;
        return this;
    }

    public WithdrawalApi setCrashOutId(String crashOutId) {
        this.crashOutId = crashOutId;
        return this;
    }

    public WithdrawalApi setMoney(String money) {
        this.money = money;
        return this;
    }

    public WithdrawalApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
