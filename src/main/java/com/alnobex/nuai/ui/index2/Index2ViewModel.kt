/*
 * Fetches two dictionary lists by dictionary type over HTTP and exposes each as LiveData. Each
 * MutableLiveData is created lazily on its first getter call, and creating it fires the request
 * once. The success callback routes the result to the matching LiveData by its type string. On
 * failure no value is set, so observers receive nothing.
 */
package com.alnobex.nuai.ui.index2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.DictDataApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

class Index2ViewModel : BaseViewModel() {

    /**
     * Later calls return the same instance without fetching again.
     */
    private val activity_type: MutableLiveData<List<DictDataApi.Bean>> by lazy {
        MutableLiveData<List<DictDataApi.Bean>>().also {
            requestOptions("activity_type")
        }
    }

    fun getActivityType(): LiveData<List<DictDataApi.Bean>> {
        return activity_type
    }

    //会员标签
    private val member_tag: MutableLiveData<List<DictDataApi.Bean>> by lazy {
        MutableLiveData<List<DictDataApi.Bean>>().also {
            requestOptions("member_tag")
        }
    }

    fun getMemberTag(): LiveData<List<DictDataApi.Bean>> {
        return member_tag
    }


    /**
     * The type string chooses both the dictionary to fetch and the LiveData to fill. A result for
     * any other type is fetched and then dropped.
     */
    fun requestOptions(type: String) {
        EasyHttp.get(this)
            .api(DictDataApi().setDictType(type))
            .request(object :
                HttpCallback<HttpBaseData<List<DictDataApi.Bean>>>(this) {
                override fun onSucceed(result: HttpBaseData<List<DictDataApi.Bean>>) {
                    when (type) {
                        "activity_type" -> activity_type.value = result.data
                        "member_tag" -> member_tag.value = result.data
                    }
                }
            })
    }


}
