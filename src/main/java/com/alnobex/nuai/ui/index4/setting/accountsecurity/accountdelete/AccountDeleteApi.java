package com.alnobex.nuai.ui.index4.setting.accountsecurity.accountdelete;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * Deletes the signed-in account; reason holds the checked reasons and the free text.
 */
public final class AccountDeleteApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/delete";
    }

    public String reason;

    public AccountDeleteApi setReason(String reason) {
        this.reason = reason;
        return this;
    }

    /** A delete reason shown as a choice. */
    public static final class Bean {
        public String id;
        public String title;
        public boolean checked;
    }
}
