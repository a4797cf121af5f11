package com.alnobex.nuai.ui.index4

/** The payment channels the app offers, Alipay first (the purchase dialogs select it by default). */
object MineAbilityUtil {
    fun getPayTypeList(): List<PayTypeBean> = listOf(PayTypeBean("alipay_app", "支付宝"), PayTypeBean("wx_app", "微信"))
}
