/*
 * Backs the greeting screen with three network calls made through EasyHttp, each passing this view
 * model as the request owner and callback listener. Fetched user info goes into a LiveData.
 * Greeting updates report success through the base request-succeed listener, with code 1 for text
 * and code 2 for voice.
 */
package com.alnobex.nuai.ui.index4.zhaohu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index4.personalcenter.edit.voice.Voice2Api
import com.alnobex.nuai.ui.main.UserInfoApi
import com.alnobex.nuai.ui.main.UserModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

import okhttp3.Call

class ZhaoHuViewModel : BaseViewModel() {

    /**
     * Written only by getMyUserInfo and exposed read-only through getUserBean_2.
     */
    val userBean by lazy { MutableLiveData<UserModel>() }
    fun getUserBean_2(): LiveData<UserModel> = userBean

    /**
     * 获取用户信息
     */
    fun getMyUserInfo() {
        EasyHttp.get(this)
            .api(UserInfoApi())
            .request(object : HttpCallback<HttpBaseData<UserModel>>(this) {
                override fun onSucceed(result: HttpBaseData<UserModel>) {
                    // No failure handler is overridden here, so a failed fetch leaves the LiveData
                    // holding its previous value.
                    userBean.value = result.data
                }
            })
    }

    fun setGreetVoice(greet_voice: String) {
        EasyHttp.post(this)
            .api(Voice2Api().setParameters(greet_voice))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    // The screen sends an empty greet_voice here to delete the clip, and that also
                    // reports code 2.
                    mOnRequestSucceedListener?.result(2, result)
                }
            })
    }

    fun setGreetText(greet_chat: String) {
        EasyHttp.post(this)
            .api(ZhaoHuApi().setParameters(greet_chat))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    // Code 1 also covers the empty string the screen sends to delete the text
                    // greeting.
                    mOnRequestSucceedListener?.result(1, result)
                }
            })
    }

    /**
     * Clears dialogAllowedShow before delegating to the base onStart, for every request this model
     * starts.
     */
    override fun onStart(call: Call?) {
        dialogAllowedShow = false
        super.onStart(call)
    }


}
