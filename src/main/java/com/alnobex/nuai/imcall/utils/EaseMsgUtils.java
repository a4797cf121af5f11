package com.alnobex.nuai.imcall.utils;

/** The attributes by which a text message is marked as the record of a call. */
public final class EaseMsgUtils {
    /** Attribute holding {@link #CALL_MSG_INFO} on a call's message. */
    public static final String CALL_MSG_TYPE = "callMsgType";
    public static final String CALL_MSG_INFO = "callInfo";
    /** Attribute holding the call's {@code EaseCallType.code}. */
    public static final String CALL_TYPE = "callType";

    private EaseMsgUtils() {
    }
}
