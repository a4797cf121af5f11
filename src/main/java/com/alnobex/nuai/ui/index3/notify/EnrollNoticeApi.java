/*
 * Describes a paged request for the user's enrollment messages, with the page number set by a
 * chained setter and the page size ten by default.
 */
package com.alnobex.nuai.ui.index3.notify;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 *  我的報名 消息
 */
public final class EnrollNoticeApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/activity-person/MinePage";
    }

    public int pageNo;
    public EnrollNoticeApi setParameters(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public int pageSize = 10;
}
