/*
 * A progress dialog that only pairs the progress-bar dialog style with its layout and leaves every
 * lifecycle hook empty.
 */
package com.alnobex.mylibrary.widget

import android.content.Context
import com.alnobex.mylibrary.R
import com.alnobex.mylibrary.base.BaseDialog

class MyProgressDialog constructor(private var mContext: Context) :
    BaseDialog(mContext, R.style.custom_dialog_progress_bar) {
    override fun getLayoutRes(): Int {
        return R.layout.dialog_my_progress
    }

    override fun initLogic() {

    }

    override fun processLogic() {
    }

    override fun setListener() {
    }
}
