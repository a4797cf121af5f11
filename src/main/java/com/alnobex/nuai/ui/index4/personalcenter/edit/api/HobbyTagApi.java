/*
 * Requests the tag list for a gender. gender starts at 0, and setGender replaces it and returns
 * this for chaining.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class HobbyTagApi implements IRequestApi {
    public int gender = 0;

    public HobbyTagApi setGender(int data) {
        gender = data;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user-tag/list";
    }

}
