package com.alnobex.nuai.ui.index4.setting.help;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * A page of the customer-service agents; a chat opens with one of them.
 */
public final class KeFuListApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/help/kefu-list";
    }

    public int pageNo;
    public int pageSize = 10;

    public KeFuListApi setParameters(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    /** An agent: its IM id and name. */
    public static final class Bean {
        public long id;
        public String nickname;
    }
}
