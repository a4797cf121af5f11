/*
 * Sends the chosen gender to the server as an EasyHttp PUT of EditInfoApi, with the finishinfo
 * status also set to "1". On success it reports back through the listener that the activity
 * registered.
 */
package com.alnobex.nuai.ui.index4.login.selectgender

import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.EditInfoApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import okhttp3.Call

class SelectGenderViewModel : BaseViewModel() {
    fun request(gender: Int) {
        EasyHttp.put(this)
            .api(
                EditInfoApi()
                    .setGender(gender.toString())
                    .setFinishinfoStatus("1")
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    // Passes 12, the code the activity checks for; null data becomes an empty
                    // string.
                    mOnRequestSucceedListener.result(12, result.data ?: "")
                }
            })
    }

    /**
     * Sets dialogAllowedShow before the base onStart runs, so the flag is already in place when
     * the base class handles the request start.
     */
    override fun onStart(call: Call?) {
        dialogAllowedShow = true
        super.onStart(call)
    }
}
