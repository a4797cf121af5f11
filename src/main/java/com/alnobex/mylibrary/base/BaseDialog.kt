/*
 * Base for dialogs that set a subclass layout and then run the hooks initLogic, setListener and
 * processLogic in that order when the dialog is created. The one-argument constructor applies
 * R.style.custom_dialog.
 */
package com.alnobex.mylibrary.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import com.alnobex.mylibrary.R

/**
 * context is nullable but is forced with !!, so passing null throws at construction.
 */
abstract class BaseDialog(context: Context?, themeResId: Int) : Dialog(context!!, themeResId) {
    /**
     * 使用默认样式
     */
    constructor(mContext: Context) : this(context = mContext, themeResId = R.style.custom_dialog)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutRes())
        initView()
    }

    /*初始化所有*/
    fun initView() {
        initLogic()
        setListener()
        processLogic()
    }

    /**
     * 初始化参数配置等
     */
    abstract fun initLogic()

    /**
     * 设置监听
     */
    abstract fun setListener()

    /**
     *
     * @return     要设置的布局
     */
    @LayoutRes
    abstract fun getLayoutRes(): Int

    /**
     * 处理逻辑
     */
    abstract fun processLogic()
}
