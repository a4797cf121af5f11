/*
 * Builds the request that adds a photo to the user's album. setPhoto fills in the image, while
 * status and type keep their default "0". getBodyType asks for the parameters to be sent as a JSON
 * body.
 */
package com.alnobex.nuai.ui.index4.myalbum.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *    desc   : 新增个人相册照片
 */
public final class MyAlbumCreateApi implements IRequestApi, IRequestType {

    /**
     * 状态
     */
    public String status = "0";

    public String type = "0";

    /**
     * 图片
     */
    public String photo;

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public MyAlbumCreateApi setPhoto(String photo) {
        this.photo = photo;
        return this;
    }


    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-photo/create";
    }

}
