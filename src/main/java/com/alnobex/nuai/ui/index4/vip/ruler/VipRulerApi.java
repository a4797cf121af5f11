/*
 * Request definition for the com.hjq.http client: getApi gives the relative path, and
 * setParameters stores productId and returns this so the call can be chained.
 */
package com.alnobex.nuai.ui.index4.vip.ruler;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class VipRulerApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/shop/order/signRule";
    }

    public String productId;

    public VipRulerApi setParameters(String productId) {
        this.productId = productId;
        return this;
    }
}
