/*
 * Names the batch-delete path for album photos; the class itself declares no fields, only getApi.
 */
package com.alnobex.nuai.ui.index4.myalbum.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 多选删除的接口
 */
public final class MyAlbumDeleteMutiApi implements IRequestApi {


    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-photo/deleteBatch";
    }

}
