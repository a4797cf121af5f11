/*
 * Supplies only a fixed request path for this avatar call and carries no fields of its own.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class EditAvatarNoRealPersonApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "api/User/editrealavatarcancelauit";
    }
}
