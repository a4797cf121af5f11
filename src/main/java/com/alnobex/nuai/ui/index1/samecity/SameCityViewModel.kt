/*
 * Sends like, unlike and delete requests for dynamic posts, building on HelloViewModel. Results go
 * to the inherited mOnRequestSucceedListener, and nothing is reported if it is null. Like and
 * unlike report code 199 with the caller's list position, so the caller can update that row.
 * Delete reports code 1 with the server result.
 */
package com.alnobex.nuai.ui.index1.samecity

import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.base2.BaseEventMessage
import com.alnobex.nuai.ui.index0.nearby.HelloViewModel
import com.alnobex.nuai.ui.index1.dynamic.like.CancelDianZanApi
import com.alnobex.nuai.ui.index1.dynamic.like.DianZanApi
import com.alnobex.nuai.ui.index4.mydynamic.MyDynamicDelApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hjq.http.request.DeleteRequest
import com.hjq.http.request.PutRequest
import com.kongzue.dialogx.dialogs.WaitDialog
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

class SameCityViewModel : HelloViewModel() {


    /**
     * Sends moodId with a PUT request through DianZanApi. On success it posts
     * "refresh_follow_count" on the default EventBus before notifying the listener.
     */
    fun dianZan(moodId: Int, position: Int) {
        EasyHttp.put(this)
            .api(DianZanApi().setParameters(moodId))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    EventBus.getDefault().post(BaseEventMessage("refresh_follow_count"))
                    mOnRequestSucceedListener?.result(199, position)
                }
            })
    }

    /**
     * Mirrors dianZan but uses CancelDianZanApi. The listener gets the same code 199 for both, so
     * the caller must track which action it started.
     */
    fun cancelDianZan(moodId: Int, position: Int) {
        EasyHttp.put(this)
            .api(CancelDianZanApi().setParameters(moodId))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    EventBus.getDefault().post(BaseEventMessage("refresh_follow_count"))
                    mOnRequestSucceedListener?.result(199, position)
                }
            })
    }

    /**
     * The wait dialog is shown before the request and closed in onEnd, which EasyHttp calls when
     * the request finishes, whether it succeeds or fails.
     */
    fun del(id: String) {
        WaitDialog.show("")
        EasyHttp.delete(this)
            .api(MyDynamicDelApi().setParameters(id))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    mOnRequestSucceedListener?.result(1, result)
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    WaitDialog.dismiss()
                }


            })
    }

}
