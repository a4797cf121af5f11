package com.alnobex.nuai.ui.index4.mydynamic

import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index0.nearby.HelloViewModel
import com.alnobex.nuai.ui.index1.dynamic.like.CancelDianZanApi
import com.alnobex.nuai.ui.index1.dynamic.like.DianZanApi
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallback

/** My dynamics: like / unlike / delete; each success reports 1 so the list reloads. */
class MyDynamicViewModel : HelloViewModel() {
    fun dianZan(id: Int) = send(EasyHttp.put(this).api(DianZanApi().setParameters(id)))

    fun cancelDianZan(id: Int) = send(EasyHttp.put(this).api(CancelDianZanApi().setParameters(id)))

    fun del(id: String) = send(EasyHttp.delete(this).api(MyDynamicDelApi().setParameters(id)))

    private fun send(request: com.hjq.http.request.HttpRequest<*>) {
        request.request(object : HttpCallback<HttpBaseData<String>>(this) {
            override fun onSucceed(result: HttpBaseData<String>) {
                mOnRequestSucceedListener?.result(1, result)
            }
        })
    }
}
