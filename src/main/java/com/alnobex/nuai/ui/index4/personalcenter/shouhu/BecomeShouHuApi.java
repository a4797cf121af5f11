/*
 * Provides only the fixed request path for this action; it carries no parameters.
 */
package com.alnobex.nuai.ui.index4.personalcenter.shouhu;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * Description: 成为守护
 */
public final class BecomeShouHuApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "api/usercenter/addguard";
    }

}
