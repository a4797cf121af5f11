/*
 * Builds the request that stops following a user. The Long id is appended to the URL path, and the
 * body type is form.
 */
package com.alnobex.nuai.ui.index4.personalcenter.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class CancelFollowApi implements IRequestApi, IRequestType {
    public Long userId;

    public CancelFollowApi() {

    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.FORM;
    }

    @NonNull
    @Override
    public String getApi() {
        // Concatenating a Long gives its decimal digits, so 42L yields .../delete/42. A null id
        // yields the text null.
        return "app-api/member/user-follow/delete/" + userId;
    }

    public CancelFollowApi setParameters(Long user_id) {
        this.userId = user_id;
        return this;
    }
}
