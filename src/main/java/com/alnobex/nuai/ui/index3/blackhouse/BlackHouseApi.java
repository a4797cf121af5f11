package com.alnobex.nuai.ui.index3.blackhouse;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** A page of the members the signed-in member has blocked (小黑屋). */
public final class BlackHouseApi implements IRequestApi {
    public int pageNo;
    public int pageSize = 10;

    public BlackHouseApi setParameters(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-black/list";
    }

    /** A blocked member. */
    public static final class Bean {
        public String id;
        public String nickname;
        public String avatar;
    }
}
