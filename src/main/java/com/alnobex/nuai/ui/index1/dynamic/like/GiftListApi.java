/*
 * Request for one page of a post's gift list. setParameters sets the post id and the page
 * together, and the page size defaults to 30.
 */
package com.alnobex.nuai.ui.index1.dynamic.like;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class GiftListApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "api/topicdongtai/dongtaigiftlist";
    }

    public int pageNo;
    public int pageSize = 30;
    public int id;

    public GiftListApi setParameters(int id, int page) {
        this.id = id;
        this.pageNo = page;
        return this;
    }


}
