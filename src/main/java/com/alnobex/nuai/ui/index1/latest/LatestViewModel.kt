/*
 * Sends like, unlike and delete requests for a post via EasyHttp and reports each success through
 * the inherited mOnRequestSucceedListener. Like and unlike also post a "refresh_follow_count"
 * event on the default EventBus before notifying the listener. Delete shows a wait dialog for as
 * long as its request runs.
 */
package com.alnobex.nuai.ui.index1.latest

import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.base2.BaseEventMessage
import com.alnobex.nuai.ui.index0.nearby.HelloViewModel
import com.alnobex.nuai.ui.index1.dynamic.like.CancelDianZanApi
import com.alnobex.nuai.ui.index1.dynamic.like.DianZanApi
import com.alnobex.nuai.ui.index4.mydynamic.MyDynamicDelApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.kongzue.dialogx.dialogs.WaitDialog
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

class LatestViewModel() : HelloViewModel() {
    /**
     * 点赞
     */
    fun dianZan(id: Int, position: Int) {
        EasyHttp.put(this).api(DianZanApi().setParameters(id))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {

                    EventBus.getDefault().post(BaseEventMessage("refresh_follow_count"))

                    // Code 199 is shared with cancelDianZan, so the listener gets only the list
                    // position and cannot tell a like from an unlike.
                    mOnRequestSucceedListener?.result(199, position)


                }
            })
    }

    fun cancelDianZan(id: Int, position: Int) {
        EasyHttp.put(this).api(CancelDianZanApi().setParameters(id))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {

                    EventBus.getDefault().post(BaseEventMessage("refresh_follow_count"))

                    // Same code 199 and position as dianZan.
                    mOnRequestSucceedListener?.result(199, position)


                }
            })
    }


    fun del(id: String) {
        // Shown before the request starts, so the dialog covers the whole call.
        WaitDialog.show("")
        EasyHttp.delete(this).api(MyDynamicDelApi().setParameters(id))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onEnd(call: Call?) {
                    super.onEnd(call)

                    // In onEnd rather than onSucceed, so the dialog also closes after a failed
                    // delete.
                    WaitDialog.dismiss()
                }

                override fun onSucceed(result: HttpBaseData<String>) {
                    // Code 1 passes the whole response object instead of a position.
                    mOnRequestSucceedListener?.result(1, result)
                }
            })
    }

}
