/*
 * Sends a cancel request for one payment order, identified by payOrderId set through the chaining
 * setter, to a fixed path.
 */
package com.alnobex.nuai.ui.index4.mymoney;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class OrderCancelApi implements IRequestApi {
    public String payOrderId;

    public OrderCancelApi setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
        return this;
    }


    @NonNull
    @Override
    public String getApi() {
        return "app-api/shop/order/wxPayCancel";
    }

}
