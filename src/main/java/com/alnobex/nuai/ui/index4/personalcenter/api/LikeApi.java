/*
 * Builds the request that likes a user, sending the id under likeUid and an int status in a JSON
 * body.
 */
package com.alnobex.nuai.ui.index4.personalcenter.api;

import androidx.annotation.NonNull;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class LikeApi implements IRequestApi, IRequestType {
    @HttpRename("likeUid")
    public String user_id;

    /**
     * status is a primitive int, so a request built without setParameters sends 0.
     */
    public int status;

    public LikeApi() {

    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Sets both fields in one call and returns this for chaining.
     */
    public LikeApi setParameters(String user_id, int status) {
        this.user_id = user_id;
        this.status = status;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-like/create";
    }
}
