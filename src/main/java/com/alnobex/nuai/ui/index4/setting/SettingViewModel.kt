/*
 * Fetches the signed-in user's profile and the latest version info over EasyHttp, and exposes each
 * result through read-only LiveData backed by a lazily created MutableLiveData. requestData also
 * stores the profile on the application instance. When the profile's finishinfoStatus is 0, it
 * clears the activity stack and opens the gender selection screen. checkVersion posts either the
 * returned bean or null, depending on the response code. Observers should read data and version
 * and never the private holders, because only the success callbacks write to them.
 */
package com.alnobex.nuai.ui.index4.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.index4.login.selectgender.SelectGenderActivity
import com.alnobex.nuai.ui.index4.setting.version.VersionUpdateApi
import com.alnobex.nuai.ui.main.UserInfoApi
import com.alnobex.nuai.ui.main.UserModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hjq.http.request.GetRequest
import okhttp3.Call

class SettingViewModel : BaseViewModel() {

    /**
     * Backing holder for data, created on first access, so the observers and the success callback
     * share one instance.
     */
    private val userBean by lazy { MutableLiveData<UserModel>() }
    val data: LiveData<UserModel>
        get() = userBean
    /**
     * The type is nullable so that checkVersion can post an explicit null, which observers can
     * tell apart from nothing having been posted yet.
     */
    private val versionBean by lazy { MutableLiveData<VersionUpdateApi.Bean?>() }
    val version: LiveData<VersionUpdateApi.Bean?>
        get() = versionBean

    fun requestData() {
        EasyHttp.get(this)
            .api(UserInfoApi())
            .request(object : HttpCallback<HttpBaseData<UserModel?>>(this) {
                override fun onSucceed(result: HttpBaseData<UserModel?>) {
                    // result.data may be null. In that case null is posted and stored on the
                    // application instance, and the redirect below is skipped.
                    userBean.value = result.data
                    MyApplication.getInstance().user = userBean.value
                    //完成基础信息
                    userBean.value?.let {
                        if (it.finishinfoStatus == 0) {
                            // Every open activity is closed first, so the gender selection screen
                            // is left without earlier screens behind it in the stack.
                            ActivityUtils.finishAllActivities(true)
                            ActivityUtils.startActivity(SelectGenderActivity::class.java)
                        }
                    }
                }
            })
    }

    fun checkVersion() {
        EasyHttp.get(this)
            .api(VersionUpdateApi())
            .request(object : HttpCallback<HttpBaseData<VersionUpdateApi.Bean?>>(this) {
                override fun onSucceed(result: HttpBaseData<VersionUpdateApi.Bean?>) {
                    // This one response code posts null whatever the payload holds. Any other
                    // successful response posts result.data, which may itself be null.
                    if (result.code == 1002028002)
                        versionBean.value = null
                    else
                        versionBean.value = result.data
                }

                // A network or parse failure is passed on to the listener and posts nothing, so it
                // is not reported as "no update".
                override fun onFail(e: java.lang.Exception?) {
                    super.onFail(e)
                }
            })
    }


    override fun onStart(call: Call?) {
        super.onStart(call)
    }
}
