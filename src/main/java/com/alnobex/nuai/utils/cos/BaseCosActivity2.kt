/*
 * Base activity that only prepares an untitled progress dialog in onCreate, which outside taps
 * cannot close; showing and dismissing it are left to subclasses.
 */
package com.alnobex.nuai.utils.cos

import android.os.Bundle
import android.view.Window
import com.alnobex.mylibrary.base.BaseActivity
import com.alnobex.mylibrary.widget.MyProgressDialog

/**
 * 带上传进度弹窗的Activity基类
 */
abstract class BaseCosActivity2 : BaseActivity() {

    var uploadProgressDialog: MyProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        uploadProgressDialog = MyProgressDialog(mContext)
        uploadProgressDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        uploadProgressDialog?.setCanceledOnTouchOutside(false)
    }



}
