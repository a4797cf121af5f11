/*
 * Names the path for restoring a burned private photo; the class carries no fields, only getApi.
 */
package com.alnobex.nuai.ui.index4.myalbum.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 用户私密照片恢复
 */
public final class PhotoRecApi implements IRequestApi {


    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-photo/recoveryBurnedPhoto";
    }


}
