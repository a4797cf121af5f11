package com.alnobex.nuai.ui.index4.vip.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.klfg.tbao.lyuan.R

/**
 * Online customer service: the service account (type 1 WeChat, 2 QQ, 3 phone: "info") and its
 * hours ("start_time" to "end_time"); "tk_button" 1 shows the copy button.
 */
class DialogCustomerService : BaseDialogFragment() {
    companion object {
        fun newInstance(bundle: Bundle): DialogCustomerService {
            val fragment = DialogCustomerService()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutRes(): Int = R.layout.dialog_customer_service

    override fun initAll() {
        val args = arguments ?: Bundle()
        val kind = when (args.getInt("type")) {
            1 -> "客服微信"
            2 -> "客服QQ"
            else -> "客服电话"
        }
        requireView().findViewById<TextView>(R.id.tv_service).text = "$kind：${args.getString("info") ?: ""}"
        requireView().findViewById<TextView>(R.id.tv_time).text =
            "服务时间：${args.getString("start_time") ?: ""}-${args.getString("end_time") ?: ""}"
        requireView().findViewById<View>(R.id.tv_copy).visibility = if (args.getInt("tk_button") == 1) View.VISIBLE else View.GONE
    }

    override fun setListener() {
        requireView().findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        requireView().findViewById<View>(R.id.tv_copy).setOnClickListener {
            val clip = requireContext().getSystemService(android.content.ClipboardManager::class.java)
            clip.setPrimaryClip(android.content.ClipData.newPlainText("service", arguments?.getString("info") ?: ""))
            dismiss()
        }
    }

    override fun processLogic() {
    }
}
