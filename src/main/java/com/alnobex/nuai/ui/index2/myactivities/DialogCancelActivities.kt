/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a transparent background and
 * a bottom animation. The type and id are read from the arguments passed to newInstance. The
 * confirm button shows a fixed message and closes the dialog without sending a request. The cancel
 * button just closes it. A request-success listener with code 1 would also close it.
 */
package com.alnobex.nuai.ui.index2.myactivities

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ScreenUtils
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton
import com.alnobex.nuai.R
import com.alnobex.nuai.utils.ToastCustomUtil

class DialogCancelActivities() : BaseDialogFragment() {

    val viewModel: DialogCancelActivitiesViewModel by viewModels()

    companion object {
        fun newInstance(bundle: Bundle?): DialogCancelActivities = DialogCancelActivities().apply {
            this.arguments = bundle
        }
    }

    override fun getLayoutRes(): Int = com.klfg.tbao.lyuan.R.layout.dialog_cancel_activities
    /**
     * Returns the base class's mContext instead of the possibly null fragment context, so the
     * getColor call in onStart receives a non-null value.
     */
    override fun getContext(): Context = mContext

    override fun onStart() {
        super.onStart()
        // Window settings are applied in onStart, when the dialog exists. The !! throws if no
        // dialog was created.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, com.klfg.tbao.lyuan.R.color.transparent)))
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        dialog!!.window?.setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window?.setWindowAnimations(com.klfg.tbao.lyuan.R.style.ShowDialogBottom)
    }

    private var type = 1
    private var id = ""

    override fun initAll() {
        // getInt returns 0 for a missing key in a present bundle, so the default of 1 applies only
        // when there are no arguments at all.
        type = arguments?.getInt("type") ?: 1
        id = arguments?.getString("id") ?: ""
    }

    override fun setListener() {
        requireView().findViewById<SleTextButton>(R.id.btn_ok).setOnClickListener {
            cancel(id)
        }

        requireView().findViewById<SleTextButton>(R.id.btn_cancel).setOnClickListener {
            dialog?.dismiss()
        }
    }

    override fun processLogic() {
        viewModel.setRequestSucceedListener { what, data ->
            when (what) {
                1 -> dialog?.dismiss()
            }
        }
    }

    //取消
    fun cancel(id: String){
        // This always runs, whatever the id.
        ToastCustomUtil.showBlack("活动正在进行中无法取消")
        dialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
