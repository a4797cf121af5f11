/*
 * Edits a self-introduction. The text comes prefilled from the "data" extra, and the title changes
 * when it starts empty. A clear button shows only while the field has text, and the keyboard opens
 * at once. Submitting non-empty text returns it under "content" with RESULT_OK and finishes; empty
 * text shows a toast and keeps the screen open.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.sign

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.alnobex.nuai.R.id
import com.alnobex.nuai.base2.BaseActivity2
import com.klfg.tbao.lyuan.R

class EditSignActivity : BaseActivity2() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_edit_sign
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "修改自我介绍"
        findViewById<TextView>(R.id.tv_right).text = "完成"
        val data = intent.getStringExtra("data")
        findViewById<EditText>(id.et_content).setText(data)

        // Checks the field rather than data, so a missing extra also counts as empty.
        if (findViewById<EditText>(id.et_content).text.toString().isEmpty()){
            findViewById<TextView>(R.id.tv_topbar_title).text = "填写自我介绍"
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        // Passes the field's current text, so editUserInfo sees exactly what would be returned.
        findViewById<AppCompatTextView>(id.btn_submit).setOnClickListener {
            editUserInfo(
                findViewById<EditText>(id.et_content).text.toString(),
            )
        }
        findViewById<ImageView>(id.iv_search_clear).setOnClickListener {
            findViewById<EditText>(id.et_content).setText("")
        }
    }

    override fun processLogic() {
        onTextChangedListener()

        //弹出键盘
        KeyboardUtils.showSoftInput(findViewById<EditText>(id.et_content))
    }
    fun onTextChangedListener() {

        // The watcher reacts only to later changes, so the current text, such as a prefilled
        // introduction, is checked once here first.
        if (findViewById<EditText>(id.et_content).text.isNullOrEmpty()) {
            findViewById<ImageView>(id.iv_search_clear).visibility = View.GONE
        } else {
            findViewById<ImageView>(id.iv_search_clear).visibility = View.VISIBLE
        }
        findViewById<EditText>(id.et_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // s is the whole new text, so clearing the field with iv_search_clear also hides
                // the button.
                if (s.isNullOrEmpty()) {
                    findViewById<ImageView>(id.iv_search_clear).visibility = View.GONE
                } else {
                    findViewById<ImageView>(id.iv_search_clear).visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }
    fun editUserInfo(introduction: String?) {
        // Only a truly empty string is rejected; text made only of spaces passes and is returned.
        if (introduction.isNullOrEmpty()) {
            ToastUtils.showShort("请输入自我介绍")
            return
        }

        val returnData = Intent()
        returnData.putExtra(
            "content",
            findViewById<EditText>(id.et_content).text.toString()
        )
        //返回值成功：Ok
        setResult(RESULT_OK, returnData)
        // Finishing right after setResult hands the new text back to the calling screen.
        finish()
    }
}
