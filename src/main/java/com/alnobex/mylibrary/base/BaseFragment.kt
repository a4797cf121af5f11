/*
 * Base for fragments that inflate their layout once and keep it in rootView, run three setup hooks
 * each time a view is created, and show or hide a wait dialog around HTTP requests. A main-thread
 * Handler is created lazily so subclasses can post delayed work. onDestroy clears that Handler's
 * queue and hides the soft keyboard. As in the dialog fragment, page steps back on a failed
 * request.
 */
package com.alnobex.mylibrary.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.KeyboardUtils
import com.alnobex.mylibrary.R
import com.hjq.http.listener.OnHttpListener
import com.kongzue.dialogx.dialogs.WaitDialog
import okhttp3.Call

/**
 *封装Fragment基类，约束Fragment属性
 */
abstract class BaseFragment : Fragment(), OnHttpListener<Any> {

    val TAG = javaClass.simpleName
    var mMainHandler: Handler? = null
    lateinit var mContext: Context
    var page: Int = 1
    var dialogIsShow = false;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity as Context
    }

    var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // rootView is kept after onDestroyView, so a fragment whose view is created again gets the
        // same view without inflating, and initView then runs again on it.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutRes(), null)
        }
        mContext = activity as Context
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        super.onViewCreated(view, savedInstanceState);
    }


    /*
    * 初始化控件方法
    * */
    fun logD(msg: String) = android.util.Log.d(TAG, msg)

    fun initView() {
        initAll()
        setListener()
        processLogic()
    }

    /**
     * 显示加载对话框
     */
    fun showDialog() {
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

    override fun onDestroy() {
        // Drops every runnable still pending from postMainRunnableDelay so none of them runs after
        // the fragment is destroyed.
        mMainHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
        KeyboardUtils.hideSoftInput(activity)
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

    open fun postMainRunnableDelay(runnable: Runnable, delayMillis: Long) {
        if (mMainHandler == null) {
            mMainHandler = Handler(Looper.getMainLooper())
        }
        // Negative delays are clamped to 0, so -500 posts the runnable to run as soon as the main
        // thread is free.
        mMainHandler!!.postDelayed(runnable, if (delayMillis < 0) 0 else delayMillis)
    }
}
