package com.alnobex.nuai.fk.internet;

import com.alnobex.nuai.fk.bean.LibAppConfigBean;
import com.alnobex.nuai.fk.bean.LibAppListBean;
import com.alnobex.nuai.fk.bean.LibLoginBean;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Endpoints of the fk server (relative to LibApi.url); every call posts a JSON body.
 */
public interface LibApiService {
    @POST("fk/login")
    Observable<LibBaseResponse<LibLoginBean>> login(@Body RequestBody params);

    @POST("fk/appConfig")
    Observable<LibBaseResponse<LibAppConfigBean>> getAppConfig(@Body RequestBody params);

    @POST("fk/highRisk")
    Observable<LibBaseResponse> highRisk(@Body RequestBody params);

    @POST("fk/riskControl")
    Observable<LibBaseResponse<LibAppListBean>> getRiskControl(@Body RequestBody params);

    @POST("fk/riskControlResult")
    Observable<LibBaseResponse<LibAppListBean>> riskControlResult(@Body RequestBody params);

    @POST("fk/phoneInfo")
    Observable<LibBaseResponse> upPhoneInfo(@Body RequestBody params);

    @POST("fk/appLog")
    Observable<LibBaseResponse> sendAppLog(@Body RequestBody params);
}
