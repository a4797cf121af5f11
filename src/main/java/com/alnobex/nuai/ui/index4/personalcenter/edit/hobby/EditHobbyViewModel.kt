/*
 * Supplies the three option lists for the hobby editor, each fetched from the dictionary endpoint
 * by its type key. Each list lives in a lazily built MutableLiveData whose creation starts its own
 * request. Nothing is fetched until the matching read-only getter is first read, and each type is
 * requested once per view model. The response callback routes the data back to the matching
 * LiveData by the same key.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.hobby

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.DictDataApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

class EditHobbyViewModel : BaseViewModel() {

    //活动标签options
    val activity_type by lazy {
        MutableLiveData<MutableList<DictDataApi.Bean>?>().apply {
            // Starting the request inside apply ties the fetch to the first access of this
            // property.
            requestOptions("activity_type")
        }
    }

    //个人标签options
    val member_tag by lazy {
        MutableLiveData<MutableList<DictDataApi.Bean>?>().apply {
            requestOptions("member_tag")
        }
    }

    // 感情options
    val member_marital by lazy {
        MutableLiveData<MutableList<DictDataApi.Bean>?>().apply {
            requestOptions("member_marital")
        }
    }

    /**
     * Read-only views, so only this class's request callback can set the values.
     */
    val activityType: LiveData<MutableList<DictDataApi.Bean>?> get() = activity_type
    val memberTag: LiveData<MutableList<DictDataApi.Bean>?> get() = member_tag
    val memberMarital: LiveData<MutableList<DictDataApi.Bean>?> get() = member_marital

    fun requestOptions(type: String) {
        EasyHttp.get(this)
            .api(
                DictDataApi().setDictType(type)
            )
            .request(object : HttpCallback<HttpBaseData<MutableList<DictDataApi.Bean>>>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<DictDataApi.Bean>>) {
                    // The type key picks which LiveData receives the data, and an unrecognized key
                    // drops the result; result.data may be null, which observers pass on as a
                    // missing list.
                    when (type) {
                        "activity_type" -> {
                            activity_type.value = result.data
                        }

                        "member_marital" -> {
                            member_marital.value = result.data
                        }

                        "member_tag" -> {
                            member_tag.value = result.data
                        }
                    }
                }
            })
    }
}
