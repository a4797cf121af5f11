/*
 * Wraps the login, app-config and risk-related endpoints of LibApiService, each as a pass-through
 * that forwards the prepared request body and applies the LibRxSchedulers transformer. getDefault
 * reuses its cached instance only while the cached proxy is a LibApiService. So these calls and
 * LibLogModel share one Retrofit client unless another service type is requested in between.
 */
package com.alnobex.nuai.fk.model;

import com.alnobex.nuai.fk.bean.LibAppConfigBean;
import com.alnobex.nuai.fk.bean.LibAppListBean;
import com.alnobex.nuai.fk.bean.LibLoginBean;
import com.alnobex.nuai.fk.internet.LibApi;
import com.alnobex.nuai.fk.internet.LibApiService;
import com.alnobex.nuai.fk.internet.LibBaseResponse;
import com.alnobex.nuai.fk.internet.LibRxSchedulers;

import io.reactivex.rxjava3.core.ObservableSource;

import okhttp3.RequestBody;

public class LibUserModel {

    public static ObservableSource<LibBaseResponse<LibLoginBean>>  login(RequestBody params) {
        return LibApi.getDefault(LibApiService.class)
                .login(params)
                .compose(LibRxSchedulers.rxSchedulerHelper());
    }


    public static ObservableSource<LibBaseResponse<LibAppConfigBean>> getAppConfig(RequestBody params) {
        return LibApi.getDefault(LibApiService.class)
                .getAppConfig(params)
                .compose(LibRxSchedulers.rxSchedulerHelper());
    }

    /**
     * highRisk and upPhoneInfo return the raw LibBaseResponse type, unlike the other methods here,
     * which name a bean type parameter.
     */
    public static ObservableSource<LibBaseResponse> highRisk(RequestBody params) {
        return LibApi.getDefault(LibApiService.class)
                .highRisk(params)
                .compose(LibRxSchedulers.rxSchedulerHelper());
    }

    public static ObservableSource<LibBaseResponse<LibAppListBean>>  getRiskControl(RequestBody params) {
        return LibApi.getDefault(LibApiService.class)
                .getRiskControl(params)
                .compose(LibRxSchedulers.rxSchedulerHelper());
    }

    public static ObservableSource<LibBaseResponse<LibAppListBean>>  riskControlResult(RequestBody params) {
        return LibApi.getDefault(LibApiService.class)
                .riskControlResult(params)
                .compose(LibRxSchedulers.rxSchedulerHelper());
    }
    public static ObservableSource<LibBaseResponse> upPhoneInfo(RequestBody params) {
        return LibApi.getDefault(LibApiService.class)
                .upPhoneInfo(params)
                .compose(LibRxSchedulers.rxSchedulerHelper());
    }

}
