/*
 * Posts a search keyword and reports the outcome through the listener set by SearchActivity. A
 * server value of "0" gives code 0 with an empty string and a notice; any other value gives code 1
 * with that value.
 */
package com.alnobex.nuai.ui.index3.search

import com.blankj.utilcode.util.StringUtils
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.kongzue.dialogx.dialogs.PopNotification
import okhttp3.Call

class SearchViewModel : BaseViewModel() {

    fun requestData(keyword: String) {
        EasyHttp.post(this)
            .api(SearchApi().setParameters(keyword))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    // The data is compared in its string form, so "0" means no user was found and
                    // any other value is passed on as the found user's id.
                    if (StringUtils.equals(result.data.toString(), "0")) {
                        PopNotification.show("未搜索到用户")
                        mOnRequestSucceedListener.result(0, "")
                    } else {
                        mOnRequestSucceedListener.result(1, result.data)
                    }
                }
            })
    }

    override fun onStart(call: Call) {
        super.onStart(call)
    }

}
