package com.alnobex.nuai.ui.index4.setting.teenagers

import android.content.Intent
import android.widget.EditText
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.ui.splash.SplashActivity
import com.alnobex.nuai.utils.ToastCustomUtil
import com.klfg.tbao.lyuan.R

/** Teenager mode: the app stays on this screen until the PIN set for the mode is entered. */
class TeenagersActivity : BaseActivity2() {

    override fun getLayoutRes() = R.layout.activity_teenagers

    override fun initAll() {
    }

    override fun setListener() {
        findViewById<android.view.View>(R.id.tv_close).setOnClickListener {
            val pin = findViewById<EditText>(R.id.et_pwd).text.toString()
            if (pin != MyApplication.getInstance().teenagersPwd) {
                ToastCustomUtil.showBlack(getString(R.string.teenagers_pwd_wrong))
                return@setOnClickListener
            }
            MyApplication.getInstance().teenagersModeStatus = false
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        }
    }

    override fun processLogic() {
    }
}
