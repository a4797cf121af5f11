/*
 * Shows a bottom dialog with two payment rows, reports the tapped row as a number through the base
 * class's result listener, and then closes. initAll and processLogic are empty; only the window
 * styling and the two click handlers do any work.
 */
package com.alnobex.nuai.ui.index4.mymoney

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.klfg.tbao.lyuan.R
import kotlinx.android.synthetic.main.dialog_payment.*

class DialogPay : BaseDialogFragment() {

    companion object {
        /**
         * Arguments are set before showing, so they survive recreation.
         */
        fun newInstance(arguments: Bundle?): DialogPay {
            val fragment = DialogPay()
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_payment
    }

    override fun initAll() {
    }

    // Uses the same window setup as the recharge dialog: full width, content height, bottom
    // gravity and a transparent background.
    override fun onStart() {
        super.onStart()
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        dialog!!.window?.setLayout(
            ScreenUtils.getScreenWidth(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog!!.window?.setWindowAnimations(R.style.ShowDialogBottom)
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun processLogic() {
    }

    override fun setListener() {
        // These codes must match DialogChatCharge, which turns 2 into an Alipay order and any
        // other code into WeChat; 1 here stands for WeChat.
        ll_alipay.setOnClickListener {
            mOnRequestSucceedListener?.result(2, "")
            dialog?.dismiss()
        }
        ll_wx.setOnClickListener {
            mOnRequestSucceedListener?.result(1, "")
            dialog?.dismiss()
        }
    }


}
