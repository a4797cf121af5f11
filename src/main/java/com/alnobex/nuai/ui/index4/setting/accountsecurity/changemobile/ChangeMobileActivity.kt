/*
 * Changes the user's mobile number through SMS verification, showing the old number from the
 * application's user object. The code button validates the number and asks the view model to send
 * a code. The view model reports code 2 when a code is sent, which disables that button and starts
 * a 60-second countdown that re-enables it. It reports code 1 when the change succeeds. If the
 * launching intent carried target 1, the new number is returned to the caller as the extra
 * "content" before finishing.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity.changemobile

import android.content.Intent
import android.os.CountDownTimer
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.activity.viewModels
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.utils.MobileUtil
import com.alnobex.nuai.utils.ToastCustomUtil
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.PopTip

class ChangeMobileActivity : BaseActivity2() {

    /**
     * Read from the launching intent in initAll, defaulting to 0; only the value 1 makes success
     * return a result.
     */
    private var target = 0

    /**
     * 60 * 1000 = 60000 ms; with the 1000 ms tick interval the label counts down once per second.
     */
    private var time: Long = 60 * 1000
    private var timer: CountDownTimer? = null


    private val viewModel: ChangeMobileViewModel by viewModels()

    override fun processLogic() {
        findViewById<TextView>(R.id.tv_old_mobile).text = MyApplication.getInstance().user_2.mobile
        viewModel.setRequestSucceedListener { what, data ->
            when (what) {
                1 -> {
                    PopTip.show("修改成功")
                    // The field is read again at success time, so the caller gets whatever the
                    // field holds then, with RESULT_OK.
                    if(target==1){
                        val bundle1 = Intent()
                        //获取输入框中的text
                        val data = findViewById<EditText>(R.id.et_mobile).text.toString()
                        bundle1.putExtra("content", data)
                        setResult(RESULT_OK, bundle1)
                        finish()

                    }else{
                        finish()
                    }




                }


                2 -> {
                    // Stays disabled until the timer's onFinish, so taps during the countdown
                    // cannot request another code; timer?.start does nothing if the timer was
                    // never built.
                    findViewById<TextView>(R.id.tv_code).isEnabled = false
                    timer?.start()
                }
            }

        }


    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "更改手机号"
        // Throws if the activity has no intent; a missing extra gives 0.
        target = intent!!.getIntExtra("target", 0)
        timer = object : CountDownTimer(time, 1000) {
            override fun onFinish() {
                // Restores the original label and re-enables the button once the full time has
                // elapsed.
                findViewById<TextView>(R.id.tv_code).text="获取验证码"
                findViewById<TextView>(R.id.tv_code).isEnabled = true


            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, e.g. 59999 ms shows "59s".
                findViewById<TextView>(R.id.tv_code)?.text = "${millisUntilFinished / 1000}s"
            }
        }

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_code).setOnClickListener {
            var mobile = findViewById<EditText>(R.id.et_mobile).text.toString()
            if (mobile.isEmpty()) {
                ToastCustomUtil.showBlack("请输入手机号")
                return@setOnClickListener
            }

            // Number format is decided entirely by MobileUtil.isPhoneNum.
            if (!MobileUtil.isPhoneNum(mobile)) {
                ToastCustomUtil.showBlack(getString(R.string.sure_phone))
                return@setOnClickListener
            }

            viewModel.senCode(mobile)
        }

        // Submit repeats the number checks instead of relying on the code step, then also requires
        // a non-empty code.
        findViewById<AppCompatTextView>(R.id.btn_submit).setOnClickListener {
            var mobile = findViewById<EditText>(R.id.et_mobile).text.toString()
            var code = findViewById<EditText>(R.id.et_code).text.toString()
            if (mobile.isEmpty()) {
                ToastCustomUtil.showBlack("请输入手机号")
                return@setOnClickListener
            }

            if (!MobileUtil.isPhoneNum(mobile)) {
                ToastCustomUtil.showBlack(getString(R.string.sure_phone))
                return@setOnClickListener
            }

            if (code.isEmpty()) {
                ToastCustomUtil.showBlack("请输入验证码")
                return@setOnClickListener
            }

            viewModel.changeMobileApi(mobile, code)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_change_mobile
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks from updating views after the activity is destroyed.
        timer?.cancel()
        super.onDestroy()
    }
}
