/*
 * Loads the user's counts and chat card list into LiveData and creates chat card orders whose
 * payment data goes to mOnRequestSucceedListener. Each read-only LiveData property returns the
 * holder its request fills on success. requestOrder shapes the result by channel: WeChat app
 * orders get a filled WechatPayInfoImpl, others the raw response body.
 */
package com.alnobex.nuai.ui.index4.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.StringUtils
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.pay.wechatPay.WechatPayInfoImpl
import com.alnobex.nuai.ui.common.ChatCardApi
import com.alnobex.nuai.ui.index0.nearby.HelloViewModel
import com.alnobex.nuai.ui.index4.mymoney.OrderCreateApi
import com.alnobex.nuai.ui.index4.personalcenter.api.MyCountApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

class CardViewModel : HelloViewModel() {

    /**
     * Filled by requestMyCounts; myCounts_2 returns this same object typed as LiveData.
     */
    val myCounts: MutableLiveData<MyCountApi.Bean> by lazy { MutableLiveData<MyCountApi.Bean>() }
    private val chatCardSourceLiveData: MutableLiveData<MutableList<ChatCardApi.ChatCardBean>> = MutableLiveData<MutableList<ChatCardApi.ChatCardBean>>()

    val myCounts_2: LiveData<MyCountApi.Bean>
        get() = myCounts


    /**
     * Failures fall to HttpCallback's default handling and leave myCounts unchanged.
     */
    fun requestMyCounts() {
        EasyHttp.get(this)
            .api(MyCountApi())
            .request(object : HttpCallback<HttpBaseData<MyCountApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<MyCountApi.Bean>) {
                    myCounts.value = result.data
                }
            })
    }

    fun getChatCardList() {
        EasyHttp.get(this)
            .api(ChatCardApi())
            .request(object : HttpCallback<HttpBaseData<MutableList<ChatCardApi.ChatCardBean>>>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<ChatCardApi.ChatCardBean>>) {
                    // Replaces the whole list on each successful call.
                    chatCardSourceLiveData.value = result.data
                }

                // super.onFail is called, so failures go to the default callback handling.
                override fun onFail(e: Exception) {
                    super.onFail(e)
                }
            })
    }

    val chatCard: LiveData<MutableList<ChatCardApi.ChatCardBean>>
        get() = chatCardSourceLiveData


    /**
     * type is sent as the channel code; only wx_app selects the WeChat branch, and a null type
     * takes the other one.
     */
    fun requestOrder(type: String?, id: String) {
        EasyHttp.post(this)
            .api(
                OrderCreateApi()
                    .setChannelCode(type)
                    .setId(id)
                    .setType("chatcard")
            )
            .request(object : HttpCallback<HttpBaseData<OrderCreateApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<OrderCreateApi.Bean>) {
                    // Null when the response has no data; the other branch then hands the listener
                    // a null body.
                    val invokeResponse = result.data?.invokeResponse
                    if (StringUtils.equals(type, "wx_app")) { //<editor-fold defaultstate="collapsed" desc="微信支付">
                        // Returns without calling the listener, so callers get no signal for this
                        // case.
                        if (invokeResponse == null) return
                        val wechatPayInfoImpl = WechatPayInfoImpl()
                        wechatPayInfoImpl.appid = invokeResponse.appid
                        wechatPayInfoImpl.nonceStr = invokeResponse.noncestr
                        wechatPayInfoImpl.packageValue = invokeResponse.packageValue
                        wechatPayInfoImpl.partnerid = invokeResponse.partnerId
                        wechatPayInfoImpl.prepayId = invokeResponse.prepayId
                        wechatPayInfoImpl.timestamp = invokeResponse.timestamp.toString()
                        wechatPayInfoImpl.sign = invokeResponse.sign
                        // 0xc9 and 0xca let the listener tell WeChat pay info from a plain body;
                        // nothing happens when no listener is set.
                        mOnRequestSucceedListener?.result(0xc9, wechatPayInfoImpl)
                        //</editor-fold>
                    } else {
                        mOnRequestSucceedListener?.result(0xca, invokeResponse?.body)
                    }

                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                }
            })
    }
}
