package com.alnobex.nuai.ui.index4.vip;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** A refund request for one paid order: who asks, how to reach them and why. */
public final class RefundApi implements IRequestApi {
    public String orderId;
    public String userName;
    public String userPhone;
    public String refundReason;
    public String otherInfo;

    @NonNull
    @Override
    public String getApi() {
        return "app-api/shop/order/applyRefund";
    }

    public RefundApi setParameters(String orderId, String userName, String userPhone, String refundReason, String otherInfo) {
        this.orderId = orderId;
        this.userName = userName;
        this.userPhone = userPhone;
        this.refundReason = refundReason;
        this.otherInfo = otherInfo;
        return this;
    }
}
