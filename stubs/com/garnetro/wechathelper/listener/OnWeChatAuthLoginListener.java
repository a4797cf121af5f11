package com.garnetro.wechathelper.listener;

/** Stand-in (WeChat helper): the outcome of a WeChat sign-in. */
public interface OnWeChatAuthLoginListener {
    void onWeChatAuthLoginStart();

    void onWeChatAuthLoginSuccess(String code, String state);

    void onWeChatAuthLoginCancel();

    void onWeChatAuthLoginAuthDenied();

    void onWeChatAuthLoginError(Integer errCode, String errMsg);

    void onNotInstall();
}
