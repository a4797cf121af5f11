/*
 * Request with a fixed sign-in path and no fields or parameters to set.
 */
package com.alnobex.nuai.ui.index4.task.dialog;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class QianDaoApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "api/Usersign/signin";
    }

}
