/*
 * Names only the request path, which EditTagApi, VoiceApi and Voice2Api also return.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class InviteCodeApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "api/user/profile";
    }

}
