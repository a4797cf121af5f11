/*
 * Backs a profile-completion screen: it loads dictionary options into LiveData, uploads a chosen
 * file and submits the edited profile. Submission is a chain: a successful PUT in request triggers
 * requestData, which refetches the user info, stores it in MyApplication and opens MainActivity.
 * The screen therefore moves on only after both calls succeed. fileUpload reports the uploaded
 * path through the shared request listener with code 100 and manages its own loading dialog on the
 * given activity.
 */
package com.alnobex.nuai.ui.index4.login.perfectdata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ActivityUtils
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.ui.index4.personalcenter.api.UploadApi
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.DictDataApi
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.EditInfoApi
import com.alnobex.nuai.ui.main.MainActivity
import com.alnobex.nuai.ui.main.UserInfoApi
import com.alnobex.nuai.ui.main.UserModel
import com.alnobex.nuai.utils.ToastCustomUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R

import java.io.File

import okhttp3.Call

class PerfectDataViewModel : BaseViewModel() {

    /**
     * Mutable backing field, created on first access; observers should use memberJob.
     */
    val member_job: MutableLiveData<List<DictDataApi.Bean>> by lazy { MutableLiveData<List<DictDataApi.Bean>>() }

    val memberJob: LiveData<List<DictDataApi.Bean>>
        get() = member_job

    /**
     * Only the "member_job" type reaches LiveData; responses for any other type are received and
     * dropped, and a null list is posted as is.
     */
    fun requestOptions(type: String) {
        EasyHttp.get(this)
            .api(DictDataApi().setDictType(type))
            .request(object : HttpCallback<HttpBaseData<List<DictDataApi.Bean>>>(this) {
                override fun onSucceed(result: HttpBaseData<List<DictDataApi.Bean>>) {
                    when (type) {
                        "member_job" -> {
                            member_job.value = result.data
                        }
                    }
                }
            })
    }

    /**
     * Nullable fields go straight to the setters. Nothing is reported directly, so success shows
     * only through requestData.
     */
    fun request(
        avatar: String,
        nickname: String,
        birthday:String?,
        citycode: String,
        cityName: String,
        citycodes: String,
        citynames: String,
        job: String?,
        labels: String?,
        wechat: String?,
    ) {
        EasyHttp.put(this)
            .api(
                EditInfoApi()
                    .setAvatar(avatar)
                    .setNickname(nickname)
                    .setBirthday(birthday)
                    .setCitycode(citycode)
                    .setCitycodes(citycodes)
                    .setCityname(cityName)
                    .setCitynames(citynames)
                    .setJob(job)
                    .setTag(labels)
                    .setWechatAccount(wechat)
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    requestData()
                }
            })
    }

    fun requestData() {
        EasyHttp.get(this)
            .api(UserInfoApi())
            .request(object : HttpCallback<HttpBaseData<UserModel>>(this) {
                override fun onSucceed(result: HttpBaseData<UserModel>) {
                    // The stored profile is replaced before MainActivity is launched.
                    MyApplication.getInstance().user = result.data
                    ActivityUtils.startActivity(MainActivity::class.java)
                }
                override fun onFail(e: Exception?) {
                    "e===>${ e?.message }"
                    super.onFail(e)
                }
            })
    }

    /**
     * The dialog is shown and later closed on the passed activity, so it must be a BaseActivity2.
     */
    fun fileUpload(context: BaseActivity2, file: File, path: String?) {
        context.showLoadingDialog(context.getString(R.string.http_uploading))
        EasyHttp.post(this)
            .api(UploadApi().setFile(file).setPath(path))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    // A delivered response with a non-zero code counts as rejected; only code 0
                    // forwards the data, with null becoming "".
                    if (result.code == 0) {
                        mOnRequestSucceedListener.result(
                            100,
                            result.data ?: ""
                        )
                    }else{
                        ToastCustomUtil.showBlack("不支持的图片或视频类型，请重新选择上传")
                    }
                }

                // onEnd follows both success and failure, so the loading dialog opened at the
                // start always closes.
                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    context.disLoadDialog()
                }
            })
    }

    /**
     * Only delegates; unlike LoginViewModel it leaves dialogAllowedShow untouched.
     */
    override fun onStart(call: Call?) {
        super.onStart(call)
    }
}
