package com.alnobex.nuai.ui.index4.personalcenter.dialog

import android.annotation.SuppressLint
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.dialog.BaseActionPop
import com.klfg.tbao.lyuan.R

/** The owner's menu of a dynamic: delete (the caller confirms it first). isDetail: opened on the detail screen. */
@SuppressLint("ViewConstructor")
class DeleteActionPop(val activity: BaseActivity2, private val onDelete: () -> Unit, var isDetail: Boolean = false) :
    BaseActionPop(activity) {
    override fun onCreate() {
        super.onCreate()
        findViewById<android.view.View>(R.id.delete_group).setOnClickListener {
            onDelete()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.pop_delete
}
