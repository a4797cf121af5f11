package com.garnetro.wechathelper.enums;

/** Stand-in (WeChat helper): where a share goes, a chat or the moments. */
public enum Scene {
    Session, Timeline
}
