package com.alnobex.nuai.ui.index0.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** The banners shown above the dynamics feed. */
public final class BannerApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/system/banner/list";
    }

    public static final class Bean {
        public int id;
        public String image;
        public String link;
        public String title;
    }
}
