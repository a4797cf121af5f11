/*
 * Takes a phone number and SMS code, runs WeChat authorisation, then hands the number, the code,
 * the WeChat token and openId to MobileBindViewModel.mobileBind, together with the type taken from
 * the launching intent. The view model answers in two ways. Listener tag 2 disables the code
 * button and starts a 60-second countdown, and tag 1 closes the screen. loginObservable delivers a
 * login resource; on success it turns on auto-login, opens the user's database and moves on to
 * profile setup or the main screen. When type is above 0, the number is prefilled from the current
 * user and locked.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity.mobilebind

import android.os.CountDownTimer
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.alnobex.nuai.DemoHelper
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.common.db.DemoDbHelper
import com.alnobex.nuai.common.interfaceOrImplement.OnResourceParseCallback
import com.alnobex.nuai.imui.domain.EaseUser
import com.alnobex.nuai.ui.index4.login.selectgender.SelectGenderActivity
import com.alnobex.nuai.ui.main.MainActivity
import com.alnobex.nuai.utils.ToastCustomUtil
import com.klfg.tbao.lyuan.R
import com.garnetro.wechathelper.WeChatClient
import com.garnetro.wechathelper.listener.OnWeChatAuthLoginListener

class MobileBindActivity : BaseActivity2() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_mobile_bind
    }

    override fun onDestroy() {
        // Cancelling first stops onTick and onFinish from touching views after the activity is
        // gone.
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * Null until initAll builds it, hence the safe calls in onDestroy and the listener.
     */
    var timer: CountDownTimer? = null
    /**
     * Read from the "type" extra with default 0. Any value above 0 prefills and locks the number,
     * 2 selects a different title, and the value is forwarded unchanged to mobileBind.
     */
    var type = 0
    var time = (60 * 1000).toLong()

    val viewModel: MobileBindViewModel by viewModels()

    override fun initAll() {


        // Built once here but started only by listener tag 2. Each tick shows whole seconds by
        // integer division, so 45900 ms left shows "45s".
        timer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_code)?.let {
                    it.text = "${millisUntilFinished / 1000}s"
                }
            }

            // Restores the label and re-enables the button, undoing the disable done when tag 2
            // arrived.
            override fun onFinish() {
                findViewById<TextView>(R.id.tv_code).text = "获取验证码"
                findViewById<TextView>(R.id.tv_code).isEnabled = true
            }
        }

        // A missing intent or extra yields 0.
        this.type = intent?.getIntExtra("type", 0) ?: 0
        if (this.type > 0) {
            findViewById<TextView>(R.id.tv_tip).text = "绑定微信号"
            if (this.type == 2) {
                findViewById<TextView>(R.id.tv_tip).text = "换绑微信号"
            }
            // The field is disabled after filling, so the number sent is the current user's.
            val mobile = MyApplication.getInstance().getUser_2().mobile
            findViewById<EditText>(R.id.et_mobile).setText(mobile)
            findViewById<EditText>(R.id.et_mobile).isEnabled = false
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        //tv_code
        findViewById<TextView>(R.id.tv_code).setOnClickListener {
            // Only emptiness is checked before requesting a code; the button stays enabled until
            // the view model reports tag 2.
            val mPhone = findViewById<EditText>(R.id.et_mobile).text.toString()
            if (mPhone.isEmpty()) {
                ToastCustomUtil.showBlack("请输入手机号")
                return@setOnClickListener
            }
            viewModel.senCode(mPhone)
        }
        findViewById<AppCompatTextView>(R.id.btn_submit).setOnClickListener {
            val mPhone = findViewById<EditText>(R.id.et_mobile).text.toString()
            val mPassword = findViewById<EditText>(R.id.et_code).text.toString()
            if (mPhone.isEmpty()) {
                ToastCustomUtil.showBlack("请输入手机号")
                return@setOnClickListener
            }
            if (mPassword.isEmpty()) {
                ToastCustomUtil.showBlack("请输入验证码")
                return@setOnClickListener
            }
            // The values checked above are not passed on; wechatLogin reads both fields again when
            // authorisation succeeds, so edits made meanwhile are what gets sent.
            wechatLogin()
        }
    }

    override fun processLogic() {
        // Tag 1 closes the screen and tag 2 starts the countdown; other tags and the object
        // argument are ignored.
        viewModel.setRequestSucceedListener { what, `object` ->
            if (what == 1) {
                finish()
            } else if (what == 2) {
                findViewById<TextView>(R.id.tv_code).isEnabled = false
                timer?.start()
            }
        }
        // 注册可观察对象监听器
        viewModel.loginObservable.observe(this, Observer { response ->
            parseResource(
                response,
                object : OnResourceParseCallback<EaseUser?>(true) {
                    override fun onSuccess(user: EaseUser?) {

                        // Auto-login and the local database are set up before navigating; a null
                        // user passes a null username to initDb.
                        DemoHelper.getInstance().isAutoLogin = true
                        DemoDbHelper.getInstance(MyApplication.getInstance()).initDb(user?.username)

                        val user_2 = MyApplication.getInstance().user_2
                        // Only a known user with finishinfoStatus 0 opens SelectGenderActivity; a
                        // null cached user or any other status goes to MainActivity.
                        if (user_2 != null && user_2.finishinfoStatus == 0) {
                            //去完善资料
                            ActivityUtils.startActivity(SelectGenderActivity::class.java)
                        } else {
                            ActivityUtils.startActivity(MainActivity::class.java)
                        }
                        // Runs after either start, so this screen does not stay beneath the next
                        // one.
                        finish()
                    }

                    override fun onLoading(user: EaseUser?) {
                        super.onLoading(user)
                        // Each loading hook keeps the base handling and adds this activity's
                        // dialog, which hideLoading dismisses.
                        showLoadingDialog(getString(R.string.http_loading))
                    }

                    override fun hideLoading() {
                        super.hideLoading()
                        disLoadDialog()
                    }

                    override fun onError(code: Int, message: String) {
                        super.onError(code, message)
                        // Code 202 shows a fixed string resource; any other code shows the server
                        // message.
                        if (code == 202) {
                            com.alnobex.nuai.common.utils.ToastUtils.showToast(R.string.demo_error_user_authentication_failed)
                        } else {

                            com.alnobex.nuai.common.utils.ToastUtils.showToast(message)
                        }
                    }
                })
        })
    }


    /**
     * Only a successful authorisation with a non-null token reaches mobileBind; cancel, denial,
     * error and not-installed cases just toast.
     */
    fun wechatLogin() {
        WeChatClient.authLogin(object : OnWeChatAuthLoginListener {
            override fun onWeChatAuthLoginStart() {}
            override fun onWeChatAuthLoginSuccess(access_token: String?, openId: String?) {
                val mPhone = findViewById<EditText>(R.id.et_mobile).text.toString()
                val mPassword = findViewById<EditText>(R.id.et_code).text.toString()
                // A null access token skips the bind without any message, and a null openId is
                // sent as an empty string.
                access_token?.let {

                    viewModel.mobileBind(type, mPhone, mPassword, it, openId ?: "")
                }
            }

            override fun onWeChatAuthLoginCancel() {
                ToastUtils.showShort("取消登录")
            }

            override fun onWeChatAuthLoginAuthDenied() {
                ToastUtils.showShort("微信授权登录被拒绝，请检查包名或签名与注册信息是否相符")
            }

            override fun onWeChatAuthLoginError(integer: Int?, errString: String?) {
                // A null error text shows an empty toast.
                ToastUtils.showShort(errString ?: "")
            }

            override fun onNotInstall() {
                ToastUtils.showShort("微信未安装")
            }
        })
    }
}
