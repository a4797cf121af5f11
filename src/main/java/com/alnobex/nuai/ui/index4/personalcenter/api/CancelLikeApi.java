/*
 * Builds the request that removes a like from a user, sending the id under the key likeUid. It
 * sets no body type, so the library's configured default applies.
 */
package com.alnobex.nuai.ui.index4.personalcenter.api;

import androidx.annotation.NonNull;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

public final class CancelLikeApi implements IRequestApi {
    @HttpRename("likeUid")
    public String user_id;

    public CancelLikeApi() {

    }

    public CancelLikeApi setParameters(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-like/delete";
    }
}
