/*
 * Holds the two network calls behind face verification. request sends device meta info and reports
 * the returned data with a status code through the success listener. getResult checks a certify id
 * and publishes the Boolean outcome on verifyResult. Each call shows a loading dialog that is
 * closed in onEnd, and onStart turns off the base class's built-in dialog.
 */
package com.alnobex.nuai.ui.index4.authenticationcenter.realperson2

import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.common.livedatas.SingleSourceLiveData
import com.alnobex.nuai.utils.ToastCustomUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.WaitDialog

import okhttp3.Call

class RealPersonViewModel : BaseViewModel() {

    val verifyResult by lazy { SingleSourceLiveData<Boolean>() }

    /**
     * Returns the same lazily created instance as verifyResult, so the activity observes exactly
     * what getResult posts.
     */
    val realResult: SingleSourceLiveData<Boolean> get() = verifyResult


    fun request(metaInfo: String) {
        WaitDialog.show("加载中...")
        EasyHttp.post(this)
            .api(RealPersonApi().setMetaInfo(metaInfo))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    // Server code 1004001007 is passed on as 99. Every other successful response
                    // becomes 1 with result.data, which the activity treats as the certify id.
                    if (result.code==1004001007){
                        mOnRequestSucceedListener?.result(99, result.data)
                    }else{
                        // 如果是1就走阿里引擎去识别
                        mOnRequestSucceedListener?.result(1, result.data)
                    }

                }

                // Dismissing in onEnd rather than in onSucceed also closes the wait dialog after a
                // failure.
                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    WaitDialog.dismiss()
                }

                // A failure adds nothing beyond the base handling, so the listener is not called
                // and the activity gets no result.
                override fun onFail(e: Exception?) {
                    super.onFail(e)

                }
            })
    }


    fun getResult(context: BaseActivity2, certifyId: String) {
        context.showLoadingDialog(context.getString(R.string.http_loading))
        EasyHttp.get(this)
            .api(RealPersonInfoApi().setParameters(certifyId))
            .request(object : HttpCallback<HttpBaseData<Boolean>>(this) {
                override fun onSucceed(result: HttpBaseData<Boolean>) {
                    // Only code 0 sets verifyResult. Code 1004021003 and all other codes just show
                    // a toast, so the activity's observer does not fire for them.
                    if (result.code == 0) {
                        verifyResult.value = result.data
                    } else if (result.code == 1004021003) {
                        ToastCustomUtil.showBlack("非女性用户")
                    } else {
                        ToastCustomUtil.showBlack(result.message)
                    }
                }

                override fun onFail(e: Exception?) {
                    // The toast is shown before the base failure handling runs.
                    ToastCustomUtil.showBlack("服务器开了小差，请稍后再试")
                    super.onFail(e)
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    context.disLoadDialog()
                }
            })
    }

    override fun onStart(call: Call?) {
        // 禁用框架内置的加载框处理，转而使用UI层BaseActivity/BaseFragment中定义的方法
        dialogAllowedShow = false
        // The flag is set before super.onStart is called, so it is already false when the base
        // handling runs.
        super.onStart(call)
    }


}
