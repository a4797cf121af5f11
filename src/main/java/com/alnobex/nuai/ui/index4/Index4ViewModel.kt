package com.alnobex.nuai.ui.index4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.api.CustomerServiceApi
import com.alnobex.nuai.ui.index4.personalcenter.api.FollowCountApi
import com.alnobex.nuai.ui.main.UserInfoApi
import com.alnobex.nuai.ui.main.UserModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

/** The me tab's data: my profile, my follow counts, the customer service list. */
class Index4ViewModel : BaseViewModel() {
    private val user = MutableLiveData<UserModel>()
    private val followCounts = MutableLiveData<FollowCountApi.Bean>()
    private val serviceList = MutableLiveData<List<CustomerServiceApi.CustomerService>>()
    val data: LiveData<UserModel> = user
    val followCounts_2: LiveData<FollowCountApi.Bean> = followCounts
    val serviceList_2: LiveData<List<CustomerServiceApi.CustomerService>> = serviceList

    /** My profile, then my follow counts. */
    fun requestData() {
        EasyHttp.get(this)
            .api(UserInfoApi())
            .request(object : HttpCallback<HttpBaseData<UserModel>>(this) {
                override fun onSucceed(result: HttpBaseData<UserModel>) {
                    result.data?.let { user.value = it }
                }
            })
        requestFollowCounts()
    }

    fun requestFollowCounts() {
        EasyHttp.get(this)
            .api(FollowCountApi())
            .request(object : HttpCallback<HttpBaseData<FollowCountApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<FollowCountApi.Bean>) {
                    result.data?.let { followCounts.value = it }
                }
            })
    }

    fun requestCustomerService() {
        EasyHttp.get(this)
            .api(CustomerServiceApi())
            .request(object : HttpCallback<HttpBaseData<List<CustomerServiceApi.CustomerService>>>(this) {
                override fun onSucceed(result: HttpBaseData<List<CustomerServiceApi.CustomerService>>) {
                    serviceList.value = result.data ?: emptyList()
                }
            })
    }
}
