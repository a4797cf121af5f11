/*
 * Names the endpoint that returns the chat card count. The request carries no parameters.
 */
package com.alnobex.nuai.ui.index4.personalcenter.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ChatCardCountApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/chatCardNum";
    }
}
