/*
 * First step of setting the teenager-mode password: each completed OTP entry goes to
 * TeenagersPwdConfirmActivity as the "pwd" extra, and that screen checks a second entry against
 * it.
 */
package com.alnobex.nuai.ui.index4.setting.teenagers.password

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.alnobex.nuai.base2.BaseActivity2
import com.klfg.tbao.lyuan.R
import kotlinx.android.synthetic.main.activity_teenagers_pwd_set.*
import org.jetbrains.anko.startActivity

class TeenagersPwdSetActivity : BaseActivity2() {

    override fun initAll() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.color_bg))
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        otpInput.onInputFinishedListener { otpText ->
            startActivity<TeenagersPwdConfirmActivity>("pwd" to otpText)
        }
        otpInput.inputChangedListener { _, _ ->
        }
    }

    override fun processLogic() {
        otpInput.focusOtpInput()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so coming back from the confirm screen without
        // finishing starts with an empty, focused field.
        otpInput.reset()
        otpInput.focusOtpInput()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_teenagers_pwd_set
    }

}
