/*
 * Fetches one notification by id over HTTP and exposes it as read-only LiveData, while the mutable
 * holder stays private to the callback that writes it.
 */
package com.alnobex.nuai.ui.index3.notify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

class NotifyViewModel : BaseViewModel() {

    val userBean by lazy { MutableLiveData<NotifyDetailApi.Bean>() }
    val data: LiveData<NotifyDetailApi.Bean> get() = userBean


    fun requestData(id:Int) {
        EasyHttp.get(this)
            .api(NotifyDetailApi().setParameters(id))
            .request(object : HttpCallback<HttpBaseData<NotifyDetailApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<NotifyDetailApi.Bean>) {

                    // Only a successful response updates the LiveData, which then pushes the bean
                    // to NotifyDetailActivity's observer.
                    userBean.value=result.data

                }
            })
    }

}
