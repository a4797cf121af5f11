/*
 * Parameterless request to the endpoint for the current user's link.
 */
package com.alnobex.nuai.ui.index4.invite;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class InviteUrlApi  implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/getMyLink";
    }

}
