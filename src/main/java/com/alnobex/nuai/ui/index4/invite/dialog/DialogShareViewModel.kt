/*
 * Holds the share image URL for DialogShare. requestList fetches InviteBannerApi through EasyHttp
 * and stores the response data in banner, which the dialog observes as the read-only banner_2.
 * Only onSucceed writes a value, so a failed request leaves banner_2 unchanged.
 */
package com.alnobex.nuai.ui.index4.invite.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index4.invite.InviteBannerApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

class DialogShareViewModel : BaseViewModel() {
    var requestSucceedListener: ((Int, Any?) -> Unit)? = null

    // 轮播图
    private val banner: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    /**
     * Exposes banner only as LiveData, so only this class can set it.
     */
    val banner_2: LiveData<String>
        get() = banner

    /**
     * 请求轮播图
     */
    fun requestList(
        backgroundUrl: String,
    ) {
        EasyHttp.get(this)
            .api(
                InviteBannerApi()
            )
            .request(object :
                HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    // data may be null; the dialog's observer skips null values.
                    banner.value = result.data
                }
            })
    }

}
