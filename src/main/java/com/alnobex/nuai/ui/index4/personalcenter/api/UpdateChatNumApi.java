/*
 * Builds the request that updates the chat count against a target user for a given chat type.
 * setParameters sets both values together, and they are sent as the public fields targetUserId and
 * chatType.
 */
package com.alnobex.nuai.ui.index4.personalcenter.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class UpdateChatNumApi implements IRequestApi {
    public String targetUserId;
    public String chatType;

    public UpdateChatNumApi() {

    }

    public UpdateChatNumApi setParameters(String user_id, String chatType) {
        this.targetUserId = user_id;
        this.chatType = chatType;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/updateChatNum";
    }
}
