/*
 * Signs a user in by phone code or WeChat and chains the follow-up steps through callbacks. A
 * successful login goes to imLogin, which stores the tokens in MyApplication and adds them as
 * global EasyConfig headers and params. requestUserInfo then fetches the profile with those
 * headers, and only after that does loginEM start the repository sign-in, whose result is relayed
 * through loginObservable. The wait dialog shown on login success is dismissed only when that
 * final result arrives.
 */
package com.alnobex.nuai.ui.index4.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.common.net.Resource
import com.alnobex.nuai.common.repositories.EMClientRepository
import com.alnobex.nuai.fk.utils.LibUserUtil
import com.alnobex.nuai.imui.domain.EaseUser
import com.alnobex.nuai.ui.index4.login.api.LoginApi
import com.alnobex.nuai.ui.index4.login.api.SmsCodeApi
import com.alnobex.nuai.ui.index4.login.api.WxLoginApi
import com.alnobex.nuai.ui.main.UserInfoApi
import com.alnobex.nuai.ui.main.UserModel
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog
import com.tencent.mmkv.MMKV

import okhttp3.Call

class LoginViewModel : BaseViewModel() {
        var mRepository = EMClientRepository()
    /**
     * A mediator, so each loginEM call can attach the LiveData returned by the repository as a
     * source; callers get it read-only through getLoginObservable.
     */
    private val loginObservable = MediatorLiveData<Resource<EaseUser>>()

    /**
     * 登录
     */
    fun login(mobile: String, captcha: String) {
        // The model string joins the release and model, e.g. release "13" and model "X1" give
        // "Android13,X1".
        EasyHttp.post(this)
            .api(
                LoginApi()
                    .setMobile(mobile)
                    .setCode(captcha)
                    .setDeviceId(LibUserUtil.getInstance().deviceId)
                    .setDeviceModel("Android" + android.os.Build.VERSION.RELEASE + "," + android.os.Build.MODEL)
                    .setAppChannel("tbaolyuan")
            )
            .request(object : HttpCallback<HttpBaseData<LoginApi.Bean>>(this) {

                override fun onSucceed(result: HttpBaseData<LoginApi.Bean>) {
                    val data = result.data
                    // Saved only after the server accepts the code, and before the rest of the
                    // chain runs, so it stays stored even if a later step fails.
                    MMKV.defaultMMKV().encode("mobile", mobile)
                    WaitDialog.show("登录中...")
                    imLogin(data)
                }
            })
    }



    /**
     * 微信登陆
     */
    fun wxLogin(code: String, state: String) {
        EasyHttp.post(this)
            .api(
                WxLoginApi()
                    .setCode(code)
                    .setState(state)
                    .setDeviceModel("Android" + android.os.Build.VERSION.RELEASE + "," + android.os.Build.MODEL)
            )
            .request(object : HttpCallback<HttpBaseData<LoginApi.Bean>>(this) {

                override fun onSucceed(result: HttpBaseData<LoginApi.Bean>) {
                    val data = result.data
                    WaitDialog.show("登录中...")
                    imLogin(data)
                }

                override fun onFail(e: Exception?) {
                    "e===>${e?.message}"
                    super.onFail(e)
                }
            })

    }

    /**
     * A null bean leaves token, refresh token and userId as empty strings, and those are still set
     * as headers. tenant-id reads userId_2, which this method does not assign. This method must
     * run before requestUserInfo, because that GET relies on the Authorization header set here.
     */
    fun imLogin(bean: LoginApi.Bean?) {
        MyApplication.getInstance().token = bean?.accessToken ?: ""
        MyApplication.getInstance().refreshToken = bean?.refreshToken ?: ""
        MyApplication.getInstance().userId = bean?.userId ?: ""
        EasyConfig.getInstance().addHeader("Authorization", MyApplication.getInstance().token)
        EasyConfig.getInstance().addHeader("tenant-id", MyApplication.getInstance().userId_2)
        EasyConfig.getInstance().addParam("token", MyApplication.getInstance().token)
        requestUserInfo(bean)
    }

    /**
     * 验证码
     */
    fun senCode(mobile: String) {
        // On success the server message is shown, and the data is passed to the listener with code
        // 2, skipped when no listener is set.
        EasyHttp.post(this)
            .api(SmsCodeApi().setParameters(mobile, "1"))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    val data = result.data
                    PopTip.show(result.message)
                    mOnRequestSucceedListener?.result(2, data)
                }

                override fun onFail(e: Exception?) {
                    "e===>${e?.message}"
                    super.onFail(e)
                }
            })

    }



    /**
     * Signs in with the userId, or an empty string when bean or its userId is null; each emitted
     * Resource closes the wait dialog and is forwarded unchanged.
     */
    fun loginEM(bean: LoginApi.Bean?) {
        loginObservable.addSource(
            mRepository.loginToServer(
                bean?.userId?: "", "123456", false
            )
        ) { data: Resource<EaseUser>? ->
            WaitDialog.dismiss()
            loginObservable.setValue(data)
        }
    }


    fun getLoginObservable(): LiveData<Resource<EaseUser>> {
        return loginObservable
    }

    /** IM sign-in follows the user info, so the login observer routes by the member's own profile. */
    fun requestUserInfo(bean: LoginApi.Bean?) {
        EasyHttp.get(this)
            .api(UserInfoApi())
            .request(object : HttpCallback<HttpBaseData<UserModel>>(this) {
                override fun onSucceed(result: HttpBaseData<UserModel>) {
                    // A null profile goes to onFail instead of continuing, so loginEM never runs
                    // and the !! below cannot throw.
                    if (result.data == null) {
                        onFail(IllegalStateException("empty user info"))
                        return
                    }
                    MyApplication.getInstance().user = result.data
                    MMKV.defaultMMKV().encode("em_chat_gender", result.data!!.gender)
                    loginEM(bean)
                }
            })
    }

    /**
     * The flag is set before super runs, so the base onStart sees it enabled for every request of
     * this model.
     */
    override fun onStart(call: Call?) {
        dialogAllowedShow = true
        super.onStart(call)
    }
}
