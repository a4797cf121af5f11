/*
 * Binds a mobile number with an SMS code by sending a login request that also carries the social
 * code and state, with social type "31". For type > 0 it only reports code 1 to
 * mOnRequestSucceedListener. Otherwise it stores the mobile and saves the returned tokens into
 * application state and global HTTP config. It then logs out of the IM client, fetches the user
 * profile and logs into IM, in that fixed order. The final IM result is published through
 * loginObservable, and senCode reports the SMS response as code 2.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity.mobilebind

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.common.net.Resource
import com.alnobex.nuai.common.repositories.EMClientRepository
import com.alnobex.nuai.imui.domain.EaseUser
import com.alnobex.nuai.ui.index4.login.api.LoginApi
import com.alnobex.nuai.ui.index4.login.api.SmsCodeApi
import com.alnobex.nuai.ui.main.UserInfoApi
import com.alnobex.nuai.ui.main.UserModel
import com.blankj.utilcode.util.ThreadUtils
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog
import com.tencent.mmkv.MMKV

import okhttp3.Call

class MobileBindViewModel : BaseViewModel() {
    private val mRepository = EMClientRepository()
    val loginObservable = MediatorLiveData<Resource<EaseUser>>()

    /**
     * A type of 0 or below starts the full sign-in chain; a positive type ends at listener code 1
     * and changes no session state.
     */
    fun mobileBind(type: Int, mobile: String, code: String, socialCode: String, socialState: String) {
        EasyHttp.post(this)
            .api(LoginApi().setMobile(mobile).setCode(code).setSocialCode(socialCode)
                .setSocialState(socialState).setSocialType("31"))
            .request(object : HttpCallback<HttpBaseData<LoginApi.Bean>>(this){
                override fun onSucceed(result: HttpBaseData<LoginApi.Bean>) {
                    val bean = result.data
                    if (type > 0) {
                        mOnRequestSucceedListener?.result(1, "")
                    } else {
                        // The mobile is kept in the default MMKV store under "mobile" before the
                        // IM sign-in chain starts.
                        MMKV.defaultMMKV().encode("mobile", mobile)
                        //登录环信
                        WaitDialog.show("登录中...")
                        // The wait dialog shown here stays up until loginEM receives its first
                        // result.
                        imLogin(bean)
                    }
                }
            })
    }

    fun senCode(mobile: String) {
        EasyHttp.post(this)
            .api(SmsCodeApi().setParameters(mobile, "1"))
            .request(object : HttpCallback<HttpBaseData<String>>(this){
                override fun onSucceed(result: HttpBaseData<String>) {
                    val v = result.data
                    PopTip.show(result.message)
                    // The server message is shown as a tip, and the response data string is passed
                    // to the screen unchanged as code 2.
                    mOnRequestSucceedListener?.result(2, v)
                }
            })
    }

    fun imLogin(bean: LoginApi.Bean?) {
        // A null bean leaves the token, refresh token and user id as empty strings rather than
        // null.
        MyApplication.getInstance().token = bean?.accessToken ?: ""
        MyApplication.getInstance().refreshToken = bean?.refreshToken ?: ""
        MyApplication.getInstance().userId = bean?.userId ?: ""
        // The headers and the token param are added to the global EasyHttp config before logout,
        // so the profile request started in the logout callback carries them.
        EasyConfig.getInstance().addHeader("Authorization", MyApplication.getInstance().token)
        EasyConfig.getInstance().addHeader("tenant-id", MyApplication.getInstance().userId_2)
        EasyConfig.getInstance().addParam("token", MyApplication.getInstance().token)
        // Both the success and the error callback continue to requestUserInfo on the UI thread, so
        // a failed logout does not stop the sign-in chain.
        EMClient.getInstance().logout(true, object : EMCallBack {
            override fun onSuccess() {
                ThreadUtils.runOnUiThread { requestUserInfo(bean) }
            }
            override fun onError(errorCode: Int, message: String) {
                ThreadUtils.runOnUiThread { requestUserInfo(bean) }
            }
        })
    }

    fun loginEM(bean: LoginApi.Bean?) {
        // Each emission of the repository's login LiveData dismisses the wait dialog and is
        // forwarded unchanged to observers of loginObservable.
        loginObservable.addSource(
            mRepository.loginToServer(
                bean?.userId ?: "", "123456", false)
        ) {
            WaitDialog.dismiss()
            loginObservable.value = it
        }
    }

    /** IM sign-in follows the user info, so the login observer routes by the member's own profile. */
    fun requestUserInfo(bean: LoginApi.Bean?) {
        EasyHttp.get(this)
            .api(UserInfoApi())
            .request(object : HttpCallback<HttpBaseData<UserModel>>(this) {
                override fun onSucceed(result: HttpBaseData<UserModel>) {
                    MyApplication.getInstance().user = result.data
                    loginEM(bean)
                }
            })
    }

    /**
     * This exposes the same mediator as a read-only LiveData type for observers that must not post
     * values.
     */
    fun getLoginObservable(): LiveData<Resource<EaseUser>> {
        return loginObservable
    }

    override fun onStart(call: Call?) {
        // The shared dialog flag is set before the base onStart runs, so each request start can
        // show its dialog.
        Companion.dialogAllowedShow = true
        super.onStart(call)
    }
}
