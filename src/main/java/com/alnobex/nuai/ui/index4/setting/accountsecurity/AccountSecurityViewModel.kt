/*
 * Fetches the current user's profile from the user-info endpoint and publishes it through a
 * LiveData that screens read via getData. Nothing is loaded until requestData is called. A success
 * also stores the user on the application object. When the profile's finishinfoStatus is 0, it
 * clears the activity stack and restarts at gender selection.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ActivityUtils
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.index4.login.selectgender.SelectGenderActivity
import com.alnobex.nuai.ui.main.UserInfoApi
import com.alnobex.nuai.ui.main.UserModel
import com.alnobex.nuai.utils.ToastCustomUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

import okhttp3.Call

class AccountSecurityViewModel : BaseViewModel() {

    /**
     * Created lazily on first access, so getData and the success callback always share one
     * instance.
     */
    val userBean : MutableLiveData<UserModel> by lazy {
        MutableLiveData()
    }


    fun getData(): LiveData<UserModel> {
        return userBean
    }


    fun requestData() {
        // The view model itself is passed as the callback's listener, which is how its onStart
        // override below is reached.
        EasyHttp.get(this)
            .api(UserInfoApi())
            .request(object : HttpCallback<HttpBaseData<UserModel>>(this) {

                override fun onSucceed(result: HttpBaseData<UserModel>) {
                    // Only code 0 counts as success; any other code just toasts the server message
                    // and leaves userBean and the app's user unchanged.
                    if (result.code == 0) {
                        userBean.value = result.data
                        // Mirrors the fetched profile onto the application singleton so other
                        // screens read the same user.
                        MyApplication.getInstance().user = userBean.value

                        //资料未完善 重新跳转去设置
                        if (userBean.value != null) {
                            if (userBean.value!!.finishinfoStatus==0) {
                                // Finishing every activity before launching SelectGenderActivity
                                // leaves the gender screen alone on the stack, so Back cannot
                                // return to settings.
                                ActivityUtils.finishAllActivities(true)
                                ActivityUtils.startActivity(SelectGenderActivity::class.java)
                            }
                        }


                    } else { //其它code
                        ToastCustomUtil.showBlack(result.message)
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                }
            })
    }


    /**
     * dialogAllowedShow is cleared before delegating to super.onStart, so the flag is already
     * false when the base class handles the start.
     */
    override fun onStart(call: Call?) {
        dialogAllowedShow = false
        super.onStart(call)
    }
}
