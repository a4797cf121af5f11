/*
 * A parameterless request for the EasyHttp library; getApi alone supplies the path ending in
 * dongtai-tag/list.
 */
package com.alnobex.nuai.ui.index1.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class LabelListApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/dongtai-tag/list";
    }
}
