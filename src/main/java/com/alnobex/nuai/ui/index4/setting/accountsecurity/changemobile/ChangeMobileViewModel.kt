/*
 * Sends the change-mobile screen's two requests and passes each success to the activity's
 * listener. senCode reports 2 and changeMobileApi reports 1. Only onSucceed is overridden.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity.changemobile

import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index4.login.api.SmsCodeApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.kongzue.dialogx.dialogs.PopTip
import okhttp3.Call

class ChangeMobileViewModel : BaseViewModel() {

    fun senCode(mobile: String) {
        EasyHttp.post(this)
            .api(SmsCodeApi().setParameters(mobile,"2"))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    val data = result.data
                    // Shows the server message, then signals 2 so the activity starts its
                    // countdown.
                    PopTip.show(result.message)
                    mOnRequestSucceedListener?.result(2, data)
                }
            })
    }

    fun changeMobileApi(mobile: String, code: String) {
        EasyHttp.post(this)
            .api(ChangeMobileApi().setMobile(mobile).setCode(code))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                   val data = result.data
                    // No popup here; the activity shows its own success text on code 1.
                    mOnRequestSucceedListener?.result(1, data)
                }
            })
    }

    /**
     * Clears dialogAllowedShow before the base onStart runs for each request.
     */
    override fun onStart(call: Call?) {
        dialogAllowedShow=false
        super.onStart(call)
    }
}
