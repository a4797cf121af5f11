/*
 * Shows the deletion-confirmation layout with the same top-bar title as the deletion screen. It
 * maps the top-bar back arrow to onBackPressed. processLogic loads nothing.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity.accountdelete

import android.widget.ImageView
import android.widget.TextView

import com.alnobex.nuai.base2.BaseActivity2
import com.klfg.tbao.lyuan.R
import kotlinx.android.synthetic.main.activity_account_delete_cfm.*

class AccountDeleteCfmActivity : BaseActivity2() {
    private val type = 1



    override fun getLayoutRes() = R.layout.activity_account_delete_cfm

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "账号注销"

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        btn_submit.setOnClickListener {

        }
    }

    override fun processLogic() {

    }
}
