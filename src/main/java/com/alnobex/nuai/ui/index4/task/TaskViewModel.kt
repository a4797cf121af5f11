/*
 * Sends the task screen's POST requests through EasyHttp. List results and reward completion are
 * reported to mOnRequestSucceedListener, while the sign-in configuration is published through
 * LiveData.
 */
package com.alnobex.nuai.ui.index4.task

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index4.task.dialog.QianDaoConfigApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.kongzue.dialogx.dialogs.PopTip

class TaskViewModel : BaseViewModel() {
    fun requestList(typeId: Int) {
        // The second parameter is always 1. On success the listener gets the same typeId, so the
        // caller can tell which list the data (possibly null) belongs to; a null listener makes
        // this a no-op.
        val parame = TaskApi().setParameters(typeId, 1)
        EasyHttp.post(this)
            .api(parame)
            .request(object : HttpCallback<HttpBaseData<MutableList<TaskApi.Bean>?>>(this) {

                override fun onSucceed(result: HttpBaseData<MutableList<TaskApi.Bean>?>?) {
                    mOnRequestSucceedListener?.result(typeId, result?.data)
                }

            })
    }

    val qianDaoBean by lazy { MutableLiveData<QianDaoConfigApi.Bean>() }
    /**
     * Observers get this read-only view. A success with no data sets null on it.
     */
    val qianDaoData: LiveData<QianDaoConfigApi.Bean> get() = qianDaoBean
    fun requestQianDaoData() {
        val parame = QianDaoConfigApi()
        EasyHttp.post(this)
            .api(parame)
            .request(object : HttpCallback<HttpBaseData<QianDaoConfigApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<QianDaoConfigApi.Bean>?) {
                    qianDaoBean.value = result?.data
                }
            })
    }

    fun reward(id: Int) {
        EasyHttp.post(this)
            .api(TaskRewardApi().setParameters(id))
            .request(object : HttpCallback<HttpBaseData<String?>>(this) {
                // Shows the server message, or an empty tip when there is none, then calls the
                // listener with code 7 and an empty payload.
                override fun onSucceed(result: HttpBaseData<String?>?) {
                    PopTip.show(result?.message ?: "")
                    mOnRequestSucceedListener.result(7, "")
                }
            })
    }

}
