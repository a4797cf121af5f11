/*
 * Describes the request that posts a new comment or reply on a post. The fields are sent to the
 * create endpoint, and each setter returns this so a caller can chain them before submitting.
 */
package com.alnobex.nuai.ui.index1.dynamic.comment.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class CommentCreateApi implements IRequestApi, IRequestType {
    public String dtId;//动态id
    public String content;//内容
    public String toUserId;//被回复的人
    public String userId;//用户id
    public String commentId;//评论id  (层级)

    @NonNull @Override
    public String getApi() {
        return "app-api/member/dongtai-answer/create";
    }

    @Override
    public @NonNull
    BodyType getBodyType() {
        // JSON rather than form encoding, so the string fields go out as a JSON object.
        return BodyType.JSON;
    }

    public CommentCreateApi setDtId(String dtId) {
        this.dtId = dtId;
        return this;
    }

    public CommentCreateApi setContent(String content) {
        this.content = content;
        return this;
    }

    public CommentCreateApi setToUserId(String toUserId) {
        this.toUserId = toUserId;
        return this;
    }

    public CommentCreateApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CommentCreateApi setCommentId(String commentId) {
        this.commentId = commentId;
        return this;
    }
}
