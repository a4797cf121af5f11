package com.alnobex.nuai.ui.index1.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * A topic's header: its picture, name, notice and how many dynamics it holds. setParameters takes
 * the topic id.
 */
public final class HotTopicInfoApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "api/topicdongtai/topicinfo";
    }

    public int id;

    public HotTopicInfoApi setParameters(int id) {
        this.id = id;
        return this;
    }

    public static final class Bean {
        public int id;
        public String image;
        public String name;
        public String info;
        public int t_number;
        public int icon_type;
    }
}
