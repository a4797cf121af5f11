/*
 * Parameterless request to the member poster endpoint.
 */
package com.alnobex.nuai.ui.index4.invite;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class InviteBannerApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/makeMyPoster";
    }

}
