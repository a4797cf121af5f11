package com.alnobex.nuai.ui.index4.setting.zhuanqian;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** The chat prices a member may choose: type 0 text message, 1 voice call, 2 video call. */
public final class ZhuanQianApi implements IRequestApi {
    public int type;

    public ZhuanQianApi setParameters(int type) {
        this.type = type;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/getPriceList";
    }

    public static final class Bean {
        /** Coins per message or per minute. */
        public int price;
        /** The charm level needed to choose it (0: none). */
        public int level;
    }
}
