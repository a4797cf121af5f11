/*
 * Request that deletes one album photo. setId stores the photo id as a string and returns this, so
 * the call can be chained.
 */
package com.alnobex.nuai.ui.index4.myalbum.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 删除
 */
public final class MyAlbumDeleteApi implements IRequestApi {

    /**
     * id
     */
    public String id;

    public MyAlbumDeleteApi setId(String id) {
        this.id = id;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-photo/delete";
    }

}
