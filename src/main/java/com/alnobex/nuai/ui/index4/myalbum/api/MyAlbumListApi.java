/*
 * Paged query for album photos, filtered by user id and status, with ten items per page.
 */
package com.alnobex.nuai.ui.index4.myalbum.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 我的相册的接口
 */
public final class MyAlbumListApi implements IRequestApi {

    /**
     * 用户id
     */
    public String userId;
    /**
     * 状态
     */
    public String status;

    /**
     * 每页条数
     */
    public int pageSize = 10;

    /**
     * 当前分页
     */
    public int pageNo;

    /**
     * Every setter returns this, so new MyAlbumListApi().setUserId(id).setStatus(s).setPage(1)
     * configures the whole request in one chain. pageNo stays zero until setPage is called.
     */
    public MyAlbumListApi setPage(int no) {
        this.pageNo = no;
        return this;
    }

    public MyAlbumListApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public MyAlbumListApi setStatus(String status) {
        this.status = status;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-photo/page";
    }

}
