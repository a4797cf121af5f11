/*
 * Builds the request that follows a user, sending the target id in a JSON body.
 */
package com.alnobex.nuai.ui.index4.personalcenter.api;

import androidx.annotation.NonNull;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class FollowApi implements IRequestApi, IRequestType {
    /**
     * HttpRename maps user_id to followUid, which is the key used in the body.
     */
    @HttpRename("followUid")
    public String user_id;

    public FollowApi() {

    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Returns this so the setup can be chained straight into the request.
     */
    public FollowApi setParameters(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-follow/create";
    }
}
