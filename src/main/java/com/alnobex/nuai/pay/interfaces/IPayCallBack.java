package com.alnobex.nuai.pay.interfaces;

/** The outcome of one payment, answered on the main thread. */
public interface IPayCallBack {
    void onPaySuccess();

    void onPayFailed(int errorCode, String errorMsg);

    void onPayCancel();
}
