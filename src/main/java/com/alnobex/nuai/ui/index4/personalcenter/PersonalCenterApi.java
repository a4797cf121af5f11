/*
 * Describes the request for one user's profile info, which takes the user id through setParameters
 * and sends it as the public field userId.
 */
package com.alnobex.nuai.ui.index4.personalcenter;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class PersonalCenterApi implements IRequestApi {

    public String userId;

    public PersonalCenterApi() {

    }

    /**
     * Stores the id and returns this, so the object can be passed straight into the request call.
     */
    public PersonalCenterApi setParameters(String user_id) {
        this.userId=user_id;
        return this;
    }
    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/getUserInfo";
    }
}
