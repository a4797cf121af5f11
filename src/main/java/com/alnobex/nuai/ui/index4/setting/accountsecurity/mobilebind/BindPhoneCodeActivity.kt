/*
 * Lets a user bind a phone number by requesting an SMS code, then submitting the number, the code
 * and, for some isMan users, a WeChat account. Click listeners in setListener send requests
 * through BindPhoneViewModel. Every result comes back through the one success listener registered
 * in processLogic, keyed by pageCode: 1 answers canSyncApi, 2 means the code was sent, 3 means the
 * bind succeeded. When pageCode 1 carries data 1, a confirmation dialog runs changeMobileApi with
 * flag 1 or 0; otherwise the bind runs with 0 at once. initAll must build the countdown timer
 * before pageCode 2 can start it.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity.mobilebind

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.alnobex.mylibrary.utils.Ts
import com.alnobex.mylibrary.widget.sle.widget.layout.SleLinearLayout
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.R.id
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.common.livedatas.LiveDataBus
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.fk.utils.LibMmkvUtil
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.DialogUtil
import com.alnobex.nuai.utils.ToastCustomUtil
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.PopTip

class BindPhoneCodeActivity : BaseActivity2() {
    /**
     * Requests go out from several listeners, but their results arrive only through the listener
     * set in processLogic.
     */
    val viewModel: BindPhoneViewModel by viewModels()

    override fun getLayoutRes(): Int = R.layout.activity_bind_phone_code

    /**
     * Kept so pageCode 3 can dismiss it and showSyncMobileDialog can avoid stacking a second copy.
     */
    private var mSyncMobileDialog: Dialog? = null
    private var timer: CountDownTimer? = null

    /**
     * Overwritten from the input field by each click and response path; pageCode 3 publishes
     * whatever value it holds last.
     */
    private var mobile = ""
    private var screen = "0"
    /**
     * Countdown length in milliseconds; with the 1000 ms tick below, the button shows about 60s
     * down to 1s.
     */
    private var time = 60000L

    override fun initAll() {
        mobile = intent?.getStringExtra("mobile") ?: ""
        screen = intent?.getStringExtra("screen") ?: "0"
        // The WeChat container visibility set here is always replaced by the isMan block below;
        // only the title change lasts.
        if (MyApplication.getInstance().isWomen()) {
            findViewById<TextView>(R.id.tv_topbar_title).text = "绑定手机号"
            findViewById<SleLinearLayout>(id.wechat_container).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_topbar_title).text = "绑定手机号/微信号"
            findViewById<SleLinearLayout>(id.wechat_container).visibility = View.VISIBLE
        }
        // The tip is shown only when isWomen is false and the cached user has isVip == 1.
        if (!MyApplication.getInstance().isWomen() && MyApplication.getInstance().getUser_2().isVip == 1) {
            findViewById<TextView>(id.tip_text).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(id.tip_text).visibility = View.GONE
        }
        // Final say on the WeChat field: it is visible only for isMan users with no wechatAccount
        // yet. That is the same condition that makes WeChat input required on submit.
        if (MyApplication.getInstance().isMan()) {
            if (MyApplication.getInstance().getUser_2().wechatAccount.isNullOrEmpty()) {
                findViewById<SleLinearLayout>(id.wechat_container).visibility = View.VISIBLE
            } else {
                findViewById<SleLinearLayout>(id.wechat_container).visibility = View.GONE
            }
        } else {
            findViewById<SleLinearLayout>(id.wechat_container).visibility = View.GONE
        }

        // Prefilled from the "mobile" extra; blank when the extra is missing.
        findViewById<EditText>(id.et_mobile).setText(mobile)
        // Created but not started here; pageCode 2 starts it once the server confirms the code was
        // sent.
        timer = object : CountDownTimer(time, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds by integer division, e.g. 45300 ms left shows "45s".
                findViewById<TextView>(id.tv_code)?.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                // Re-enables the button that pageCode 2 disabled, so a new code can be requested.
                findViewById<TextView>(id.tv_code).text = "获取验证码"
                findViewById<TextView>(id.tv_code).isEnabled = true
            }
        }
        AppPointUtil.p3(LibAppLogType.P3002)
    }

    override fun setListener() {
        findViewById<TextView>(id.tv_code).setOnClickListener {
            // Unlike submit, this value is not trimmed, so a field holding only spaces passes the
            // empty check.
            mobile = findViewById<EditText>(id.et_mobile).text.toString()
            if (mobile.isEmpty()) {
                ToastCustomUtil.showBlack("请输入手机号")
                return@setOnClickListener
            }
            // The button stays enabled until the pageCode 2 response arrives, so repeated taps can
            // send repeated requests.
            viewModel.senCode(mobile)
        }

        findViewById<TextView>(id.btn_submit).setOnClickListener {
            // Checks run in order (number, code, then WeChat if required); the first failure shows
            // a toast and stops the submit.
            mobile = findViewById<EditText>(id.et_mobile).text.toString().trim()
            val code = findViewById<EditText>(id.et_code).text.toString().trim()
            val wechat = findViewById<EditText>(id.et_wechat_account).text.toString().trim()
            if (mobile.isEmpty()) {
                Ts.show(this, "请输入手机号")
                return@setOnClickListener
            }
            if (code.isEmpty()) {
                ToastCustomUtil.showBlack("请输入验证码")
                return@setOnClickListener
            }
            if (MyApplication.getInstance().isMan()) {
                if (MyApplication.getInstance().getUser_2().wechatAccount.isNullOrEmpty()) {
                    if (wechat.isEmpty()) {
                        ToastCustomUtil.showBlack("请输入微信号")
                        return@setOnClickListener
                    }
                }
            }
            AppPointUtil.pc3(LibAppLogType.PC3004)
            // The submit goes out only as canSyncApi; the actual bind request is sent later from
            // the pageCode 1 branch or from the dialog.
            viewModel.canSyncApi(mobile, code, if (wechat.isEmpty()) "" else wechat)
        }
    }


    override fun processLogic() {
        // Any pageCode other than 1, 2 or 3 is ignored.
        viewModel.setRequestSucceedListener { pageCode, data ->
            when (pageCode) {
                1 -> {
                    if (data == 1) {
                        showSyncMobileDialog()
                    } else {
                        // The fields are read again at response time, so edits made while the
                        // request was pending are what get bound.
                        mobile = findViewById<EditText>(id.et_mobile).text.toString().trim()
                        val code = findViewById<EditText>(id.et_code).text.toString().trim()
                        val wechat = findViewById<EditText>(id.et_wechat_account).text.toString().trim()
                        viewModel.changeMobileApi(mobile, code, 0, if (wechat.isEmpty()) "" else wechat)
                    }
                }
                2 -> {
                    // Disabled before the timer starts; only the timer's onFinish enables it
                    // again.
                    findViewById<TextView>(id.tv_code).isEnabled = false
                    timer?.start()
                    AppPointUtil.pc3(LibAppLogType.PC3003)
                }
                3 -> {
                    // The dialog has no dismiss of its own and cannot be cancelled, so it stays
                    // open until this success path closes it.
                    mSyncMobileDialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                    // Success is broadcast on the "bind_phone_by_code" channel, then the number is
                    // stored on the in-memory user and under an MMKV key. It is also returned to
                    // the caller as the "content" extra with RESULT_OK.
                    LiveDataBus.get().with("bind_phone_by_code", String::class.java).postValue(mobile)
                    MyApplication.getInstance().getUser_2().mobile = mobile
                    LibMmkvUtil.setString("real_man_temp_phone", mobile)
                    PopTip.show("修改成功")
                    val intent = Intent()
                    intent.putExtra("content", mobile)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancelled before super so no tick or finish callback touches views of a destroyed
        // activity.
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * Does nothing if a dialog is already showing; otherwise builds a fresh dialog that back press
     * and outside taps cannot close. Confirm sends changeMobileApi with flag 1 and cancel sends it
     * with 0, both with the fields as they are at click time.
     */
    fun showSyncMobileDialog() {
        if (mSyncMobileDialog?.isShowing == true) {
            return
        }

        mSyncMobileDialog = DialogUtil.CommonDialog(this, R.layout.dialog_real_verify_tip, 0.8f, 0f, Gravity.CENTER)
        mSyncMobileDialog?.setCanceledOnTouchOutside(false)
        mSyncMobileDialog?.setCancelable(false)
        val titleView = mSyncMobileDialog?.findViewById<AppCompatTextView>(androidx.media.R.id.title)
        val subTitleView = mSyncMobileDialog?.findViewById<AppCompatTextView>(R.id.sub_title)
        val tipDescView = mSyncMobileDialog?.findViewById<AppCompatTextView>(R.id.tip_desc)
        val yesView = mSyncMobileDialog?.findViewById<AppCompatTextView>(R.id.tv_confirm)
        val noView = mSyncMobileDialog?.findViewById<AppCompatTextView>(R.id.tv_cancel)
        val imageView = mSyncMobileDialog?.findViewById<AppCompatImageView>(R.id.image_tip)
        val closeView = mSyncMobileDialog?.findViewById<AppCompatImageView>(R.id.iv_close)
        subTitleView?.visibility = View.INVISIBLE
        titleView?.text = "同步确认"
        yesView?.text = "开启同步"
        noView?.text = "取消同步"
        closeView?.visibility = View.GONE
        imageView?.setImageResource(R.drawable.ic_exit_verfiy_image)

        tipDescView?.text = "是否同步数据至您的账号？开启同步后，您当前账号的信息会被该手机号绑定的账号信息所覆盖。请确认是否同步？"

        yesView?.setOnClickListener {
            mobile = findViewById<EditText>(id.et_mobile).text.toString().trim()
            val code = findViewById<EditText>(id.et_code).text.toString().trim()
            val wechat = findViewById<EditText>(id.et_wechat_account).text.toString().trim()
            viewModel.changeMobileApi(mobile, code, 1, if (wechat.isEmpty()) "" else wechat)
            AppPointUtil.dc3(LibAppLogType.DC3001)
        }
        noView?.setOnClickListener {
            mobile = findViewById<EditText>(id.et_mobile).text.toString().trim()
            val code = findViewById<EditText>(id.et_code).text.toString().trim()
            val wechat = findViewById<EditText>(id.et_wechat_account).text.toString().trim()
            viewModel.changeMobileApi(mobile, code, 0, if (wechat.isEmpty()) "" else wechat)
            AppPointUtil.dc3(LibAppLogType.DC3002)
        }
        // Logged once each time a new dialog is built and shown.
        AppPointUtil.d3(LibAppLogType.D3001)
    }

}
