/*
 * Base for dialog fragments that inflate a subclass layout, run three setup hooks once the view
 * exists, and show or hide a wait dialog around HTTP requests. mContext is taken from the host
 * activity in both onCreate and onCreateView. On a failed request the page counter steps back, so
 * a subclass that raises page before loading can load the same page again. Callers can attach an
 * OnRequestSucceedListener through setRequestResultListener, which returns this so calls can be
 * chained.
 */
package com.alnobex.mylibrary.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.alnobex.mylibrary.R
import com.hjq.http.listener.OnHttpListener
import com.kongzue.dialogx.dialogs.WaitDialog
import okhttp3.Call

/**
 *封装Fragment基类，约束Fragment属性
 */
abstract class BaseDialogFragment : DialogFragment(), OnHttpListener<Any> {

    val TAG = javaClass.simpleName
    lateinit var mContext: Context
    var page: Int = 1
    var dialogIsShow = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if activity is null, so this depends on the fragment being attached.
        mContext = activity as Context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view: View
        // Inflated with a null parent, so the root view's layout params are not resolved against a
        // container.
        view = inflater.inflate(getLayoutRes(), null)
        mContext = activity as Context
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        super.onViewCreated(view, savedInstanceState)
    }


    /*
    * 初始化控件方法
    * */
    fun initView() {
        initAll()
        setListener()
        processLogic()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    var mOnRequestSucceedListener: OnRequestSucceedListener? = null

    @LayoutRes
    abstract fun getLayoutRes(): Int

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
     * 显示加载对话框
     */
    fun showDialog() {
        // onStart also checks dialogIsShow, so with the flag false neither path shows the dialog.
        if (dialogIsShow) {
            WaitDialog.show(R.string.http_loading)
        }
    }

    /**
     * 隐藏加载对话框
     */
    fun hideDialog() {
        WaitDialog.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onStart(call: Call?) {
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
        // Takes back one page step on failure without going below 1: page 3 becomes 2, while page
        // 1 stays 1.
        if (page > 1) {
            page -= 1
        }
    }

    /**
     * 网络结束调用
     */
    override fun onEnd(call: Call?) {
        hideDialog()
        super.onEnd(call)
    }

    fun setRequestResultListener(mOnRequestSucceedListener: OnRequestSucceedListener?): BaseDialogFragment {
        this.mOnRequestSucceedListener = mOnRequestSucceedListener
        return this
    }

    fun interface OnRequestSucceedListener {
        fun result(functionId: Int, result: Any?)
    }

}
