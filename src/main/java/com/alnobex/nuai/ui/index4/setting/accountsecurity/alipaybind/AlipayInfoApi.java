package com.alnobex.nuai.ui.index4.setting.accountsecurity.alipaybind;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** My bound Alipay account (empty id when none is bound). */
public final class AlipayInfoApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/getAlipayInfo";
    }

    public static final class Bean {
        public String id;
        /** The Alipay account. */
        public String banknumber;
        public String realname;
    }
}
