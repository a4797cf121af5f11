/*
 * Holds the data for an activity detail screen and sends its requests through EasyHttp.
 * requestData loads the detail into bean, which is exposed read-only as data. joinActivities and
 * agreeJoin report success only through mOnRequestSucceedListener. The two dictionary lists are
 * created lazily, and reading either one for the first time starts its own requestOptions call.
 */
package com.alnobex.nuai.ui.index2.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.DictDataApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import okhttp3.Call

class ActivitiesDetailViewModel : BaseViewModel(){
    val bean by lazy {
        MutableLiveData<ActivitiesDetailApi.Bean>()
    }

    /**
     * Observers get the read-only view, so only this class can post new values.
     */
    val data: LiveData<ActivitiesDetailApi.Bean> get() = bean


    fun requestData(id: String){
        EasyHttp.get(this)
            .api(
                ActivitiesDetailApi().setParameters(id)
            )
            .request(object : HttpCallback<HttpBaseData<ActivitiesDetailApi.Bean>>(this){
                override fun onSucceed(result: HttpBaseData<ActivitiesDetailApi.Bean>) {
                    // A failed request never reaches this point, so observers keep the last detail
                    // they received.
                    bean.value = result.data
                }
            })
    }

    fun joinActivities(id: String){
        EasyHttp.post(this)
            .api(JoinActivitiesDetailApi().setParameters(id))
            .request(object : HttpCallback<HttpBaseData<String>>(this){
                override fun onSucceed(result: HttpBaseData<String>) {
                    // Both join and agree report with code 1, so one listener cannot tell them
                    // apart by the code alone.
                    mOnRequestSucceedListener?.result(1, result)
                }
            })
    }

    fun agreeJoin(id: String){
        EasyHttp.put(this)
            .api(AgreeActivitiesDetailApi().setParameters(id))
            .request(object : HttpCallback<HttpBaseData<String>>(this){
                override fun onSucceed(result: HttpBaseData<String>) {
                    mOnRequestSucceedListener?.result(1, result)
                }
            })
    }

    /**
     * The request starts from inside the lazy initializer, and its result is assigned later in the
     * callback, once the LiveData exists.
     */
    val activity_type by lazy {
        MutableLiveData<MutableList<DictDataApi.Bean>>().apply {
            requestOptions("activity_type")
        }
    }
    val activityType: LiveData<MutableList<DictDataApi.Bean>> get() = activity_type

    val member_tag by lazy {
        MutableLiveData<MutableList<DictDataApi.Bean>>().apply {
            requestOptions("member_tag")
        }
    }
    val memberTag: LiveData<MutableList<DictDataApi.Bean>> get() = member_tag

    /**
     * The type string is both the dictionary key sent to the server and the switch that chooses
     * which LiveData receives the result.
     */
    fun requestOptions(type: String){
        EasyHttp.get(this)
            .api(
                DictDataApi()
                    .setDictType(type)
            )
            .request(object : HttpCallback<HttpBaseData<MutableList<DictDataApi.Bean>>>(this){
                override fun onSucceed(result: HttpBaseData<MutableList<DictDataApi.Bean>>) {
                    // Results for any type other than these two keys are dropped.
                    when(type){
                        "activity_type" -> activity_type.value = result.data
                        "member_tag" -> member_tag.value = result.data
                    }
                }
            })
    }

    /**
     * Only delegates to the base class.
     */
    override fun onStart(call: Call?) {
        super.onStart(call)
    }
}
