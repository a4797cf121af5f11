package com.alnobex.nuai.ui.index4.setting.help;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * A page of the help centre's questions and answers.
 */
public final class HelpApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/help/list";
    }

    public int pageNo;
    public int pageSize = 10;

    public HelpApi setParameters(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    /** A question (title) and its answer (content); checked = shown open. */
    public static final class Bean {
        public String title;
        public String content;
        public Boolean checked;
    }
}
