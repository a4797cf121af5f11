/*
 * Names the path of the request that returns the hot city list; the request object carries no
 * fields of its own.
 */
package com.alnobex.nuai.ui.index0.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * @apiNote 热门城市api
 */
public class HotCityApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/system/hot-city/list";
    }
}
