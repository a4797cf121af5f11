/*
 * Names the shared profile request path and carries no fields, unlike Voice2Api.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.voice;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class VoiceApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "api/user/profile";
    }

}
