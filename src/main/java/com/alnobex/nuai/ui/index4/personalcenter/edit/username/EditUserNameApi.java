/*
 * Describes a nickname update request. setParameters stores the new nickname, including a null or
 * empty one, and returns this so the call can be chained.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.username;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class EditUserNameApi implements IRequestApi {
    public String nickname;

    public EditUserNameApi setParameters(String nickname) {
        this.nickname = nickname;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/update-nickname";
    }

}
