package com.alnobex.nuai.imcall.base;

/** The kind of a one-to-one call; its code is what a call message carries. */
public enum EaseCallType {
    SINGLE_VOICE_CALL(0),
    SINGLE_VIDEO_CALL(1);

    public final int code;

    EaseCallType(int code) {
        this.code = code;
    }
}
