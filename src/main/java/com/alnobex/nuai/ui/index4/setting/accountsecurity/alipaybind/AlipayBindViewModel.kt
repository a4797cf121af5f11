/*
 * Makes the two EasyHttp calls for the Alipay binding screen. alipayInfo fetches the current
 * binding and publishes it through LiveData. alipayBind posts account and name and reports success
 * to the listener with code 1. Each callback overrides only onSucceed.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity.alipaybind

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.kongzue.dialogx.dialogs.PopTip
import okhttp3.Call

class AlipayBindViewModel : BaseViewModel() {

    fun alipayBind(number: String, name: String) {
        EasyHttp.post(this)
            .api(AlipayBindApi().setParameters(number, name))
            .request(object : HttpCallback<HttpBaseData<AlipayBindApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<AlipayBindApi.Bean>) {
                    val data = result.data
                    // The server message is shown before the listener fires, since the activity
                    // finishes on code 1.
                    PopTip.show(result.message)
                    mOnRequestSucceedListener?.result(1, data)
                }
            })
    }

    /**
     * Created on first access; getAlipayInfo hands it out as read-only LiveData. A null data field
     * is stored as-is, and the activity's observer skips it.
     */
    val bean: MutableLiveData<AlipayInfoApi.Bean> by lazy {
        MutableLiveData()
    }

    fun getAlipayInfo(): LiveData<AlipayInfoApi.Bean> {
        return bean
    }

    fun alipayInfo() {
        EasyHttp.post(this)
            .api(AlipayInfoApi())
            .request(object : HttpCallback<HttpBaseData<AlipayInfoApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<AlipayInfoApi.Bean>) {
                    val data = result.data
                    bean.value = data
                }
            })
    }

    /**
     * Clears dialogAllowedShow before delegating, so the base onStart already sees it false for
     * each request this view model starts.
     */
    override fun onStart(call: Call?) {
        dialogAllowedShow=false
        super.onStart(call)
    }
}
