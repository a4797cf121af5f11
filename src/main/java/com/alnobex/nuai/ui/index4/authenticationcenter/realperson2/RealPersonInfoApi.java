package com.alnobex.nuai.ui.index4.authenticationcenter.realperson2;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 人脸认证结果: the server's verdict for the certifyId that RealPersonApi handed out.
 */
public class RealPersonInfoApi implements IRequestApi {

    public String certifyId;

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/real-confirm/get";
    }

    public RealPersonInfoApi setParameters(String certifyId) {
        this.certifyId = certifyId;
        return this;
    }
}
