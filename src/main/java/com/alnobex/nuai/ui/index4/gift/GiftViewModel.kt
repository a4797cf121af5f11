package com.alnobex.nuai.ui.index4.gift

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index4.mymoney.MyMoneyApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

/** The gift list, the member's coins, and giving a gift to a member or on a dynamic (dt_id). */
class GiftViewModel : BaseViewModel() {
    private val items = MutableLiveData<List<GiftBean>>()
    val items_2: LiveData<List<GiftBean>> get() = items
    private val myWallet = MutableLiveData<MyMoneyApi.Bean>()
    val myWallet_2: LiveData<MyMoneyApi.Bean> get() = myWallet

    fun requestList() {
        EasyHttp.get(this).api(GiftApi()).request(object : HttpCallback<HttpBaseData<List<GiftBean>>>(this) {
            override fun onSucceed(result: HttpBaseData<List<GiftBean>>) {
                items.value = result.data
            }
        })
    }

    fun requestMyWallet() {
        EasyHttp.get(this).api(MyMoneyApi()).request(object : HttpCallback<HttpBaseData<MyMoneyApi.Bean>>(this) {
            override fun onSucceed(result: HttpBaseData<MyMoneyApi.Bean>) {
                myWallet.value = result.data
            }
        })
    }

    /** Gives the gift; the listener hears the type (1 or 2) and the gift's id, and the coins are reloaded. */
    fun request(type: Int, userId: String, dtId: String, giftId: String, number: String) {
        val api = if (dtId.isEmpty()) GiveGiftApi().setParameters(userId, giftId, number)
        else GiveGiftDyApi().setParameters(dtId, giftId, number)
        EasyHttp.post(this).api(api).request(object : HttpCallback<HttpBaseData<GiveGiftApi.Bean>>(this) {
            override fun onSucceed(result: HttpBaseData<GiveGiftApi.Bean>) {
                requestMyWallet()
                mOnRequestSucceedListener.result(type, giftId)
            }
        })
    }
}
