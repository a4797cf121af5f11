package com.alnobex.mylibrary.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import com.hjq.http.listener.OnHttpListener
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog
import okhttp3.Call

/**
 * Base of the screens' ViewModels: the owner and listener of their requests (answers stop once the
 * ViewModel is cleared), and the listener through which a screen hears of each result.
 */
open class BaseViewModel : ViewModel(), LifecycleOwner, OnHttpListener<Any> {
    private val lifecycleRegistry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }

    var dialogAllowedShow = false

    var mOnRequestSucceedListener: OnRequestSucceedListener = OnRequestSucceedListener { _, _ -> }

    fun setRequestSucceedListener(listener: OnRequestSucceedListener) {
        mOnRequestSucceedListener = listener
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onSucceed(result: Any?) {
    }

    /** A refused or failed request shows why. */
    override fun onFail(e: Exception?) {
        e?.message?.let { PopTip.show(it) }
    }

    override fun onEnd(call: Call?) {
        if (dialogAllowedShow) WaitDialog.dismiss()
    }

    override fun onCleared() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.onCleared()
    }

    fun interface OnRequestSucceedListener {
        fun result(functionId: Int, result: Any?)
    }

    companion object {
        var dialogAllowedShow = false
    }
}
