/*
 * Names the endpoint path for a request that has no fields and declares no body type.
 */
package com.alnobex.nuai.ui.index4.setting.aboutus;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class AboutUsApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "api/baseconfig/index";
    }

}
