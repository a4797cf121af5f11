/*
 * Names the request path for fetching the area tree; it carries no request fields.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.address;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class AddressApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/system/area/tree";
    }

}
