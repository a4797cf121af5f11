/*
 * Base for portrait-only screens that sets its layout and then runs three subclass hooks in a
 * fixed order. It also listens to HTTP requests so it can show a wait dialog while a call runs.
 * The dialogIsShow flag decides whether onStart of a request shows the dialog, and onEnd dismisses
 * it in every case. The soft keyboard is hidden on back press and on destroy.
 */
package com.alnobex.mylibrary.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.alnobex.mylibrary.R
import com.hjq.http.listener.OnHttpListener
import com.kongzue.dialogx.dialogs.WaitDialog
import okhttp3.Call

abstract class BaseActivity : AppCompatActivity(), OnHttpListener<Any> {

    val TAG = javaClass.simpleName
    lateinit var mContext: Context
    var page: Int = 1
    var dialogIsShow = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(getLayoutRes())
        // mContext is lateinit and assigned only here, so reading it before onCreate throws; it is
        // set before initView so every hook can use it.
        mContext = this
        // Runs after setContentView so the hooks can find views from the layout.
        initView()
    }

    fun initView() {
        initAll()
        setListener()
        processLogic()
    }

    /**
     * 显示加载对话框
     */
    fun showDialog() {
        WaitDialog.show(R.string.http_loading)
    }

    /**
     * 隐藏加载对话框
     */
    fun hideDialog() {
        WaitDialog.dismiss()
    }

    /**
     * 返回键被点击，同时收起软键盘
     */
    override fun onBackPressed() {
        super.onBackPressed()
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * 初始化所有
     */
    abstract fun initAll()

    /**
     * 设置监听
     */
    abstract fun setListener()

    /**
     * 处理逻辑
     */
    abstract fun processLogic()

    /**
     * 获取布局
     */
    @LayoutRes
    abstract fun getLayoutRes(): Int


    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * 网络开始调用
     */
    override fun onStart(call: Call?) {
        // A subclass must set dialogIsShow to true before the request starts, or no wait dialog is
        // shown.
        if (dialogIsShow) {
            showDialog()
        }
    }

    /**
     * 网络开始返回成功结果
     */
    override fun onSucceed(result: Any?) {
    }

    /**
     * 网络请求返回失败结果
     */
    override fun onFail(e: java.lang.Exception?) {
    }

    /**
     * 网络结束调用
     */
    override fun onEnd(call: Call?) {
        hideDialog()
        super.onEnd(call)
    }

}
