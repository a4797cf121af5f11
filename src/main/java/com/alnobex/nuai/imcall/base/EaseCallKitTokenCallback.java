/*
 * Callback that receives either a token with its int uid or an error code with a message.
 */
package com.alnobex.nuai.imcall.base;

public interface EaseCallKitTokenCallback {
    void onSetToken(String token,int uid);

    void onGetTokenError(int error,final String msg);
}
