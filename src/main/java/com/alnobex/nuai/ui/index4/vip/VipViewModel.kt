package com.alnobex.nuai.ui.index4.vip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.api.CustomerServiceApi
import com.alnobex.nuai.pay.wechatPay.WechatPayInfoImpl
import com.alnobex.nuai.ui.index4.mymoney.OrderCancelApi
import com.alnobex.nuai.ui.index4.mymoney.OrderCreateApi
import com.alnobex.nuai.ui.index4.vip.ruler.RulerBean
import com.alnobex.nuai.ui.index4.vip.ruler.VipRulerApi
import com.alnobex.nuai.ui.main.UserInfoApi
import com.alnobex.nuai.ui.main.UserModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

/**
 * VIP packages, my VIP state, VIP orders (listener code 100: WechatPayInfoImpl, 200: the Alipay
 * order string), the purchase history with its refund requests, and the customer-service list.
 */
class VipViewModel : BaseViewModel() {
    val vipItems = MutableLiveData<MutableList<VipListApi.Bean>>()
    val vipItems_2: LiveData<MutableList<VipListApi.Bean>> get() = vipItems
    val userBean = MutableLiveData<UserModel>()
    val vipRuler = MutableLiveData<RulerBean>()
    val payOrderId = MutableLiveData<String>()
    val vipHistory = MutableLiveData<MutableList<VipHistoryListApi.HistoryInfo>>()
    val serviceList = MutableLiveData<List<CustomerServiceApi.CustomerService>>()
    val serviceList_2: LiveData<List<CustomerServiceApi.CustomerService>> get() = serviceList
    private val refundResult = MutableLiveData<Any>()
    val refundResult_2: LiveData<Any> get() = refundResult

    fun requestVipList() {
        EasyHttp.get(this).api(VipListApi().setParameters(1))
            .request(object : HttpCallback<HttpBaseData<MutableList<VipListApi.Bean>>>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<VipListApi.Bean>>) {
                    vipItems.value = result.data ?: mutableListOf()
                }
            })
    }

    fun getMyUserInfo() {
        EasyHttp.get(this).api(UserInfoApi())
            .request(object : HttpCallback<HttpBaseData<UserModel>>(this) {
                override fun onSucceed(result: HttpBaseData<UserModel>) {
                    userBean.value = result.data
                }
            })
    }

    fun requestOrder(channelCode: String, id: String) {
        EasyHttp.post(this).api(OrderCreateApi().setChannelCode(channelCode).setId(id).setType("vip").setBalance("0"))
            .request(object : HttpCallback<HttpBaseData<OrderCreateApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<OrderCreateApi.Bean>) {
                    val data = result.data ?: return
                    payOrderId.value = data.payOrderId
                    val invoke = data.invokeResponse
                    if (channelCode == "wx_app") {
                        val info = WechatPayInfoImpl()
                        info.appid = invoke?.appid
                        info.nonceStr = invoke?.noncestr
                        info.packageValue = invoke?.packageValue
                        info.partnerid = invoke?.partnerId
                        info.prepayId = invoke?.prepayId
                        info.timestamp = invoke?.timestamp?.toString()
                        info.sign = invoke?.sign
                        mOnRequestSucceedListener.result(100, info)
                    } else {
                        mOnRequestSucceedListener.result(200, invoke?.body)
                    }
                }
            })
    }

    fun cancelOrder(orderId: String) {
        EasyHttp.post(this).api(OrderCancelApi().setPayOrderId(orderId))
            .request(object : HttpCallback<HttpBaseData<Any>>(this) {})
    }

    fun requestVipRuler(id: String) {
        EasyHttp.get(this).api(VipRulerApi().setParameters(id))
            .request(object : HttpCallback<HttpBaseData<RulerBean>>(this) {
                override fun onSucceed(result: HttpBaseData<RulerBean>) {
                    vipRuler.value = result.data
                }
            })
    }

    fun requestCustomerService() {
        EasyHttp.get(this).api(CustomerServiceApi())
            .request(object : HttpCallback<HttpBaseData<List<CustomerServiceApi.CustomerService>>>(this) {
                override fun onSucceed(result: HttpBaseData<List<CustomerServiceApi.CustomerService>>) {
                    serviceList.value = result.data ?: listOf()
                }
            })
    }

    fun requestVipHistoryList() {
        EasyHttp.get(this).api(VipHistoryListApi().setParameters())
            .request(object : HttpCallback<HttpBaseData<MutableList<VipHistoryListApi.HistoryInfo>>>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<VipHistoryListApi.HistoryInfo>>) {
                    vipHistory.value = result.data ?: mutableListOf()
                }
            })
    }

    fun submitRefund(orderId: String, userName: String, userPhone: String, refundStr: String, otherInfo: String) {
        EasyHttp.post(this).api(RefundApi().setParameters(orderId, userName, userPhone, refundStr, otherInfo))
            .request(object : HttpCallback<HttpBaseData<Any>>(this) {
                override fun onSucceed(result: HttpBaseData<Any>) {
                    refundResult.value = result.data ?: true
                }
            })
    }
}
