/*
 * Lets the user bind an Alipay account and real name. It asks the view model for the current
 * binding and fills the form from the LiveData result. On submit it checks the input and sends the
 * bind request, then closes when the view model reports success with code 1.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity.alipaybind

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.utils.ToastCustomUtil
import com.klfg.tbao.lyuan.R

class AlipayBindActivity : BaseActivity2() {

    private val viewModel: AlipayBindViewModel by viewModels()

    /**
     * Holds the id of an existing binding once fetched info has a non-empty id; stays empty
     * otherwise.
     */
    private var id_2: String = ""

    override fun processLogic() {
        viewModel.getAlipayInfo().observe(this) { t ->
            if(!t?.id.isNullOrEmpty()) {
                // Only reached when the fetched bean has a non-empty id, so a null bean or blank
                // id leaves the form empty and the button label unchanged; the account field takes
                // banknumber.
                id_2 = t?.id ?: ""
                findViewById<EditText>(R.id.et_account).setText(t?.banknumber ?: "")
                findViewById<EditText>(R.id.et_name).setText(t?.realname ?: "")
                findViewById<SleTextButton>(R.id.btn_submit).text = "更换绑定"

            }
        }

        // Code 1 comes only from alipayBind's success callback; other codes fall through the when
        // and do nothing.
        viewModel.setRequestSucceedListener { what, data ->
            when (what) {
                1 -> {
                    finish()
                }
            }

        }


        // Starts the fetch; the observer registered above fills the form when the response
        // arrives.
        viewModel.alipayInfo()

    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "支付宝绑定"
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        findViewById<SleTextButton>(R.id.btn_submit).setOnClickListener {
            val account = findViewById<EditText>(R.id.et_account).text.toString()
            val name = findViewById<EditText>(R.id.et_name).text.toString()
            // Account is checked before name, so with both empty only the account prompt shows;
            // there is no format check, and whitespace-only input passes.
            if (account.isEmpty()) {
                ToastCustomUtil.showBlack("请输入支付宝账号")
                return@setOnClickListener
            }
            if (name.isEmpty()) {
                ToastCustomUtil.showBlack("请输入姓名")
                return@setOnClickListener
            }

            viewModel.alipayBind(account, name)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_alipay_bind
    }
}
