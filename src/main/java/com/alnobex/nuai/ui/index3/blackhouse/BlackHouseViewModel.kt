/*
 * Sends block and unblock requests for a user id and passes each success to the listener the
 * screen has set.
 */
package com.alnobex.nuai.ui.index3.blackhouse

import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index4.personalcenter.api.BlackApi
import com.alnobex.nuai.ui.index4.personalcenter.api.CancelBlackApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

class BlackHouseViewModel : BaseViewModel() {

    // flag 1 blocks the user, any other value lifts the block
    fun black(flag: Int, user_id: String) {
        // Block is sent as a POST and unblock as a DELETE. The listener is called only from
        // onSucceed, and both paths report flag 1 with the server response.
        if (flag == 1) {
            EasyHttp.post(this).api(BlackApi().setParameters(user_id))
                .request(object : HttpCallback<HttpBaseData<String>>(this) {
                    override fun onSucceed(result: HttpBaseData<String>) {
                        mOnRequestSucceedListener?.result(1, result)
                    }
                })

        } else {
            EasyHttp.delete(this)
                .api(CancelBlackApi().setParameters(user_id))
                .request(object : HttpCallback<HttpBaseData<String>>(this) {
                    override fun onSucceed(result: HttpBaseData<String>) {
                        // Because this also reports flag 1, the activity's flag check accepts an
                        // unblock result the same way as a block result.
                        mOnRequestSucceedListener?.result(1, result)
                    }
                })
        }
    }
}
