/*
 * Requests a photo match for real-person checks, sending the single photoUrl field set through the
 * chainable setParameters.
 */
package com.alnobex.nuai.ui.index4.authenticationcenter.realpersonpic;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 真人认证审核
 */
public class PhotoMatchApi implements IRequestApi {

    public String photoUrl;

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/real-confirm/photoMatch";
    }


    public PhotoMatchApi setParameters(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

}
