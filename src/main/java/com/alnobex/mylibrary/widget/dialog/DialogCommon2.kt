/*
 * A two-button confirm dialog that shows a title and content and is styled by an optional
 * DialogCommonBean. initLogic copies the bean's settings into fields and then applies them to the
 * views. Each button click reports an action code to the callback and closes the dialog. show
 * centres the window at 80% of the screen width.
 */
package com.alnobex.mylibrary.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ScrollView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.alnobex.mylibrary.R
import com.alnobex.mylibrary.base.BaseDialog

class DialogCommon2(
    private var mContext: Context,
    private var title: String,
    private var content: String,
    private var dialogCommonBean: DialogCommonBean?,
    private var mActionListener: ((action: Int) -> Unit)
) : BaseDialog(mContext, R.style.custom_dialog) {
    /*
     * 右按钮文本
     */
    private var btnTextR: String? = null

    /*
     * 左按钮文本
     */
    private var btnTextL: String? = null

    /*
     * 左按钮文本颜色
     */
    private var textLColor: String? = null

    /*
     * 右按钮文本颜色
     */
    private var textRColor: String? = null

    /*
     * 文本对齐方向
     */
    private var textAlignType: String? = null

    /*
     * 左按钮是否可见
     */
    private var btnLeftIsVisibility = true

    override fun getLayoutRes(): Int {
        return R.layout.dialog_common2
    }

    override fun setListener() {
        // The left button reports action 0 and the right button reports action 1, and both then
        // dismiss the dialog.
        findViewById<TextView>(R.id.btn_left).setOnClickListener {
            mActionListener?.invoke(0)
            dismiss()
        }
        findViewById<TextView>(R.id.btn_right).setOnClickListener {
            mActionListener?.invoke(1)
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initLogic() {
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_content).text = content
        // With a null bean every setting becomes null, so the layout's own button texts and colors
        // remain.
        btnTextL = dialogCommonBean?.btnTextL
        btnTextR = dialogCommonBean?.btnTextR
        textLColor = dialogCommonBean?.textLColor
        textRColor = dialogCommonBean?.textRColor
        textAlignType = dialogCommonBean?.textAlignType
        btnLeftIsVisibility = dialogCommonBean?.btnLeftIsVisibility ?: true
        // Empty content hides the whole scroll area instead of leaving a blank box.
        if (content.isNullOrEmpty()) {
            findViewById<ScrollView>(R.id.sv_content).visibility = View.GONE
        }
        if (!btnTextL.isNullOrEmpty()) findViewById<TextView>(R.id.btn_left).text = btnTextL
        if (!btnTextR.isNullOrEmpty()) findViewById<TextView>(R.id.btn_right).text = btnTextR
        // Color.parseColor throws on a string it cannot parse, so any color set in the bean must
        // be valid, such as "#FF0000".
        if (!textLColor.isNullOrEmpty()) findViewById<TextView>(R.id.btn_left).setTextColor(Color.parseColor(
            textLColor
        ))
        if (!textRColor.isNullOrEmpty()) findViewById<TextView>(R.id.btn_right).setTextColor(Color.parseColor(
            textRColor
        ))

        // Only "left" and "right" change the alignment; any other value, null included, keeps the
        // layout's gravity.
        when (textAlignType) {
            "left" -> {
                findViewById<TextView>(R.id.tv_content).gravity = Gravity.LEFT
            }
            "right" -> {
                findViewById<TextView>(R.id.tv_content).gravity = Gravity.RIGHT
            }
        }

        // The separator line is hidden together with the left button so that the right button
        // stands alone.
        if (!btnLeftIsVisibility) {
            findViewById<TextView>(R.id.btn_left).visibility = View.GONE
            findViewById<View>(R.id.v_cutting_line).visibility = View.GONE
        }
    }

    override fun show() {
        // Nothing is shown when the context's activity is no longer alive.
        if (ActivityUtils.isActivityAlive(mContext)) {
            super.show()
            val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val lp = window?.attributes
            // The width is truncated to an int, so a 1080 px display gives 864 px.
            lp?.width = (display.width * 0.8).toInt() //设置宽度
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT //设置高度
            window?.attributes = lp
            window?.setGravity(Gravity.CENTER)
        }
    }

    override fun processLogic() {
    }
}
