/*
 * Supplies only the endpoint path for an Alipay binding request and has no fields of its own.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class BindAlipayAccountApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/bindAlipayUserId";
    }

}
