/*
 * Shows a comment input dialog pinned to the bottom of the screen, opens the soft keyboard, checks
 * the text and hands it to an action the caller supplies. initLogic fills the hint and any preset
 * text, setListener wires the send button, and show sizes the window after the base dialog is
 * shown. The dialog closes on send only when the action returns true.
 */
package com.alnobex.nuai.ui.index1.dynamic.comment

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.alnobex.mylibrary.base.BaseDialog
import com.klfg.tbao.lyuan.R
import kotlinx.android.synthetic.main.dialog_comment.*

class DialogComment(
    private val mContext: Context,
    private val content: String? = null,
    private val hint: String = "",
    private val mActionListener : ((String) -> Boolean)? = null,
) : BaseDialog(mContext, R.style.comment_dialog) {

    override fun show() {
        // Returns without showing when the context's activity is no longer alive.
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return
        }
        super.show()
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay // 获取屏幕宽、高用
        val p = window?.attributes // 获取对话框当前的参数值
        // The window takes the full display width and wraps its content in height, anchored at the
        // bottom.
        p?.width = d.width
        p?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.setGravity(Gravity.BOTTOM)
        window?.attributes = p
        // The keyboard request is posted on the input view to run 200 ms later.
        et_content.postDelayed({
            KeyboardUtils.showSoftInput(et_content)
        }, 200)
        ll_input.visibility = View.VISIBLE
    }

    override fun initLogic() {
        // The hint is applied only when it is non-empty, so an empty value keeps the layout's own
        // hint.
        if(!TextUtils.isEmpty(hint)) {
            et_content.hint = hint
        }
        et_content.setText(content)
        et_content.setSelection(et_content.text.length)
    }


    override fun dismiss() {
        // The keyboard is hidden first, while the input view is still on screen.
        KeyboardUtils.hideSoftInput(et_content)
        super.dismiss()
    }

    override fun setListener() {
        tv_send.setOnClickListener {
            if (TextUtils.isEmpty(et_content.text.toString())) {
                ToastUtils.showShort("请输入评论内容")
            } else {
                // A null listener or a false result keeps the typed text and leaves the dialog
                // open.
                if(mActionListener?.invoke(et_content.text.toString()) == true){
                    et_content.setText("")
                    dismiss()
                }
            }
        }
    }

    override fun processLogic() {
    }

    override fun getLayoutRes() = R.layout.dialog_comment


}
