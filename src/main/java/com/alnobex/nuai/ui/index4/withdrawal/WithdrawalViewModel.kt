package com.alnobex.nuai.ui.index4.withdrawal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.index4.mymoney.MyMoneyApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.kongzue.dialogx.dialogs.PopTip

/** My earnings (with the least withdrawal and the bound Alipay account) and a withdrawal request. */
class WithdrawalViewModel : BaseViewModel() {
    private val money = MutableLiveData<MyMoneyApi.Bean>()
    val money_2: LiveData<MyMoneyApi.Bean> get() = money

    fun requestMoney() {
        EasyHttp.get(this).api(MyMoneyApi())
            .request(object : HttpCallback<HttpBaseData<MyMoneyApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<MyMoneyApi.Bean>) {
                    result.data?.let { money.value = it }
                }
            })
    }

    /** id -1: no preset amount chosen. */
    fun request(id: Int, channelCode: String, value: String) {
        EasyHttp.post(this)
            .api(WithdrawalApi().setChannelCode(channelCode).setCrashOutId(if (id == -1) null else id.toString())
                .setMoney(value).setUserId(MyApplication.getInstance().userId))
            .request(object : HttpCallback<HttpBaseData<Any>>(this) {
                override fun onSucceed(result: HttpBaseData<Any>) {
                    PopTip.show("提现申请已提交")
                    requestMoney()
                }
            })
    }
}
