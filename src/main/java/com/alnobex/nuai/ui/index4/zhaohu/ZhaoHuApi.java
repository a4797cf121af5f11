/*
 * Request for the api/user/profile path: setParameters stores the given text in greet_chat and
 * returns this, so it can be chained.
 */
package com.alnobex.nuai.ui.index4.zhaohu;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class ZhaoHuApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "api/user/profile";
    }
    public String greet_chat;

    public ZhaoHuApi setParameters(String keyword) {
        this.greet_chat = keyword;
        return this;
    }
}
