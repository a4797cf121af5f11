/*
 * Query for one page of comments on a post, with chainable setters for the post id, page number
 * and audit status.
 */
package com.alnobex.nuai.ui.index1.dynamic.comment.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class CommentPageApi implements IRequestApi {
    public String dtId;
    public int pageNo;
    /**
     * Page size defaults to 30 rows and has no setter, so callers change it by assigning the
     * field.
     */
    public int pageSize=30;
    public String auditStatus;

    @NonNull @Override
    public String getApi() {
        return "app-api/member/dongtai-answer/page";
    }

    public CommentPageApi setDtId(String dtId) {
        this.dtId = dtId;
        return this;
    }

    public CommentPageApi setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public CommentPageApi setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
        return this;
    }
}
