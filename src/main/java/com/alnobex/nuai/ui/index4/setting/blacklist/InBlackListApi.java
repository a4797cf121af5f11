/*
 * Queries blacklist membership, carrying uid and blackUid as strings set through chained setters.
 * Unlike the JSON requests, it declares no body type.
 */
package com.alnobex.nuai.ui.index4.setting.blacklist;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class InBlackListApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-black/inBlackList";
    }

    public String blackUid;
    public String uid;

    public InBlackListApi setBlackUid(String blackUid) {
        this.blackUid = blackUid;
        return this;
    }

    public InBlackListApi setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
