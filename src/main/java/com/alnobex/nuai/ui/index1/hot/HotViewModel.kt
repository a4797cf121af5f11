package com.alnobex.nuai.ui.index1.hot

import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index0.api.BannerApi
import com.alnobex.nuai.ui.index0.nearby.HelloViewModel
import com.alnobex.nuai.ui.index1.dynamic.like.CancelDianZanApi
import com.alnobex.nuai.ui.index1.dynamic.like.DianZanApi
import com.alnobex.nuai.ui.index4.mydynamic.MyDynamicDelApi
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallback

/** The "all" feed: banners, like / unlike (199 with the row), delete (1). */
class HotViewModel : HelloViewModel() {
    val bannerList_2 = MutableLiveData<MutableList<BannerApi.Bean>>()

    fun requestBanner() {
        EasyHttp.get(this).api(BannerApi())
            .request(object : HttpCallback<HttpBaseData<MutableList<BannerApi.Bean>>>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<BannerApi.Bean>>) {
                    bannerList_2.postValue(result.data ?: arrayListOf())
                }
            })
    }

    fun dianZan(id: Int, position: Int) = praise(DianZanApi().setParameters(id), position)

    fun cancelDianZan(id: Int, position: Int) = praise(CancelDianZanApi().setParameters(id), position)

    private fun praise(api: IRequestApi, position: Int) {
        EasyHttp.put(this).api(api)
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    mOnRequestSucceedListener?.result(199, position)
                }
            })
    }

    fun del(id: String) {
        EasyHttp.delete(this).api(MyDynamicDelApi().setParameters(id))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    mOnRequestSucceedListener?.result(1, result)
                }
            })
    }
}
