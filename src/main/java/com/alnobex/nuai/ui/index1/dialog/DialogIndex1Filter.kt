/*
 * Shows a bottom sheet with four choice buttons and a cancel button. Each choice sends its number
 * (1 to 4) with an empty string to mOnRequestSucceedListener, then dismisses. Cancel only
 * dismisses and reports nothing. onStart sizes the window to the full screen width and wraps its
 * height, pins it to the bottom and gives it a transparent background. initAll reads an integer
 * "type" from the fragment arguments.
 */
package com.alnobex.nuai.ui.index1.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton
import com.klfg.tbao.lyuan.R

class DialogIndex1Filter : BaseDialogFragment() {
    @JvmField
    var type: Int = 1
    @JvmField
    var user_id: String = ""
    /**
     * Returns the base class's mContext instead of the fragment's own context, so the color lookup
     * in onStart resolves through mContext.
     */
    override fun getContext(): Context {
        return mContext
    }

    override fun onStart() {
        super.onStart()
        // The transparent background lets the layout's own shape show through, and setLayout makes
        // the sheet span the screen width.
        dialog!!.window?.apply {
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@DialogIndex1Filter.context, R.color.transparent)))
            setGravity(Gravity.BOTTOM)
            setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(R.style.ShowDialogBottom)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_index1_filter
    }

    override fun initAll() {
        // 传递的内容
        type = arguments?.getInt("type") ?: 1

    }

    override fun setListener() {
        requireView().findViewById<SleTextButton>(R.id.btn1).setOnClickListener {
            // The listener is optional: if none is set, the click still dismisses the dialog.
            this.mOnRequestSucceedListener?.result(1, "")
            dialog?.dismiss()
        }
        requireView().findViewById<SleTextButton>(R.id.btn2).setOnClickListener {
            this.mOnRequestSucceedListener?.result(2, "")
            dialog?.dismiss()
        }
        requireView().findViewById<SleTextButton>(R.id.btn3).setOnClickListener {
            this.mOnRequestSucceedListener?.result(3, "")
            dialog?.dismiss()
        }
        requireView().findViewById<SleTextButton>(R.id.btn4).setOnClickListener {
            this.mOnRequestSucceedListener?.result(4,"")

            dialog?.dismiss()
        }
        // Cancel does not call the listener, so the caller hears nothing when the user backs out.
        requireView().findViewById<SleTextButton>(R.id.btn_cancel).setOnClickListener {
            dialog?.dismiss()
        }
    }

    override fun processLogic() {

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
