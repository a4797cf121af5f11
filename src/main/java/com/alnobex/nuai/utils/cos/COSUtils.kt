package com.alnobex.nuai.utils.cos

import android.content.Context
import com.alnobex.mylibrary.base.BaseActivity
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.luck.picture.lib.entity.LocalMedia

/**
 * Requests temporary keys through COSTemporaryKeyApi and reports request failures to
 * UploadCallback.
 */
class COSUtils {

    fun uploadToCloud(baseActivity: BaseActivity, mContext: Context, urls: List<LocalMedia>, uploadCallback:UploadCallback) {

        EasyHttp.post(baseActivity).api(COSTemporaryKeyApi())
            .request(object : HttpCallback<HttpBaseData<COSTemporaryKeyApi.Bean>>(baseActivity) {
                override fun onSucceed(result: HttpBaseData<COSTemporaryKeyApi.Bean>) {
                    val data = result.data
                    if (data != null) {
                        data.credentials
                        throw NullPointerException()
                    }
                }

                // Request failures reach the caller only through onError, the callback's sole
                // method.
                override fun onFail(e: Exception?) {
                    uploadCallback.onError(e)
                }
            })

    }

    companion object {
        /**
         * Returns a new instance on every call; the class holds no fields, so nothing is shared.
         */
        fun getInstance(): COSUtils {
            return COSUtils()
        }
    }

    interface UploadCallback {
        fun onError(e: Throwable?)

    }

}
