/*
 * Edit request for one album photo. id selects the record, and photo, status and type carry the
 * new values; status and type default to "0" when their setters are not called. getBodyType asks
 * for a JSON body, and each setter returns this, so the fields can be set in one chain.
 */
package com.alnobex.nuai.ui.index4.myalbum.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *    desc   : 编辑个人相册
 */
public final class MyAlbumUpdateApi implements IRequestApi , IRequestType {

    /**
     * id
     */
    public String id;

    /**
     * 状态
     */
    public String status = "0";

    /**
     * 类型
     */
    public String type = "0";

    /**
     * 图片
     */
    public String photo;

    public MyAlbumUpdateApi setId(String id) {
        this.id = id;
        return this;
    }

    public MyAlbumUpdateApi setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public MyAlbumUpdateApi setStatus(String status) {
        this.status = status;
        return this;
    }

    public MyAlbumUpdateApi setType(String type) {
        this.type = type;
        return this;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-photo/update";
    }

}
