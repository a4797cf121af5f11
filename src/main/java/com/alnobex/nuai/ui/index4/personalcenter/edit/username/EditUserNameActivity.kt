/*
 * Lets the user change a nickname. The field starts with the launching intent's "data" extra, and
 * the submit button sends the field's text to editUserInfo. editUserInfo sends a PUT through
 * EasyHttp and, on success, returns RESULT_OK with the text in a "content" extra. The clear icon
 * empties the field, and a TextWatcher hides that icon whenever the field is empty.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.username

import android.app.Activity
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
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.R
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.utils.AppPointUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R as LyuanR

class EditUserNameActivity : BaseActivity2() {

    override fun getLayoutRes(): Int {
        return LyuanR.layout.activity_edit_username
    }

    override fun initAll() {
        findViewById<TextView>(LyuanR.id.tv_topbar_title).text = "修改昵称"
        findViewById<TextView>(LyuanR.id.tv_right).text = "保存"


        // getStringExtra returns null when the caller sent no "data" extra, and setText(null) then
        // leaves the field empty, so the screen still opens.
        val data = intent.getStringExtra("data")

        findViewById<EditText>(R.id.et_content).setText(data)

        // Reports LibAppLogType.P3015 through AppPointUtil.p3 once each time initAll runs.
        AppPointUtil.p3(LibAppLogType.P3015)

    }

    override fun setListener() {
        findViewById<ImageView>(LyuanR.id.iv_left).setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3049)
            this.onBackPressed()
        }

        findViewById<AppCompatTextView>(R.id.btn_submit).setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3050)
            // The text is read at click time, so any edits or a clear made before pressing submit
            // are what gets sent.
            val text = findViewById<EditText>(R.id.et_content).text.toString()
            editUserInfo(text)
        }

        findViewById<ImageView>(R.id.iv_search_clear).setOnClickListener {
            findViewById<EditText>(R.id.et_content).setText("")
        }

    }

    override fun processLogic() {
        onTextChangedListener()

        // Raises the keyboard on the name field so the user can type without tapping it first.
        KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.et_content))
    }

    fun onTextChangedListener() {
        val content = findViewById<EditText>(R.id.et_content)

        // Sets the starting visibility from the prefilled text, because the watcher added below
        // only reacts to later edits.
        findViewById<ImageView>(R.id.iv_search_clear).visibility =
            if (content.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every edit, including the setText("") from the clear icon, which hides the
            // icon again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<ImageView>(R.id.iv_search_clear).visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * 个人信息***
     */
    fun editUserInfo(userName: String?) {
        // Null or empty names stop here with a toast and no request; a name of only spaces is not
        // empty and is still sent.
        if (userName.isNullOrEmpty()) {
            ToastUtils.showShort("请输入昵称")
            return
        }
        // EditUserNameApi carries the name through setParameters, and the PUT is tied to this
        // activity through EasyHttp.put(this).
        val call = EasyHttp.put(this).api(EditUserNameApi().setParameters(userName))
        call.request(object : HttpCallback<HttpBaseData<String>>(this) {
            override fun onSucceed(result: HttpBaseData<String>) {
                val intent = Intent()
                // The field is read again when the reply arrives, so the returned "content" is
                // whatever the field holds at that moment.
                intent.putExtra("content", findViewById<EditText>(R.id.et_content).text.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }
}
