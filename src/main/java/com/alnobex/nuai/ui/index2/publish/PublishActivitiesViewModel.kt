/*
 * Supplies the publish-activities screen with dictionary option lists, the user's count data and
 * file uploads, all fetched through EasyHttp with this view model as the request owner. Each data
 * holder is lazy: reading it the first time creates it and starts the request that later fills it,
 * so observers get data without calling a request method first. Upload results go out through
 * mOnRequestSucceedListener instead of LiveData.
 */
package com.alnobex.nuai.ui.index2.publish

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index4.personalcenter.api.MyCountApi
import com.alnobex.nuai.ui.index4.personalcenter.api.UploadApi
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.DictDataApi
import com.alnobex.nuai.utils.ToastCustomUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.kongzue.dialogx.dialogs.WaitDialog
import java.io.File
import okhttp3.Call

class PublishActivitiesViewModel : BaseViewModel() {
    /**
     * The first read starts requestOptions("activity_type"); later reads return the same instance
     * and send no new request.
     */
    @get:JvmName("activityTypeData") private val activity_type by lazy { MutableLiveData<List<DictDataApi.Bean>>().also { requestOptions("activity_type") } }
    fun getActivity_type(): MutableLiveData<List<DictDataApi.Bean>> {
        return activity_type
    }

    /**
     * Returns the same object typed as LiveData, so callers observing through this getter cannot
     * set values.
     */
    fun getActivityType(): LiveData<List<DictDataApi.Bean>> {
        return getActivity_type()
    }


    /**
     * Same lazy pattern as activity_type, keyed by "member_tag".
     */
    @get:JvmName("memberTagData") private val member_tag by lazy { MutableLiveData<List<DictDataApi.Bean>>().also { requestOptions("member_tag") } }
    fun getMember_tag(): MutableLiveData<List<DictDataApi.Bean>> {
        return member_tag
    }

    fun getMemberTag(): LiveData<List<DictDataApi.Bean>> {
        return getMember_tag()
    }


    /**
     * Any type other than the two handled keys still sends the request, but the when below drops
     * its result.
     */
    fun requestOptions(type: String) {
        EasyHttp.get(this)
            .api(DictDataApi()
                .setDictType(type)
            )
            .request(object : HttpCallback<HttpBaseData<List<DictDataApi.Bean>>>(this) {

                override fun onSucceed(result: HttpBaseData<List<DictDataApi.Bean>>) {
                    // The type string routes the list back to its own LiveData; result.data is
                    // stored as it comes, including null.
                    when(type){
                        "activity_type" -> getActivity_type().value = result.data
                        "member_tag" -> getMember_tag().value = result.data
                    }
                }
            })
    }

    /**
     * Lazy like the option lists: the first read calls requestMyCounts.
     */
    @get:JvmName("myCountsData") private val myCounts by lazy { MutableLiveData<MyCountApi.Bean>().also { requestMyCounts() } }
    fun getMyCounts(): MutableLiveData<MyCountApi.Bean> {
        return myCounts
    }
    fun getMyCounts_2(): LiveData<MyCountApi.Bean> {
        return getMyCounts()
    }

    /**
     * Calling this again re-fetches and overwrites the value in the existing LiveData, so it also
     * serves as a refresh.
     */
    fun requestMyCounts() {
        EasyHttp.get(this)
            .api(MyCountApi()
            )
            .request(object : HttpCallback<HttpBaseData<MyCountApi.Bean>>(this) {

                override fun onSucceed(result: HttpBaseData<MyCountApi.Bean>) {
                    getMyCounts().value = result.data
                }
            })
    }

    /**
     * The path is handed to UploadApi unchanged and may be null.
     */
    fun fileUpload(file: File, path: String?) {
        WaitDialog.show("正在上传")
        EasyHttp.post(this)
            .api(UploadApi()
                .setFile(file)
                .setPath(path)
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this) {

                override fun onSucceed(result: HttpBaseData<String>) {
                    // Result code 1 marks an upload result for the listener; a null data string is
                    // sent as "".
                    mOnRequestSucceedListener.result(1, result.data?: "")
                }
                override fun onFail(e: Exception) {
                    super.onFail(e)
                    // The same message is shown whatever exception caused the failure.
                    ToastCustomUtil.showBlack("不支持的图片或视频类型，请重新选择上传")
                }
                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    // onEnd runs after both success and failure, so the wait dialog opened at the
                    // start is closed on either path.
                    WaitDialog.dismiss()
                }
            })
    }
}
