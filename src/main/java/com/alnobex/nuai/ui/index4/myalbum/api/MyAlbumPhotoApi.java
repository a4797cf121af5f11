/*
 * Request that fetches a single user photo by id; setId stores the id and returns this for
 * chaining.
 */
package com.alnobex.nuai.ui.index4.myalbum.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 用户私密照片查看
 */
public final class MyAlbumPhotoApi implements IRequestApi {

    //id
    public String id;


    public MyAlbumPhotoApi setId(String id) {
        this.id = id;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-photo/get";
    }

}
