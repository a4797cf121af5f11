package com.alnobex.nuai.ui.index4.mymoney;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** The coin packs offered for recharge. */
public final class MyMoneyListApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/pay/gold/list";
    }

    public static final class Bean {
        public int id;
        public String name;
        /** Coins in the pack. */
        public int value;
        public String money;
        /** Selection on screen only. */
        public Boolean checked;
    }
}
