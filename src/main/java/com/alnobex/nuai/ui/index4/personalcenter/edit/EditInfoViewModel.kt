package com.alnobex.nuai.ui.index4.personalcenter.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.ui.index4.personalcenter.api.UploadApi
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.DictDataApi
import com.alnobex.nuai.ui.main.UserInfoApi
import com.alnobex.nuai.ui.main.UserModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import okhttp3.Call
import java.io.File

/** Edit my profile: my info, the job and income choices, the avatar upload (result 100 = its url). */
class EditInfoViewModel : BaseViewModel() {
    private val userBean = MutableLiveData<UserModel>()
    private val jobs = MutableLiveData<List<DictDataApi.Bean>>()
    private val wages = MutableLiveData<List<DictDataApi.Bean>>()
    val userBean_2: LiveData<UserModel> = userBean
    val memberJob: LiveData<List<DictDataApi.Bean>> = jobs
    val memberWages: LiveData<List<DictDataApi.Bean>> = wages

    fun requestMyUserInfo() {
        EasyHttp.get(this)
            .api(UserInfoApi())
            .request(object : HttpCallback<HttpBaseData<UserModel>>(this) {
                override fun onSucceed(result: HttpBaseData<UserModel>) {
                    result.data?.let { userBean.value = it }
                }
            })
        requestOptions("member_job", jobs)
        requestOptions("member_wages", wages)
    }

    private fun requestOptions(type: String, into: MutableLiveData<List<DictDataApi.Bean>>) {
        EasyHttp.get(this)
            .api(DictDataApi().setDictType(type))
            .request(object : HttpCallback<HttpBaseData<List<DictDataApi.Bean>>>(this) {
                override fun onSucceed(result: HttpBaseData<List<DictDataApi.Bean>>) {
                    into.value = result.data ?: emptyList()
                }
            })
    }

    fun fileUpload(context: BaseActivity2, file: File, path: String?) {
        context.showLoadingDialog(context.getString(R.string.http_uploading))
        EasyHttp.post(this)
            .api(UploadApi().setFile(file).setPath(path))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    mOnRequestSucceedListener.result(100, result.data ?: "")
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    context.disLoadDialog()
                }
            })
    }
}
