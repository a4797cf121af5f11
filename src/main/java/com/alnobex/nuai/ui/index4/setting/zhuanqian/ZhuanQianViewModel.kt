/*
 * Holds three price lists, for type codes 0, 1 and 2, each exposed as LiveData that starts loading
 * its own data the first time it is read.
 */
package com.alnobex.nuai.ui.index4.setting.zhuanqian

import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

class ZhuanQianViewModel : BaseViewModel() {
    /**
     * Runs once, on first read: it fires the request, then returns the still-empty LiveData, which
     * requestList fills when the response arrives.
     */
    val itemsText by lazy {
        val data = MutableLiveData<List<ZhuanQianApi.Bean>>()
        requestList(0)
        data
    }

    val itemsAudio by lazy {
        val data = MutableLiveData<List<ZhuanQianApi.Bean>>()
        requestList(1)
        data
    }

    val itemsVideo by lazy {
        val data = MutableLiveData<List<ZhuanQianApi.Bean>>()
        requestList(2)
        data
    }

    /**
     * Posts ZhuanQianApi with the type code and sends result.data to the matching LiveData; on
     * success, any other type code is ignored.
     */
    fun requestList(type: Int) {
        EasyHttp.post(this)
                .api(ZhuanQianApi().setParameters(type))
                .request(object : HttpCallback<HttpBaseData<List<ZhuanQianApi.Bean>>>(this) {
                    override fun onSucceed(result: HttpBaseData<List<ZhuanQianApi.Bean>>) {
                        when (type) {
                            0 -> itemsText.value = result.data
                            1 -> itemsAudio.value = result.data
                            2 -> itemsVideo.value = result.data
                        }
                    }
                })
    }
}
