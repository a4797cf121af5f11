/*
 * Edits the user's WeChat account: the screen fills its input from the "data" extra and reads a
 * "target" mode, then sends the typed text to a check request when the button or the keyboard
 * Enter key is used. If the check returns code 0, mode 1 saves the account with a PUT request and
 * closes. Any other mode hands the text back to the caller as an activity result and closes. A
 * text watcher shows the clear icon only while the input holds text.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.wechat

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.CheckWechatApi
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.EditInfoApi
import com.alnobex.nuai.utils.AppPointUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.PopNotification
import kotlinx.android.synthetic.main.activity_edit_wechat.*

import okhttp3.Call

class EditWechatActivity : BaseActivity2() {
    override fun getLayoutRes(): Int = R.layout.activity_edit_wechat

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "修改微信号"

        val content = intent.getStringExtra("data")
        // A missing "target" extra gives 0, which takes the hand-back path rather than the server
        // save.
        target = intent?.getIntExtra("target", 0) ?: 0

        et_content.setText(content)
        AppPointUtil.p3(LibAppLogType.P3017)
    }

    /**
     * Read in editUserInfo after a passed check: only 1 saves through editInfo, and any other
     * value returns the text through setResult.
     */
    var target: Int = 0

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3052)
            onBackPressed()
        }

        // An empty input is rejected inside editUserInfo, which shows a toast.
        btn_vip.setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3053)
            val text = et_content.text.toString()
            editUserInfo(text)
        }

        //点击键盘回车事件
        et_content.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent?.action == KeyEvent.ACTION_DOWN) {
                //点击了回车键，提交微信号
                val text = et_content.text.toString()
                // The Enter path checks for empty text itself and shows a notification, so
                // editUserInfo's own toast is not reached from here.
                if (text.isEmpty()) {
                    PopNotification.show("请输入微信号")
                    return@setOnEditorActionListener false
                }
                editUserInfo(text)

            }
            // Returning false leaves the event unconsumed on both paths, so the default
            // editor-action handling still runs.
            return@setOnEditorActionListener false
        }

        //点击输入框清空按钮的点击事件
        iv_search_clear.setOnClickListener {
            // Setting empty text fires the watcher below, which then hides this clear icon.
            et_content.setText("")
        }

    }

    override fun processLogic() {
        onTextChangedListener()
        KeyboardUtils.showSoftInput(et_content)
    }

    /**
     * Sets the icon once up front, because the watcher only reacts to later edits and the input
     * may already hold the prefilled "data" text.
     */
    fun onTextChangedListener() {
        val editable: Editable? = et_content.text
        if (TextUtils.isEmpty(editable)) {
            iv_search_clear.visibility = View.GONE
        } else {
            iv_search_clear.visibility = View.VISIBLE
        }

        //给输入框添加文本监听事件
        et_content.addTextChangedListener(object : TextWatcher {
            //文本改变前调用
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            //文本正在改变时调用
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) { //根据输入框中内容是否为空设置清空图标的显示和隐藏
                // Example: deleting the last character leaves an empty sequence, so the icon is
                // hidden; typing one character shows it again.
                if (TextUtils.isEmpty(charSequence)) {
                    iv_search_clear.visibility = View.GONE
                } else {
                    iv_search_clear.visibility = View.VISIBLE
                }
            }

            //文本改变后调用
            override fun afterTextChanged(editable: Editable?) {}
        })
    }


    /**
     * Runs the check first; saving or returning the value happens only in the success callback
     * after code 0.
     */
    fun editUserInfo(text: String) {
        if (text.isEmpty()){
            ToastUtils.showShort("请输入微信号")
            return
        }
        EasyHttp.post(this)
            .api(CheckWechatApi().setWechatAccount(text))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    result.let {
                        // Code 0 means the account passed the check; any other code shows the
                        // server's message and keeps the screen open.
                        if (it.code==0){
                            if (target==1){
                                editInfo(text)
                            }else{

                                val intent = Intent()
                                intent.putExtra("content", et_content.text.toString())
                                // -1 is the value of Activity.RESULT_OK, and the caller reads the
                                // text under the "content" key.
                                setResult(-1, intent)
                                finish()
                            }

                        }else{
                            ToastUtils.showShort(it.message)
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                }
            })
    }

    /**
     * Sends the account with PUT and closes on success without setting a result; failures fall
     * back to the base callback's handling.
     */
    fun editInfo(content: String) {
        EasyHttp.put(this)
            .api(EditInfoApi().setWechatAccount(content))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    finish()
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                }
            })
    }

}
