/*
 * Pairs the shared profile path with one greet_voice value, set through setParameters, which
 * returns this. VoiceApi uses the same path with no fields.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.voice;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class Voice2Api implements IRequestApi {
    public String greet_voice;

    public Voice2Api setParameters(String greet_voice) {
        this.greet_voice = greet_voice;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "api/user/profile";
    }

}
