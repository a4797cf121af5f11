/*
 * Describes a request to delete one dynamic entry, named by the id set through the chaining
 * setter, sent to the fixed path from getApi.
 */
package com.alnobex.nuai.ui.index4.mydynamic;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class MyDynamicDelApi implements IRequestApi {
    public String id;

    public MyDynamicDelApi setParameters(String id) {
        this.id = id;
        return this;
    }
    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/dongtai/delete";
    }

}
