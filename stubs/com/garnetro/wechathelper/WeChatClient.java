package com.garnetro.wechathelper;

import android.graphics.Bitmap;

import com.garnetro.wechathelper.enums.Scene;
import com.garnetro.wechathelper.listener.OnWeChatAuthLoginListener;
import com.garnetro.wechathelper.listener.OnWeChatShareListener;

/**
 * Stand-in for the WeChat sign-in and share helper (a sign-in service and an app that can't be had here).
 * WeChat is not installed, unless the setting `wechat.auth.code` gives the code that WeChat's sign-in would
 * hand back; sharing always finds WeChat missing.
 */
public class WeChatClient {

    public static void authLogin(OnWeChatAuthLoginListener listener) {
        String code = System.getProperty("wechat.auth.code");
        if (code == null) {
            listener.onNotInstall();
            return;
        }
        listener.onWeChatAuthLoginStart();
        listener.onWeChatAuthLoginSuccess(code, "wechat_sdk_login");
    }

    public static void shareImage(Bitmap bitmap, Scene scene, OnWeChatShareListener listener) {
        listener.onNotInstall();
    }

    public static void shareWebPage(Bitmap thumb, Scene scene, String url, String title, String description, OnWeChatShareListener listener) {
        listener.onNotInstall();
    }
}
