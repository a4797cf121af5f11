/*
 * Binds a phone number to the current user without a verification code, and also collects a WeChat
 * account for some users. initAll sets up the top bar, the title and which inputs are visible,
 * based on user flags and the "target" extra. setListener checks the input and calls
 * viewModel.bindPhoneNoCode. processLogic reacts to the view model's results. Result type 10 opens
 * a dialog that starts BindPhoneCodeActivity with request code 207, and that screen's OK result is
 * passed back to this screen's caller. beforeTarget controls the top-bar buttons and whether a
 * successful bind returns the number.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity.mobilebind

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.common.livedatas.LiveDataBus
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.MobileUtil
import com.alnobex.nuai.utils.ToastCustomUtil
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlinx.android.synthetic.main.activity_bind_phone.*
import org.jetbrains.anko.internals.AnkoInternals

class BindPhoneActivity : BaseActivity2() {

    /**
     * Holds the "target" extra. A value of 1 shows the back arrow, hides skip and returns the
     * bound number on success. Any other value, including a missing extra (0), shows the skip
     * button instead.
     */
    private var beforeTarget = 0
    val viewModel by viewModels<BindPhoneViewModel>()
    override fun getLayoutRes(): Int {
        return R.layout.activity_bind_phone
    }

    override fun initAll() {
        // Pushes the custom top bar below the status bar, plus 4 extra pixels, so its content is
        // not drawn under the status bar.
        val statusPadding = BarUtils.getStatusBarHeight()+4
        ll_topbar.setPadding(0,statusPadding,0,0)

        // Chooses the title and the logged point event from isWomen. The WeChat visibility set
        // here is replaced by the isMan block below.
        if (MyApplication.getInstance().isWomen()) {
            findViewById<TextView>(R.id.tv_topbar_title).text = "绑定手机号"
            wechat_container.visibility = View.GONE
            AppPointUtil.p3(LibAppLogType.P3016)
        } else {
            findViewById<TextView>(R.id.tv_topbar_title).text = "绑定手机号/微信号"
            wechat_container.visibility = View.VISIBLE
            AppPointUtil.p2(LibAppLogType.P2005)
        }


        beforeTarget = intent?.getIntExtra("target", 0)!!

        if (beforeTarget == 1) {
            tv_right?.text = ""
            tv_right?.visibility = View.GONE
            iv_left?.visibility = View.VISIBLE
        } else {
            tv_right?.text = "跳过"
            tv_right?.visibility = View.VISIBLE
            iv_left?.visibility = View.GONE
        }

        // The description is shown only for users who are not isWomen and whose user_2.isVip
        // equals 1.
        if (!MyApplication.getInstance().isWomen() && MyApplication.getInstance().user_2.isVip==1) {
            bind_desc.visibility = View.VISIBLE

        }else{
            bind_desc.visibility = View.GONE
        }

        // This block has the final say on the WeChat field: it shows only for isMan users with no
        // stored wechatAccount.
        if (MyApplication.getInstance().isMan()) {
            val wechat = MyApplication.getInstance().user_2.wechatAccount
            // 如果为空，显示微信号控件；有值则隐藏
            wechat_container.visibility = if (wechat.isNullOrEmpty()) View.VISIBLE else View.GONE
        } else {
            wechat_container.visibility = View.GONE
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        // Skip leaves through onBackPressed without calling setResult, so the caller gets no
        // content.
        tv_right?.setOnClickListener {
            onBackPressed()
            AppPointUtil.pc2(LibAppLogType.PC2003)
        }

        // The checks run in order, and the first failure shows a toast and stops. For example, a
        // filled number with an empty repeat field shows "enter again" before the format check
        // runs.
        btn_submit.setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3051)
            val mobile = et_mobile.text.toString().trim()
            val mobileRepeat = et_mobile_repeat.text.toString().trim()
            val wechatAccount = et_wechat_account.text.toString().trim()

            if (mobile.isEmpty()) {
                ToastCustomUtil.showBlack("请输入手机号")
                return@setOnClickListener
            }
            if (mobileRepeat.isEmpty()) {
                ToastCustomUtil.showBlack("请再次输入手机号")
                return@setOnClickListener
            }
            if (!MobileUtil.isPhoneNum(mobile)) {
                ToastCustomUtil.showBlack(getString(R.string.sure_phone))
                return@setOnClickListener
            }

            if (mobile != mobileRepeat) {
                ToastCustomUtil.showBlack("两次输入的号码不一致")
                return@setOnClickListener
            }

            // WeChat input is required only for isMan users who have nothing stored. For everyone
            // else an empty field passes and an empty string is sent.
            if (MyApplication.getInstance().isMan()) {

                val wechat = MyApplication.getInstance().user_2.wechatAccount
                if (wechat.isNullOrEmpty() && wechatAccount.isEmpty()) {
                    ToastCustomUtil.showBlack("请输入微信号")
                    return@setOnClickListener
                }
            }
            AppPointUtil.pc2(LibAppLogType.PC2004)
            // The outcome arrives through the request-succeed listener registered in processLogic,
            // not as a return value.
            viewModel.bindPhoneNoCode(mobile, mobileRepeat
                ,if(wechatAccount.isEmpty()) ""
                else wechatAccount)

        }
    }

    override  fun processLogic() {
        // Closes this screen when an event is posted under "bind_phone_by_code"; the payload is
        // ignored. Observing with this activity as owner ties the subscription to its lifecycle.
        LiveDataBus.get().with("bind_phone_by_code", String::class.java)
            .observe(this) { content ->
                ActivityUtils.finishActivity(this)
            }

        viewModel.setRequestSucceedListener { requestType, resultObject ->
            when (requestType) {
                10 -> {
                    showCodeBindTip()
                }
                11 -> {

                    // The trimmed number is returned as "content" with RESULT_OK only when the
                    // target was 1. Otherwise the screen finishes without setting a result.
                    if (beforeTarget == 1) {
                        val intent = Intent()
                        intent.putExtra("content", et_mobile.text.toString().trim())
                        setResult(Activity.RESULT_OK, intent)
                    }
                    finish()
                }
            }
        }

    }

    /**
     * Warns that the number is bound on another device and offers a code-based bind. Close only
     * dismisses the dialog. Confirm starts BindPhoneCodeActivity with the mobile read at click
     * time and "screen" set to "0".
     */
    fun showCodeBindTip() {
        CustomDialog.build()
            .setMaskColor(Color.parseColor("#99000000"))
            .setCustomView(object :
                OnBindView<CustomDialog>(R.layout.dialog_normal_confirm) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val titleView = v.findViewById<TextView>(R.id.title_view)
                    val subjectView = v.findViewById<TextView>(R.id.subject_view)
                    val contentView = v.findViewById<TextView>(R.id.content_view)
                    val confirmButton = v.findViewById<TextView>(R.id.confirm_button)
                    val closeView = v.findViewById<ImageView>(R.id.iv_close)

                    titleView.text = "温馨提示"
                    subjectView.text = ""
                    contentView.text = "该手机号已在其他设备绑定，" + "如您确定是本人手机号，请通过验证码重新绑定哦~"
                    confirmButton.text = "验证码绑定"

                    closeView.setOnClickListener {
                        dialog.dismiss()
                        AppPointUtil.dc2(LibAppLogType.DC2004)
                    }

                    confirmButton.setOnClickListener {
                        dialog.dismiss()
                        AppPointUtil.dc2(LibAppLogType.DC2003)
                        // Request code 207 must match the check in onActivityResult, or the code
                        // screen's result is ignored.
                        AnkoInternals.internalStartActivityForResult(
                            this@BindPhoneActivity,
                            BindPhoneCodeActivity::class.java,
                            207,
                            arrayOf(
                                "mobile" to et_mobile.text.toString().trim(),
                                "screen" to "0"
                            )
                        )
                    }
                }

            })
            .show()
        AppPointUtil.d2(LibAppLogType.D2002)
    }


    /**
     * An OK result for request 207 passes "content" (an empty string if it is absent) on to this
     * screen's caller and finishes, whatever beforeTarget is. Other request codes and
     * cancellations leave this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (requestCode == 207) {
                    val content = data?.getStringExtra("content") ?: ""
                    val intent = Intent()
                    intent.putExtra("content", content)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            Activity.RESULT_CANCELED -> {
                TAG
            }


        }
    }
}
