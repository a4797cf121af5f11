package com.alnobex.nuai.ui.index4.personalcenter.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class GetWechatAccountApi implements IRequestApi {
    public String userId;

    public String chatType;

    public GetWechatAccountApi() {

    }

    @NonNull
    @Override
    public String getApi() {
        // Both values are path segments, userId first and then chatType. Either one left null
        // appears as "null".
        return "app-api/member/user/getUserWebchat/" + userId + "/" + chatType;
    }

    /**
     * Despite its name, this sets both path parts at once.
     */
    public GetWechatAccountApi setUserId(String user_id, String type) {
        this.userId = user_id;
        this.chatType = type;
        return this;
    }
}
