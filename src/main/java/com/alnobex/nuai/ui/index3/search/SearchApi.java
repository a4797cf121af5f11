/*
 * Describes a user search request to the api/user/searchuser path, carrying one keyword that is
 * set through a chainable setter.
 */
package com.alnobex.nuai.ui.index3.search;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 搜索接口
 */
public final class SearchApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "api/user/searchuser";
    }

    /**
     * Stays null until setParameters is called.
     */
    public String keyword;

    public SearchApi setParameters(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
