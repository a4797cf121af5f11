/*
 * Base activity that uploads picked media through COSUtils and hands each returned file address to
 * subclasses through onUploadSuccess. A progress dialog is built in onCreate; fileUpload never
 * shows it, but every upload callback, success or error, dismisses it on the UI thread.
 */
package com.alnobex.nuai.utils.cos

import android.os.Bundle
import android.view.Window
import com.blankj.utilcode.util.LogUtils
import com.alnobex.mylibrary.base.BaseActivity
import com.alnobex.mylibrary.widget.MyProgressDialog
import com.luck.picture.lib.entity.LocalMedia

abstract class BaseCosActivity : BaseActivity() {

    var uploadProgressDialog: MyProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built only here, so it is null before onCreate and is reached through ?. elsewhere;
        // tapping outside cannot close it.
        uploadProgressDialog = MyProgressDialog(mContext)
        uploadProgressDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        uploadProgressDialog?.setCanceledOnTouchOutside(false)
    }

    fun hideUploadProgressDialog() {
        // runOnUiThread lets the upload callbacks dismiss the dialog whatever thread they run on.
        runOnUiThread {
            uploadProgressDialog?.dismiss()
        }
    }

    fun fileUpload(localMediaList: List<LocalMedia>) {
        COSUtils.getInstance().uploadToCloud(this, mContext, localMediaList, object : COSUtils.UploadCallback{
            override fun onError(e: Throwable?) {
                hideUploadProgressDialog()
                LogUtils.eTag(TAG, "COS上传错误：【apiException: $e】")
            }

            override fun onSuccess(url: String?) {
                hideUploadProgressDialog()
                onUploadSuccess(url)
            }
        })
    }

    /** Receives the address of each uploaded file. */
    open fun onUploadSuccess(url: String?) {}


}
