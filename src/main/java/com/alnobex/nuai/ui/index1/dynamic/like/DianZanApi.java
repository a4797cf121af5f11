/*
 * Request that adds a praise to a post. It carries only the post id, set through the chained
 * setParameters.
 */
package com.alnobex.nuai.ui.index1.dynamic.like;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class DianZanApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/dongtai/praiseDongtai";
    }

    public int id;

    public DianZanApi setParameters(int id) {
        this.id = id;
        return this;
    }


}
