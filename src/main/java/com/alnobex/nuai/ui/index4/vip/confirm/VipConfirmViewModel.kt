/*
 * Loads one VIP plan's details and creates or cancels payment orders over HTTP, exposing the
 * results as read-only LiveData backed by private mutable ones. requestData fills data.
 * requestOrder stores the server's payOrderId and then reports through mOnRequestSucceedListener:
 * code 1 with a WechatPayInfoImpl for "wx_app", or code 2 with the invoke body for any other
 * channel. cancelOrder sends an order id and ignores the reply.
 */
package com.alnobex.nuai.ui.index4.vip.confirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.StringUtils
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.pay.wechatPay.WechatPayInfoImpl
import com.alnobex.nuai.ui.index4.mymoney.OrderCancelApi
import com.alnobex.nuai.ui.index4.mymoney.OrderCreateApi
import com.alnobex.nuai.ui.index4.vip.VipListApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

import okhttp3.Call

class VipConfirmViewModel : BaseViewModel() {
    private val bean: MutableLiveData<VipListApi.Bean> by lazy {
        MutableLiveData()
    }
    val data: LiveData<VipListApi.Bean>
        get() = bean

    /**
     * Overwritten on each successful order, and set to null when the reply has no data. Because of
     * this, a cancel always targets the most recent order.
     */
    private val payOrderId: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    val payOrderIdLive: LiveData<String>
        get() = payOrderId

    fun requestData(id: String) {
        EasyHttp.get(this)
            .api(
                VipConfirmApi()
                    .setParameters(id)
            )
            .request(object : HttpCallback<HttpBaseData<VipListApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<VipListApi.Bean>) {
                    // Only success is handled. On failure bean is left unchanged, so observers get
                    // no new value.
                    bean.value = result.data
                }
            })
    }

    fun requestOrder(channelCode: String, id: String) {
        // Every order is created with type "vip" and balance "0", which matches the ￥0.00
        // deduction the screen shows.
        EasyHttp.post(this)
            .api(
                OrderCreateApi()
                    .setChannelCode(channelCode)
                    .setId(id)
                    .setType("vip")
                    .setBalance("0")
            )
            .request(object : HttpCallback<HttpBaseData<OrderCreateApi.Bean?>>(this) {
                override fun onSucceed(result: HttpBaseData<OrderCreateApi.Bean?>) {
                    val data = result.data
                    // Stored before the channel check, so an id is kept even when no payment data
                    // follows.
                    payOrderId.value = data?.payOrderId
                    val invokeResponse = data?.invokeResponse
                    if (StringUtils.equals(channelCode, "wx_app")) {
                        // With WeChat and no invoke data the listener is never called, so the
                        // activity does not set jumpPay.
                        if (invokeResponse == null) return
                        val info = WechatPayInfoImpl()
                        info.appid = invokeResponse.appid
                        info.nonceStr = invokeResponse.noncestr
                        info.packageValue = invokeResponse.packageValue
                        info.partnerid = invokeResponse.partnerId
                        info.prepayId = invokeResponse.prepayId
                        info.timestamp = invokeResponse.timestamp.toString()
                        info.sign = invokeResponse.sign
                        mOnRequestSucceedListener?.result(1, info)
                    } else {
                        // Any channel other than "wx_app" is handled as Alipay, and the body
                        // passed here may be null.
                        mOnRequestSucceedListener?.result(2, invokeResponse?.body)
                    }
                }
            })
    }

    fun cancelOrder(payOrderId: String) {
        EasyHttp.post(this)
            .api(
                OrderCancelApi()
                    .setPayOrderId(payOrderId)
            )
            .request(object : HttpCallback<HttpBaseData<String?>>(this) {
                // The reply is ignored, and payOrderId is not cleared after a cancel.
                override fun onSucceed(result: HttpBaseData<String?>) {
                }
            })
    }

    override fun onStart(call: Call?) {
        super.onStart(call)
    }
}
