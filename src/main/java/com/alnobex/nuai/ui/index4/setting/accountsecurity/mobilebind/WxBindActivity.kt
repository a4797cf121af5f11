/*
 * Shows the WeChat-number screen using layout activity_wx_bind under the title "微信号". The back
 * arrow leaves the screen through onBackPressed.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity.mobilebind

import android.widget.ImageView
import android.widget.TextView

import com.alnobex.nuai.base2.BaseActivity2
import com.klfg.tbao.lyuan.R

class WxBindActivity : BaseActivity2() {
    private var tv_right: TextView? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_wx_bind
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "微信号"
    }

    override fun processLogic() {
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {onBackPressed()}
        tv_right?.setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.btn_submit).setOnClickListener {
        }
    }
}
