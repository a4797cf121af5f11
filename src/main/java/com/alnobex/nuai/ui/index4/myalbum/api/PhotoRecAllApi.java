/*
 * A request with no parameters that names the path for restoring all of the user's burned private
 * photos.
 */
package com.alnobex.nuai.ui.index4.myalbum.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 用户私密照片全部恢复
 */
public final class PhotoRecAllApi implements IRequestApi {


    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-photo/recoveryAllBurnedPhoto";
    }


}
