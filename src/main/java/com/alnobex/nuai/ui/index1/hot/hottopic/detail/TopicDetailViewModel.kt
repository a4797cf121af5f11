/*
 * Holds one topic's header info and sends like and unlike requests for its posts. requestData
 * posts HotTopicInfoApi and stores the response data in bean, which is exposed read-only as data
 * for the activity to observe. dianZan and cancelDianZan send PUT requests, and on success they
 * report type 99 through the listener inherited from HelloViewModel.
 */
package com.alnobex.nuai.ui.index1.hot.hottopic.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index0.nearby.HelloViewModel
import com.alnobex.nuai.ui.index1.api.HotTopicInfoApi
import com.alnobex.nuai.ui.index1.dynamic.like.CancelDianZanApi
import com.alnobex.nuai.ui.index1.dynamic.like.DianZanApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import okhttp3.Call

class TopicDetailViewModel : HelloViewModel() {
    /**
     * The lazy delegate creates the LiveData on its first access, which can come from either the
     * data getter or the requestData callback.
     */
    val bean: MutableLiveData<HotTopicInfoApi.Bean> by lazy { MutableLiveData<HotTopicInfoApi.Bean>() }

    val data: LiveData<HotTopicInfoApi.Bean>
        get() = bean

    fun requestData(id: Int) {
        EasyHttp.post(this)
            .api(HotTopicInfoApi().setParameters(id))
            .request(object : HttpCallback<HttpBaseData<HotTopicInfoApi.Bean?>?>(this) {
                override fun onSucceed(result: HttpBaseData<HotTopicInfoApi.Bean?>?) {
                    // A response without data sets the value to null, so observers have to skip
                    // null.
                    bean.value = result?.data
                }
            })
    }



    fun dianZan(id:Int){
        EasyHttp.put(this).api(DianZanApi().setParameters(id)).request(object:
            HttpCallback<HttpBaseData<String>?>(this) {
            override fun onSucceed(result: HttpBaseData<String>?) {
                // After a like succeeds, type 99 is reported with the raw result so the list
                // is refreshed.
                mOnRequestSucceedListener?.result(99,result)
            }
        })
    }
    fun cancelDianZan(id:Int){
        EasyHttp.put(this).api(CancelDianZanApi().setParameters(id)).request(object: HttpCallback<HttpBaseData<String>?>(this) {
            override fun onSucceed(result: HttpBaseData<String>?) {
                // A successful cancel reports type 99 with the raw result.
                mOnRequestSucceedListener?.result(99,result)
            }
        })
    }

    override fun onStart(call: Call?) {
        super.onStart(call)
    }

}
