/*
 * Runs a two-step upload: a temporary-key request first, then, only if that returns data, one
 * UploadApi post per media file, each stored under "voice/" plus the file name. Every file reports
 * on its own, so one call can yield several onSuccess and onError callbacks in any order; an empty
 * list yields none after a successful key request.
 */
package com.alnobex.nuai.utils.cos

import android.content.Context
import com.alnobex.mylibrary.base.BaseActivity
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index4.personalcenter.api.UploadApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.luck.picture.lib.entity.LocalMedia

/**
 * Requests temporary keys through COSTemporaryKeyApi, uploads each file, and reports each file's
 * address, or any failure, to UploadCallback.
 */
class COSUtils {

    /**
     * baseActivity ties each EasyHttp request and its callback to that activity.
     */
    fun uploadToCloud(baseActivity: BaseActivity, mContext: Context, urls: List<LocalMedia>, uploadCallback:UploadCallback) {

        EasyHttp.post(baseActivity).api(COSTemporaryKeyApi())
            .request(object : HttpCallback<HttpBaseData<COSTemporaryKeyApi.Bean>>(baseActivity) {
                override fun onSucceed(result: HttpBaseData<COSTemporaryKeyApi.Bean>) {
                    val data = result.data
                    // Missing key data is reported as onError with a null exception.
                    if (data != null) {
                        data.credentials
                        // the files go to the backend's storage (the cloud storage can't be had)
                        urls.forEach {
                            // realPath is read as a local file path; the file name alone forms the
                            // remote path.
                            val file = java.io.File(it.realPath)
                            EasyHttp.post(baseActivity).api(UploadApi().setFile(file).setPath("voice/" + file.name))
                                .request(object : HttpCallback<HttpBaseData<String>>(baseActivity) {
                                    override fun onSucceed(result: HttpBaseData<String>) {
                                        uploadCallback.onSuccess(result.data)
                                    }

                                    override fun onFail(e: Exception?) {
                                        uploadCallback.onError(e)
                                    }
                                })
                        }
                    } else uploadCallback.onError(null)
                }

                override fun onFail(e: Exception?) {
                    uploadCallback.onError(e)
                }
            })

    }

    companion object {
        /**
         * Returns a new instance on each call, so no state is kept between uploads.
         */
        fun getInstance(): COSUtils {
            return COSUtils()
        }
    }

    interface UploadCallback {
        fun onError(e: Throwable?)

        fun onSuccess(url: String?)

    }

}
