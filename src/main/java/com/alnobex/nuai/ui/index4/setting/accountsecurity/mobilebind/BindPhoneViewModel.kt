/*
 * Sends the phone-binding requests through EasyHttp and reports outcomes to the inherited
 * mOnRequestSucceedListener, tagging each with a number: 2 after an SMS code request, 1 after a
 * sync check, 3 after a non-syncing number change, and 11 or 10 after a code-less bind. The view
 * model is passed to both EasyHttp and each callback. Apart from getMyUserInfo, every method shows
 * the server message on some outcome, either instead of or as well as notifying the listener.
 * getMyUserInfo stores the fetched user on MyApplication and is chained after a successful
 * non-syncing change.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity.mobilebind

import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.index4.login.api.SmsCodeApi
import com.alnobex.nuai.ui.index4.setting.accountsecurity.changemobile.ChangePhoneApi
import com.alnobex.nuai.ui.index4.setting.accountsecurity.changemobile.SyncMobileApi
import com.alnobex.nuai.ui.main.UserInfoApi
import com.alnobex.nuai.ui.main.UserModel
import com.alnobex.nuai.utils.ToastCustomUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.kongzue.dialogx.dialogs.PopTip

class BindPhoneViewModel : BaseViewModel() {

    /**
     * result.code is not checked here, so the message is always popped and the listener gets tag 2
     * with whatever data came back. Because the listener is optional, with none set only the
     * message appears.
     */
    fun senCode(mobile: String) {
        EasyHttp.post(this)
            .api(SmsCodeApi().setParameters(mobile, "2"))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    val data = result.data
                    PopTip.show(result.message)
                    mOnRequestSucceedListener?.result(2, data)
                }
            })
    }


    /**
     * flag is sent to the server and also chooses the success branch below; a null mobile is
     * forwarded as is.
     */
    fun changeMobileApi(mobile: String?, code: String, flag: Int, wechatAccount: String) {
        EasyHttp.post(this)
            .api(
                ChangePhoneApi()
                    .setMobile(mobile)
                    .setCode(code)
                    .setSyncFlag(flag)
                    .setWechatAccount(wechatAccount)
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    // Non-zero codes are shown as a toast, with no listener call.
                    if (result.code == 0) {
                        // flag 1 syncs the account and requires a fresh login
                        if (flag == 1) {
                            // This path neither notifies the listener nor refreshes the user, so a
                            // caller waiting for tag 3 hears nothing.
                            MyApplication.getInstance().logoutMobile()
                        } else {
                            val data = result.data
                            mOnRequestSucceedListener?.result(3, data)
                            // Runs after the tag-3 callback, so the cached user is refreshed after
                            // the listener has already reacted.
                            getMyUserInfo()
                        }
                    } else {
                        ToastCustomUtil.showBlack(result.message)
                    }
                }

            })
    }


    /**
     * On code 0 the Int from result.data is passed through unchanged with tag 1.
     */
    fun canSyncApi(mobile: String?, code: String, wechatAccount: String?) {
        EasyHttp.post(this)
            .api(SyncMobileApi().setMobile(mobile).setCode(code).setWechatAccount(wechatAccount))
            .request(object : HttpCallback<HttpBaseData<Int>>(this) {
                override fun onSucceed(result: HttpBaseData<Int>) {
                    if (result.code == 0) {
                        mOnRequestSucceedListener?.result(1, result.data)
                    } else {
                        ToastCustomUtil.showBlack(result.message)
                    }
                }

                override fun onFail(e: Exception?) {
                    // Calling super keeps the default failure handling.
                    super.onFail(e)
                }
            })
    }

    fun getMyUserInfo() {
        EasyHttp.get(this)
            .api(UserInfoApi())
            .request(object : HttpCallback<HttpBaseData<UserModel>>(this) {
                override fun onSucceed(result: HttpBaseData<UserModel>) {
                    // result.code is not checked, so whatever data arrives replaces the cached
                    // user, and no listener is told.
                    MyApplication.getInstance().setUser(result.data)
                }
            })
    }

    fun bindPhoneNoCode(
        mobile: String,
        reMobile: String,
        wechatAccount: String,
        ) {
        EasyHttp.post(this)
            .api(
                MobileBindApi()
                    .setParameters(mobile, reMobile, wechatAccount)
            )
            .request(object : HttpCallback<HttpBaseData<Boolean>>(this) {
                override fun onSucceed(result: HttpBaseData<Boolean>) {
                    // Both handled codes pass the Boolean data on; any other code only shows the
                    // message.
                    when (result.code) {
                        0 -> mOnRequestSucceedListener?.result(11, result.getData())
                        1004001007 -> mOnRequestSucceedListener?.result(10, result.getData())
                        else -> ToastCustomUtil.showBlack(result.message)
                    }
                }
            })
    }

}
