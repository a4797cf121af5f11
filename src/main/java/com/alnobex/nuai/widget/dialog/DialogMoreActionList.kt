package com.alnobex.nuai.widget.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton
import com.alnobex.nuai.R.id
import com.klfg.tbao.lyuan.R

/**
 * 更多菜单选择
 * type 参数默认为 1
 */
class DialogMoreActionList : BaseDialogFragment() {
    var adapter: DialogActionListAdapter? = null
    var list: MutableList<String> = ArrayList()
    var type = 1

    override fun getContext(): Context = mContext

    override fun getLayoutRes(): Int =
        R.layout.dialog_more_action_list

    override fun initAll() {
        // The fallback 1 applies only when arguments are null; a bundle without "type" gives
        // getInt's default of 0.
        type = arguments?.getInt("type") ?: 1
        // Menu labels come from the "list" string array; with no arguments the menu is empty.
        list = arguments?.getStringArrayList("list") ?: ArrayList()
        adapter = DialogActionListAdapter(list)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

    }

    override fun processLogic() {
    }

    override fun setListener() {
        // Reports the tapped position with its label, then closes the dialog.
        adapter?.setOnItemClickListener { _, _, position ->
            val p = adapter?.getItem(position)
            mOnRequestSucceedListener?.result(position, p)
            dialog?.dismiss()
        }
        // Cancel reports position -99 with payload 0, which no item index can equal because
        // positions are never negative.
        requireView().findViewById<SleTextButton>(R.id.btn_cancel).setOnClickListener {
            mOnRequestSucceedListener?.result(-99, 0)
            dialog?.dismiss()
        }
    }

    /**
     * The window exists by onStart, so its background, bottom gravity, full screen width and slide
     * animation are set here.
     */
    override fun onStart() {
        super.onStart()
        val width: Int
        val height: Int
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        width = ScreenUtils.getScreenWidth()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window?.setLayout(width, height)
        dialog!!.window?.setWindowAnimations(R.style.ShowDialogBottom)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The bundle may be null; initAll then uses type 1 and an empty list.
         */
        fun newInstance(bundle: Bundle?): DialogMoreActionList {
            val dialogEditUserInfo = DialogMoreActionList()
            dialogEditUserInfo.arguments = bundle
            return dialogEditUserInfo
        }
    }


}
