/*
 * Lets the user look up another user by keyword. The search button or the Enter key sends the
 * field's text to SearchViewModel, which answers through a listener. Code 1 opens
 * PersonalCenterActivity with the returned value, and any other code shows the keyboard again. A
 * clear icon empties the field and is visible only while the field holds text.
 */
package com.alnobex.nuai.ui.index3.search

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.PopNotification
import kotlinx.android.synthetic.main.activity_search.*
import org.jetbrains.anko.startActivity

class SearchActivity : BaseActivity2() {

    val viewModel by viewModels<SearchViewModel>()

    override fun getLayoutRes(): Int = R.layout.activity_search

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "搜索用户"
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        // Empty input shows a notice and makes no request; whitespace-only input is not empty and
        // is sent as typed.
        tv_search.setOnClickListener {
            val content = et_search_content.text.toString()
            if (content.isEmpty()) {
                PopNotification.show("请输入用户名或ID")
            } else {
                viewModel.requestData(content)
            }
        }

        et_search_content.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the key-down half of an Enter key event searches, so the matching key-up
                // does not send a second request; editor actions that arrive with a null event are
                // ignored.
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        val content = et_search_content.text.toString()
                        if (content.isEmpty()) {
                            PopNotification.show("请输入用户名或ID")
                        } else {
                            viewModel.requestData(content)
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default action
                // handling still runs.
                return false
            }
        })
        iv_search_clear.setOnClickListener {
            et_search_content.setText("")
        }
    }

    override fun processLogic() {

        onTextChangedListener()

        showSoftInput()

        // Code 1 carries the found user's id in object1; SearchViewModel sends 0 with an empty
        // string when nothing matched.
        viewModel.setRequestSucceedListener { code, object1 ->
            if (code == 1) {
                // object1 is converted with toString and passed under the "user_im_id" extra key.
                startActivity<PersonalCenterActivity>("user_im_id" to object1.toString())
            } else {
                showSoftInput()//重新显示键盘
            }
        }
    }

    fun showSoftInput() {
        // The keyboard request is posted to the main looper and runs 123 ms later rather than at
        // once; it is used both at start and after a failed search.
        Handler(Looper.getMainLooper()).postDelayed({
            KeyboardUtils.showSoftInput(et_search_content)
        }, 123)
    }

    fun onTextChangedListener() {
        // Sets the clear icon's starting visibility, because the watcher added below reacts only
        // to later edits.
        if (et_search_content.text.isNullOrEmpty()) {
            iv_search_clear.visibility = View.GONE
        } else {
            iv_search_clear.visibility = View.VISIBLE
        }
        et_search_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // s is the whole new text, so emptying the field by backspace or by the clear icon
                // hides the icon.
                if (s.isNullOrEmpty()) {
                    iv_search_clear.visibility = View.GONE
                } else {
                    iv_search_clear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

}
