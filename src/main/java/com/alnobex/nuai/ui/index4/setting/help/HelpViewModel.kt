/*
 * Fetches the support contact list and publishes it through kefuList. keFuList exposes the same
 * object typed as read-only LiveData, which HelpActivity observes.
 */
package com.alnobex.nuai.ui.index4.setting.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

class HelpViewModel : BaseViewModel() {

    val kefuList: MutableLiveData<List<KeFuListApi.Bean>?> by lazy {
        MutableLiveData()
    }

    val keFuList: LiveData<List<KeFuListApi.Bean>?>
        get() = kefuList

    //获取客服列表
    fun requestKeFuList() {
        EasyHttp.get(this)
            .api(KeFuListApi().setParameters(1))
            .request(object : HttpCallback<HttpBaseData<List<KeFuListApi.Bean>>>(this) {
                override fun onSucceed(result: HttpBaseData<List<KeFuListApi.Bean>>) {
                    // LiveData requires value to be set on the main thread. A null data value
                    // still emits, so observers fire even when no list arrives.
                    kefuList.value = result.data
                }
            })
    }
}
