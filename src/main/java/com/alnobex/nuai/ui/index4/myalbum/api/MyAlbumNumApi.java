/*
 * A request with no parameters that names the path returning how many of the user's photos are
 * burned.
 */
package com.alnobex.nuai.ui.index4.myalbum.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 已烧毁照片数量的接口
 */
public final class MyAlbumNumApi implements IRequestApi {


    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-photo/getUserBurnedPhotoNum";
    }

}
