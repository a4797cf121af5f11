/*
 * Loads one dynamic's detail into LiveData and sends the DianZan, cancelDianZan, comment and
 * delete requests through EasyHttp, passing itself as lifecycle owner and callback host. The
 * loaded item is exposed only through bean and its read-only view data. The write requests change
 * no state here; they report success through mOnRequestSucceedListener with a numeric code. The
 * calls need no set order, and each callback runs when its own request finishes.
 */
package com.alnobex.nuai.ui.index1.dynamic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index0.nearby.HelloViewModel
import com.alnobex.nuai.ui.index1.dynamic.comment.api.CommentCreateApi
import com.alnobex.nuai.ui.index1.dynamic.like.CancelDianZanApi
import com.alnobex.nuai.ui.index1.dynamic.like.DianZanApi
import com.alnobex.nuai.ui.index4.mydynamic.MyDynamicDelApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.kongzue.dialogx.dialogs.WaitDialog

import okhttp3.Call

class DynamicDetailViewModel : HelloViewModel() {

    /**
     * Created on first access and empty until requestData succeeds; each successful load replaces
     * the value.
     */
    val bean: MutableLiveData<DynamicDetailApi.Bean> by lazy { MutableLiveData<DynamicDetailApi.Bean>() }
    /**
     * Read-only view of bean for observers, so only this class can set the value.
     */
    val data: LiveData<DynamicDetailApi.Bean> get() = bean

    fun requestData(dtId: Int) {
        EasyHttp.get(this)
            .api(DynamicDetailApi().setParameters(dtId))
            .request(object : HttpCallback<HttpBaseData<DynamicDetailApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<DynamicDetailApi.Bean>) {
                    bean.value = result.data
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                }
            })
    }

    fun dianZan(dtId: Int) {
        EasyHttp.put(this)
            .api(DianZanApi().setParameters(dtId))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    // Both DianZan and cancelDianZan report code 1, so a listener cannot tell them
                    // apart by code; cancelDianZan passes the response instead of an empty string.
                    mOnRequestSucceedListener.result(1, "")
                }
            })
    }

    fun cancelDianZan(dtId: Int) {
        EasyHttp.put(this)
            .api(CancelDianZanApi().setParameters(dtId))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    mOnRequestSucceedListener?.result(1, result)
                }
            })
    }

    fun createComment(id: String, content: String, userId: String) {
        EasyHttp.post(this)
            .api(CommentCreateApi().setDtId(id).setContent(content).setUserId(userId).setToUserId("0"))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    // Code 2 marks a created comment; the request always sends "0" as the target
                    // user id.
                    mOnRequestSucceedListener.result(2, "")
                }
            })
    }

    fun del(id: String) {
        // The wait dialog opens before the request and onEnd closes it, so it is dismissed whether
        // the delete succeeds or fails.
        WaitDialog.show("")
        EasyHttp.delete(this)
            .api(MyDynamicDelApi().setParameters(id))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    // Code 199 with the response tells the listener the delete went through.
                    mOnRequestSucceedListener?.result(199, result)
                }

                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    WaitDialog.dismiss()
                }
            })
    }

    override fun onStart(call: Call?) {
        super.onStart(call)
    }

}
