/*
 * Pages through the users who follow the current user, sending pageNo and pageSize with the
 * request. pageSize starts at 10 and pageNo at 0 unless a chained setter changes them.
 */
package com.alnobex.nuai.ui.index4.follow.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class FollowMeApi implements IRequestApi {

    public int pageNo;
    public int pageSize = 10;
    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-follow/followMePage";
    }


    public FollowMeApi setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public FollowMeApi setPageSize(int  pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
