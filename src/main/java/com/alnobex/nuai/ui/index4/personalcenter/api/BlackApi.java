/*
 * Builds the request that adds a user to the block list. It is sent as a JSON body holding the
 * target id and a reason.
 */
package com.alnobex.nuai.ui.index4.personalcenter.api;

import androidx.annotation.NonNull;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class BlackApi implements IRequestApi, IRequestType {
    /**
     * HttpRename sends this field under the key blackUid instead of user_id.
     */
    @HttpRename("blackUid")
    public String user_id;

    /**
     * This is a fixed default reason that setParameters never changes, so callers who want other
     * text must assign the field directly.
     */
    public String reason = "无理由拉黑";

    public BlackApi() {

    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }

    public BlackApi setParameters(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-black/create";
    }
}
