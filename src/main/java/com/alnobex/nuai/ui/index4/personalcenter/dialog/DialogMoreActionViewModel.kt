package com.alnobex.nuai.ui.index4.personalcenter.dialog

import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.index4.personalcenter.api.BlackApi
import com.alnobex.nuai.ui.index4.personalcenter.api.CancelBlackApi
import com.alnobex.nuai.ui.index4.setting.blacklist.InBlackListApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.kongzue.dialogx.dialogs.PopTip

/** Whether the signed-in member has blocked a member, and blocking / unblocking them. */
class DialogMoreActionViewModel : BaseViewModel() {

    val blackStatus by lazy { MutableLiveData<Boolean>() }

    fun requestBlackStatus(userId: String) {
        EasyHttp.get(this)
            .api(InBlackListApi().setBlackUid(userId).setUid(MyApplication.getInstance().getUserId_2()))
            .request(object : HttpCallback<HttpBaseData<Boolean>>(this) {
                override fun onSucceed(result: HttpBaseData<Boolean>) {
                    blackStatus.value = result.data ?: false
                }
            })
    }

    /** type 1 blocks, 0 unblocks. */
    fun black(type: Int, userId: String) {
        val callback = object : HttpCallback<HttpBaseData<Any?>>(this) {
            override fun onSucceed(result: HttpBaseData<Any?>) {
                blackStatus.value = type == 1
                PopTip.show(if (type == 1) "已拉黑" else "已取消拉黑")
            }
        }
        if (type == 1) EasyHttp.post(this).api(BlackApi().setParameters(userId)).request(callback)
        else EasyHttp.delete(this).api(CancelBlackApi().setParameters(userId)).request(callback)
    }
}
