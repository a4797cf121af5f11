/*
 * Builds the request that removes a user from the block list. The id goes into the URL path rather
 * than into a named parameter.
 */
package com.alnobex.nuai.ui.index4.personalcenter.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class CancelBlackApi implements IRequestApi {
    public String blackUid;

    public CancelBlackApi() {

    }

    @NonNull
    @Override
    public String getApi() {
        // setParameters must run first, because while blackUid is still null the path ends in the
        // text null.
        return "app-api/member/user-black/delete/" + blackUid;
    }

    public CancelBlackApi setParameters(String user_id) {
        this.blackUid = user_id;
        return this;
    }
}
