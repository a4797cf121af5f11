/*
 * Describes a paged request for the current member's money log. The caller fills type and page
 * number through setParameters, which returns this, and getApi supplies the relative path;
 * pageSize stays fixed at ten.
 */
package com.alnobex.nuai.ui.index4.moneyhistory;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 金币记录的接口
 */
public final class GoldHistoryApi implements IRequestApi {

    /**
     * 每页条数
     */
    public int pageSize = 10;

    public int type;

    /**
     * 当前分页
     */
    public int pageNo;

    public GoldHistoryApi setParameters(int type, int pageNo) {
        this.type = type;
        this.pageNo = pageNo;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/money-log/getMyMoneyLogPage";
    }

}
