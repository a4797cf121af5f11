/*
 * Sends either a POST through BlackApi or a DELETE through CancelBlackApi for one user id, chosen
 * by a type flag. The server reply goes to the inherited success listener along with a code that
 * tells the caller which of the two requests finished.
 */
package com.alnobex.nuai.ui.index4.setting.blacklist

import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index4.personalcenter.api.BlackApi
import com.alnobex.nuai.ui.index4.personalcenter.api.CancelBlackApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

class BlackListViewModel : BaseViewModel() {

    /**
     * Only type 1 takes the POST path, and every other value, such as 0 or 2, falls to the DELETE
     * path. onFail is not overridden here, so only successes reach the listener.
     */
    fun black(type: Int, user_id: String) {
        if (type == 1) {
            EasyHttp.post(this)
                .api(BlackApi().setParameters(user_id))
                .request(object : HttpCallback<HttpBaseData<String>>(this) {
                    override fun onSucceed(result: HttpBaseData<String>) {
                        // Code 1 tags the POST reply. If no listener is set, the reply is dropped.
                        mOnRequestSucceedListener?.result(1, result)
                    }
                })
        } else {
            EasyHttp.delete(this)
                .api(CancelBlackApi().setParameters(user_id))
                .request(object : HttpCallback<HttpBaseData<String>>(this) {
                    override fun onSucceed(result: HttpBaseData<String>) {
                        // Code 4 tags the DELETE reply, so one listener can tell the two outcomes
                        // apart.
                        mOnRequestSucceedListener?.result(4, result)
                    }
                })
        }
    }
}
