/*
 * Drives phone-code and WeChat login. initAll drops the stored auth header and token, sets up a
 * 60-second resend countdown and logs an analytics point. setListener checks the input and the
 * agreement checkbox before passing requests to LoginViewModel. processLogic prefills the last
 * mobile number and subscribes to the view model: a successful code send disables the code button
 * and starts the countdown, and a successful login picks the next screen from the user's profile
 * status and closes this one.
 */
package com.alnobex.nuai.ui.index4.login

import android.content.Intent
import android.os.CountDownTimer
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.alnobex.mylibrary.webview.WebViewActivity
import com.alnobex.nuai.DemoHelper
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.common.db.DemoDbHelper
import com.alnobex.nuai.common.interfaceOrImplement.OnResourceParseCallback
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.imui.domain.EaseUser
import com.alnobex.nuai.ui.index4.login.perfectdata.PerfectDataActivity
import com.alnobex.nuai.ui.index4.login.selectgender.SelectGenderActivity
import com.alnobex.nuai.ui.main.MainActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.MobileUtil
import com.alnobex.nuai.utils.ToastCustomUtil
import com.hjq.http.EasyConfig
import com.klfg.tbao.lyuan.R
import com.garnetro.wechathelper.WeChatClient
import com.garnetro.wechathelper.listener.OnWeChatAuthLoginListener
import com.kongzue.dialogx.dialogs.WaitDialog
import com.netease.nis.quicklogin.QuickLogin
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity2() {

    val viewModel by viewModels<LoginViewModel>()

    override fun getLayoutRes() = R.layout.activity_login
    private var time = 1000L * 60
    private var loginHelper: QuickLogin? = null
    private var timer: CountDownTimer? = null
    private var type = 0
    private var is_first_open = true
    private var one_pass_msg = ""

    override fun initAll() {
        // Strips the auth header and the tenant-id and token parameters from the shared HTTP
        // config and blanks the app token, so requests from here go out without the previous
        // session.
        EasyConfig.getInstance().removeHeader("Authorization")
        EasyConfig.getInstance().removeParam("tenant-id")
        EasyConfig.getInstance().removeParam("token")
        MyApplication.getInstance().token = ""

        type = intent?.getIntExtra("type", 0) ?: 0
        // Type 1 marks an expired session; a long toast asks the user to log in again.
        if (type == 1) {
            ToastUtils.showLong("登录已失效，请重新登录")
        }

        loginHelper = MyApplication.getInstance().quickLogin
        requestPermission()

        // Ticks once a second, and onTick's argument is milliseconds left, so 59500 ms shows as
        // "59s". onFinish restores the label and re-enables the button that was disabled when the
        // code was sent.
        timer = object : CountDownTimer(time, 1000) {
            override fun onFinish() {
                tv_code.text = "获取验证码"
                tv_code.isEnabled = true
            }

            override fun onTick(seconds: Long) {
                tv_code?.text = "${seconds / 1000}s"
            }
        }

        DemoDbHelper.getInstance(this).databaseCreatedObservable.observe(this) {
        }
        AppPointUtil.p1(LibAppLogType.P1002)
    }

    override fun setListener() {
        // The phone must be non-empty and pass MobileUtil.isPhoneNum before a code is requested;
        // the button stays enabled until the view model reports a successful send.
        tv_code.setOnClickListener {
            val phone = et_mobile.text.toString()
            if (phone.isNullOrEmpty()) {
                ToastCustomUtil.showBlack("请输入手机号")
                return@setOnClickListener
            }
            if (!MobileUtil.isPhoneNum(phone)) {
                ToastCustomUtil.showBlack(getString(R.string.sure_phone))
                return@setOnClickListener
            }
            viewModel.senCode(phone)
        }

        iv_wechat.setOnClickListener {
            // WeChat login is blocked until the agreement box is ticked.
            if (!cb.isChecked) {
                ToastCustomUtil.showBlack("请先阅读并同意《用户协议》《隐私政策》")
                return@setOnClickListener
            }

            wechatLogin()
        }

        // Phone and code are only checked for being non-empty, then the agreement box, before the
        // view model is called.
        btn_submit.setOnClickListener {
            val phone = et_mobile.text.toString()
            val code = et_code.text.toString()
            if (phone.isNullOrEmpty()) {
                ToastCustomUtil.showBlack("请输入手机号")
                return@setOnClickListener
            }
            if (code.isNullOrEmpty()) {
                ToastCustomUtil.showBlack("请输入验证码")
                return@setOnClickListener
            }
            if (!cb.isChecked) {
                ToastCustomUtil.showBlack("请先阅读并同意《用户协议》《隐私政策》")
                return@setOnClickListener
            }
            viewModel.login(phone, code)
            AppPointUtil.pc1(LibAppLogType.PC1002)
        }
        ll_agreement.setOnClickListener {
            // Tapping the agreement row toggles the checkbox; the analytics event is logged only
            // when unticking.
            if (cb.isChecked) {
                cb.setChecked(false, true)
                AppPointUtil.pc1(LibAppLogType.PC1003)
            } else {
                cb.setChecked(true, true)
            }
        }
        tv_pro.setOnClickListener {
            WebViewActivity.loadUrl(mContext, "https://app.example/static/agreement.html", "用户协议")
            AppPointUtil.pc1(LibAppLogType.PC1004)
        }
        tv_pro2.setOnClickListener {
            WebViewActivity.loadUrl(mContext, "https://app.example/static/terms.html", "隐私政策")
            AppPointUtil.pc1(LibAppLogType.PC1005)
        }
    }

    override fun processLogic() {
        val mobile = MMKV.defaultMMKV().decodeString("mobile", "")
        et_mobile.setText(mobile)
        // Puts the cursor after the prefilled number; a null value places it at 0.
        et_mobile.setSelection(mobile?.length ?: 0)

        viewModel.setRequestSucceedListener { flag, data ->
            if (flag == 2) {
                tv_code.isEnabled = false
                timer?.start()
                AppPointUtil.pc1(LibAppLogType.PC1001)
            }
        }

        viewModel.getLoginObservable().observe(this) { resource ->
            parseResource(resource, object : OnResourceParseCallback<EaseUser?>(true) {
                override fun onSuccess(data: EaseUser?) {
                    // Auto-login is enabled and the local database is opened for the returned
                    // username before routing.
                    DemoHelper.getInstance().setAutoLogin(true)
                    DemoDbHelper.getInstance(MyApplication.getInstance()).initDb(data?.username)
                    val user = MyApplication.getInstance().user_2
                    // finishinfoStatus 0 goes to gender selection. Otherwise infoStatus 3 goes to
                    // the profile completion screen with the gender, and anything else goes to the
                    // main screen; both of these save the gender to MMKV first.
                    if (user?.finishinfoStatus == 0) {
                        ActivityUtils.startActivity(SelectGenderActivity::class.java)
                    } else {
                        if (user.getInfoStatus() == 3) {
                            MMKV.defaultMMKV().encode("em_chat_gender", user.gender)
                            val intent = Intent(this@LoginActivity, PerfectDataActivity::class.java)
                            intent.putExtra("gender", user.getGender())
                            startActivity(intent)
                        } else {
                            MMKV.defaultMMKV().encode("em_chat_gender", user.gender)
                            ActivityUtils.startActivity(MainActivity::class.java)
                        }
                    }
                    // Every branch finishes this activity, taking it off the back stack.
                    finish()
                }

                override fun onError(code: Int, error: String) {
                    super.onError(code, error)
                }

                override fun onLoading(data: EaseUser?) {
                    super.onLoading(data)
                    // The dialog shown here is dismissed in hideLoading.
                    showLoadingDialog(getString(R.string.http_loading))
                }

                override fun hideLoading() {
                    super.hideLoading()
                    disLoadDialog()
                }
            })
        }
    }

    override fun onDestroy() {
        // Cancelled before super so no tick or finish touches views after the activity is gone.
        timer?.cancel()
        super.onDestroy()
    }

    // Only closes any wait dialog still showing.
    fun requestPermission() {
        WaitDialog.dismiss()
    }

    fun wechatLogin() {
        WeChatClient.authLogin(object : OnWeChatAuthLoginListener {
            override fun onWeChatAuthLoginSuccess(code: String?, state: String?) {
                // A null code is dropped with no message; a null state is sent as an empty string.
                code?.let { viewModel.wxLogin(it, state ?: "") }
            }

            // Cancel, denial, error and a missing app each end in a short toast; the error toast
            // shows only errMsg, or nothing if it is null.
            override fun onWeChatAuthLoginCancel() {
                ToastUtils.showShort("取消登录")
            }

            override fun onWeChatAuthLoginAuthDenied() {
                ToastUtils.showShort("微信授权登录被拒绝，请检查包名或签名与注册信息是否相符")
            }

            override fun onWeChatAuthLoginError(errCode: Int?, errMsg: String?) {
                ToastUtils.showShort("${errMsg ?: ""}")
            }

            override fun onNotInstall() {
                ToastUtils.showShort("微信未安装")
            }

            override fun onWeChatAuthLoginStart() {
            }
        })
    }

}
