/*
 * Second step of setting the teenager-mode password. It takes the first entry from the "pwd" extra
 * and compares every completed OTP entry with it. On a match it stores the mode flag and password
 * on the application instance, closes all activities and opens TeenagersActivity. On a mismatch it
 * clears the input, shows a toast and refocuses for another try.
 */
package com.alnobex.nuai.ui.index4.setting.teenagers.password

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.StringUtils
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.ui.index4.setting.teenagers.TeenagersActivity
import com.alnobex.nuai.utils.ToastCustomUtil
import com.klfg.tbao.lyuan.R
import kotlinx.android.synthetic.main.activity_teenagers_pwd_confirm.*
import org.jetbrains.anko.startActivity

class TeenagersPwdConfirmActivity : BaseActivity2() {

    var pwd: String = ""

    override fun initAll() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.color_bg))
        // A null intent or missing extra leaves pwd empty rather than null.
        pwd = intent?.getStringExtra("pwd") ?: ""
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        otpInput.onInputFinishedListener { otpText ->
            if (StringUtils.equals(pwd, otpText)) {
                MyApplication.instance.teenagersModeStatus=true
                MyApplication.instance.teenagersPwd=otpText
                // Finishes every activity that ActivityUtils tracks, including both password
                // screens, so TeenagersActivity starts with nothing behind it.
                ActivityUtils.finishAllActivities(true)
                startActivity<TeenagersActivity>()
            } else {
                // Clearing before refocusing makes the retry start from an empty field.
                otpInput.reset()
                ToastCustomUtil.showBlack("两次输入密码不一致！")
                otpInput.focusOtpInput()
            }
        }
        otpInput.inputChangedListener { _, _ ->
        }
    }

    override fun processLogic() {
        otpInput.focusOtpInput()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_teenagers_pwd_confirm
    }

}
