/*
 * Holds the invite screen's data in LiveData holders and loads them with EasyHttp requests. A
 * caller starts with requestBean, and the notice and rank-list requests run only after that first
 * answer succeeds. Each success handler writes the answer's data into its matching holder. The
 * screen reads the holders through the get methods or the _2 properties.
 */
package com.alnobex.nuai.ui.index4.invite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.api.BaseConfigApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import okhttp3.Call

class InviteViewModel : BaseViewModel() {

    /**
     * Created on first access, and the getter and bean_2 both return this same instance.
     */
    val bean by lazy { MutableLiveData<InviteApi.Bean>() }
    fun getBeanLiveData(): LiveData<InviteApi.Bean> {
        return bean
    }
    fun requestBean() {
        EasyHttp.get(this).api(InviteApi()).request(object : HttpCallback<HttpBaseData<InviteApi.Bean>>(this) {
            override fun onSucceed(result: HttpBaseData<InviteApi.Bean>) {
                bean.value = result.data
                // Notice and rank list are requested only from this success path, so a failed main
                // request leaves both unloaded.
                requestNotice()
                requestRankList()
            }
        })

    }


    val money by lazy { MutableLiveData<InviteMoneyApi.Bean>() }
    fun getMoneyLiveData(): LiveData<InviteMoneyApi.Bean> {
        return money
    }

    val notice by lazy { MutableLiveData<InviteNoticeApi.Bean>() }
    fun getNoticeLiveData(): LiveData<InviteNoticeApi.Bean> {
        return notice
    }
    fun requestNotice() {
        EasyHttp.get(this).api(InviteNoticeApi()).request(object : HttpCallback<HttpBaseData<InviteNoticeApi.Bean?>>(this) {
            override fun onSucceed(result: HttpBaseData<InviteNoticeApi.Bean?>) {
                // The answer type allows null data, and such an answer sets the notice to null.
                notice.value = result.data
            }
        })

    }

    val rankList by lazy { MutableLiveData<List<InviteRankApi.Bean>>() }
    fun getRankListLiveData(): LiveData<List<InviteRankApi.Bean>> {
        return rankList
    }
    fun requestRankList() {
        EasyHttp.get(this).api(InviteRankApi()).request(object : HttpCallback<HttpBaseData<List<InviteRankApi.Bean>>>(this) {
            override fun onSucceed(result: HttpBaseData<List<InviteRankApi.Bean>>) {
                rankList.value = result.data
            }
        })

    }

    val config by lazy { MutableLiveData<BaseConfigApi.Bean>() }
    val baseConfig: LiveData<BaseConfigApi.Bean>
        get() = config
    /**
     * These read-only views return the same holders as the get methods, so observers of either see
     * the same values.
     */
    val bean_2: LiveData<InviteApi.Bean> get() = bean
    val notice_2: LiveData<InviteNoticeApi.Bean> get() = notice
    val money_2: LiveData<InviteMoneyApi.Bean> get() = money
    /** The screen adds place-holder rows to the list it gets (the answer's list is an ArrayList). */
    @Suppress("UNCHECKED_CAST")
    val rankList_2: LiveData<MutableList<InviteRankApi.Bean>> get() = rankList as LiveData<MutableList<InviteRankApi.Bean>>


    override fun onStart(call: Call) {
        super.onStart(call)

    }
}
