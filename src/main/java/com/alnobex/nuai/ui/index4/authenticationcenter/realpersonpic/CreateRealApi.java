/*
 * Posts a photo for real-person review as a JSON body, since getBodyType returns JSON. status and
 * type start as the string "0". Like photo, both can be replaced through chained setters before
 * sending.
 */
package com.alnobex.nuai.ui.index4.authenticationcenter.realpersonpic;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 真人认证审核
 */
public class CreateRealApi implements IRequestApi, IRequestType {

    /**
     * Null until setPhoto is called.
     */
    public String photo;
    public String status = "0";
    public String type = "0";

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-photo/createRealPhoto";
    }

    /**
     * 请求类型
     */
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public CreateRealApi setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public CreateRealApi setStatus(String status) {
        this.status = status;
        return this;
    }

    public CreateRealApi setType(String type) {
        this.type = type;
        return this;
    }

}
