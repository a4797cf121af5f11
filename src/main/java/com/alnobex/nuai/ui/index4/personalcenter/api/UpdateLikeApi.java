/*
 * Builds the request that changes an existing like on a user, sending likeUid and a status in a
 * JSON body. It has the same fields and body type as LikeApi and differs only in its endpoint.
 */
package com.alnobex.nuai.ui.index4.personalcenter.api;

import androidx.annotation.NonNull;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class UpdateLikeApi implements IRequestApi, IRequestType {
    @HttpRename("likeUid")
    public String user_id;

    /**
     * As a primitive int, status defaults to 0 when setParameters is skipped.
     */
    public int status;

    public UpdateLikeApi() {

    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }

    public UpdateLikeApi setParameters(String user_id, int status) {
        this.user_id = user_id;
        this.status = status;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-like/update";
    }
}
