package com.alnobex.nuai.pay;

import android.app.Activity;

import com.alnobex.nuai.pay.interfaces.IPayCallBack;
import com.alnobex.nuai.pay.interfaces.IPayStrategy;

/** Pays through the given channel (WechatPay or AliPay). */
public final class EasyPay {
    private EasyPay() {
    }

    public static <T> void pay(IPayStrategy<T> strategy, Activity activity, T payInfo, String extra, IPayCallBack callBack) {
        strategy.pay(activity, payInfo, callBack);
    }
}
