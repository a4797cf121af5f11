/*
 * Describes a paged request for the system notice list, sending the page number from a chained
 * setter and a default page size of ten.
 */
package com.alnobex.nuai.ui.index3.notify;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 *  系统消息列表
 */
public final class NotifyApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/system/notice/page";
    }

    public int pageNo;
    public NotifyApi setParameters(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public int pageSize = 10;
}
