/*
 * Request that burns one private photo, naming that photo in its path.
 */
package com.alnobex.nuai.ui.index4.myalbum.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 用户私密照片烧毁
 */
public final class PhotoFiredApi implements IRequestApi {

    //id
    public String id;


    /**
     * Builds the path at call time, so setId must run first; while id is null the path ends in the
     * text "null".
     */
    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-photo/burnPhoto/" + id;
    }


    public PhotoFiredApi setId(String id) {
        this.id = id;
        return this;
    }
}
