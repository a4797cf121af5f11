package com.alnobex.nuai.ui.splash

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.alnobex.mylibrary.base.BaseDialog
import com.alnobex.mylibrary.widget.dialog.DialogCommonBean
import com.klfg.tbao.lyuan.R

/**
 * The first start's agreement: the terms with their links. Actions: 0 refuse, 1 agree,
 * 3 the service agreement, 4 the privacy policy, 5 the permissions page.
 */
class DialogAgreement(
    context: Context,
    private val title: String,
    private val content: String,
    private val bean: DialogCommonBean?,
    private val action: (Int) -> Unit
) : BaseDialog(context, R.style.custom_dialog) {

    override fun getLayoutRes() = R.layout.dialog_agreement

    override fun initLogic() {
        findViewById<TextView>(R.id.tv_title).text = title
        val text = SpannableStringBuilder(content.ifEmpty { context.getString(R.string.agreement_content) })
        link(text, context.getString(R.string.agreement_service), 3)
        link(text, context.getString(R.string.agreement_privacy), 4)
        link(text, context.getString(R.string.agreement_permission), 5)
        findViewById<TextView>(R.id.tv_content).apply {
            this.text = text
            movementMethod = LinkMovementMethod.getInstance()
            if (bean?.textAlignType == "left") gravity = Gravity.LEFT
        }
        bean?.btnTextL?.let { findViewById<TextView>(R.id.btn_left).text = it }
        bean?.btnTextR?.let { findViewById<TextView>(R.id.btn_right).text = it }
    }

    private fun link(text: SpannableStringBuilder, name: String, code: Int) {
        val start = text.indexOf(name)
        if (start < 0) return
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = action(code)
        }, start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun setListener() {
        findViewById<TextView>(R.id.btn_left).setOnClickListener {
            dismiss()
            action(0)
        }
        findViewById<TextView>(R.id.btn_right).setOnClickListener {
            dismiss()
            action(1)
        }
    }

    override fun processLogic() {
    }
}
