package com.alnobex.nuai.ui.index4.mymoney

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.pay.wechatPay.WechatPayInfoImpl
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

/**
 * My coins and the coin packs; a recharge order (listener code 1: the Alipay order string,
 * 2: WechatPayInfoImpl).
 */
class MyMoneyViewModel : BaseViewModel() {
    private val list = MutableLiveData<MutableList<MyMoneyListApi.Bean>>()
    val list_2: LiveData<MutableList<MyMoneyListApi.Bean>> get() = list
    val money = MutableLiveData<MyMoneyApi.Bean>()

    fun requestList() {
        EasyHttp.get(this).api(MyMoneyListApi())
            .request(object : HttpCallback<HttpBaseData<MutableList<MyMoneyListApi.Bean>>>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<MyMoneyListApi.Bean>>) {
                    list.value = result.data ?: mutableListOf()
                }
            })
    }

    fun requestMoney() {
        EasyHttp.get(this).api(MyMoneyApi())
            .request(object : HttpCallback<HttpBaseData<MyMoneyApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<MyMoneyApi.Bean>) {
                    money.value = result.data
                }
            })
    }

    fun requestOrder(channelCode: String, id: String) {
        EasyHttp.post(this).api(OrderCreateApi().setChannelCode(channelCode).setId(id).setType("gold").setBalance("0"))
            .request(object : HttpCallback<HttpBaseData<OrderCreateApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<OrderCreateApi.Bean>) {
                    val invoke = result.data?.invokeResponse ?: return
                    if (channelCode == "wx_app") {
                        val info = WechatPayInfoImpl()
                        info.appid = invoke.appid
                        info.nonceStr = invoke.noncestr
                        info.packageValue = invoke.packageValue
                        info.partnerid = invoke.partnerId
                        info.prepayId = invoke.prepayId
                        info.timestamp = invoke.timestamp?.toString()
                        info.sign = invoke.sign
                        mOnRequestSucceedListener.result(2, info)
                    } else {
                        mOnRequestSucceedListener.result(1, invoke.body)
                    }
                }
            })
    }
}
