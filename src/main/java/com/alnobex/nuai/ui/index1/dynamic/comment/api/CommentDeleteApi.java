/*
 * Names the endpoint that deletes a comment and asks for a form-encoded body; the class declares
 * no fields of its own.
 */
package com.alnobex.nuai.ui.index1.dynamic.comment.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class CommentDeleteApi implements IRequestApi, IRequestType {

    @NonNull @Override
    public String getApi() {
        return "app-api/member/dongtai-answer/delete";
    }

    @Override
    public @NonNull
    BodyType getBodyType() {
        return BodyType.FORM;
    }
}
