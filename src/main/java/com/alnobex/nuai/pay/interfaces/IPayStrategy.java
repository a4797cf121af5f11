package com.alnobex.nuai.pay.interfaces;

import android.app.Activity;

/** One payment channel, paying with its own kind of pay info. */
public interface IPayStrategy<T> {
    void pay(Activity activity, T payInfo, IPayCallBack callBack);
}
