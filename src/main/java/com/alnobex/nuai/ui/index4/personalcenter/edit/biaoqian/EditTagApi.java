/*
 * Gives a fixed request path with no fields; InviteCodeApi and both voice requests use the same
 * path.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.biaoqian;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class EditTagApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "api/user/profile";
    }

}
