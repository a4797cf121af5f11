package com.garnetro.wechathelper.listener;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/** Stand-in (WeChat helper): the outcome of a WeChat share. */
public abstract class OnWeChatShareListener {
    public abstract void onWeChatShareStart();

    public abstract void onWeChatShareSuccess(SendMessageToWX.Resp resp);

    public abstract void onWeChatShareCancel(SendMessageToWX.Resp resp);

    public abstract void onWeChatShareAuthDenied(SendMessageToWX.Resp resp);

    public abstract void onWeChatShareSentFailed(SendMessageToWX.Resp resp);

    public abstract void onWeChatShareError(SendMessageToWX.Resp resp);

    public abstract void onNotInstall();

    public abstract void onRelease();
}
