/*
 * Sends a batch of app log events through the shared LibApiService proxy and applies the
 * LibRxSchedulers transformer before returning it.
 */
package com.alnobex.nuai.fk.model;

import com.alnobex.nuai.fk.internet.LibApi;
import com.alnobex.nuai.fk.internet.LibApiService;
import com.alnobex.nuai.fk.internet.LibBaseResponse;
import com.alnobex.nuai.fk.internet.LibRxSchedulers;

import io.reactivex.rxjava3.core.ObservableSource;

import okhttp3.RequestBody;

public class LibLogModel {

    public static ObservableSource<LibBaseResponse> sendAppLog(RequestBody params) {
        return LibApi.getDefault(LibApiService.class)
                .sendAppLog(params)
                .compose(LibRxSchedulers.rxSchedulerHelper());
    }
}
