/*
 * Parameterless request for the gift list endpoint.
 */
package com.alnobex.nuai.ui.index4.gift;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class GiftApi  implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "api/gift/giftlist";
    }

}
