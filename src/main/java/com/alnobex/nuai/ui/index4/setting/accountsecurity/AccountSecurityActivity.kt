/*
 * Shows the account and security screen: rows for phone, WeChat, Alipay and real-name status, plus
 * account deletion and logout. AccountSecurityViewModel supplies the row texts through LiveData,
 * while AlipayBindViewModel supplies the cached Alipay details and performs binding. onResume asks
 * both view models to reload, so returning from a bind or edit screen refreshes every row. Logout
 * runs from a confirm dialog through loginout, which resets the stored session and restarts at
 * LoginActivity.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton
import com.alnobex.nuai.DemoHelper
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.R as NuaiR
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppConfig
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index4.login.LoginActivity
import com.alnobex.nuai.ui.index4.personalcenter.edit.wechat.EditWechatActivity
import com.alnobex.nuai.ui.index4.setting.accountsecurity.accountdelete.AccountDeleteActivity
import com.alnobex.nuai.ui.index4.setting.accountsecurity.alipaybind.AlipayBindViewModel
import com.alnobex.nuai.ui.index4.setting.accountsecurity.alipaybind.AlipayInfoApi
import com.alnobex.nuai.ui.index4.setting.accountsecurity.mobilebind.BindPhoneActivity
import com.alnobex.nuai.ui.main.UserModel
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.MobileUtil
import com.hyphenate.EMCallBack
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.tencent.mmkv.MMKV
import org.jetbrains.anko.startActivity

/**
 * 账号与安全
 */
class AccountSecurityActivity : BaseActivity2() {

    /**
     * Both view models come from the androidx viewModels delegate, so they are scoped to this
     * activity and keep their LiveData across configuration changes.
     */
    val viewModel by viewModels<AccountSecurityViewModel>()
    val aliViewModel by viewModels<AlipayBindViewModel>()

    /**
     * 支付宝绑定信息
     */
    var aliInfoBean: AlipayInfoApi.Bean? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_account_security
    }

    override fun initAll() {
        // The title is set in code because the top bar layout is shared with other screens.
        findViewById<TextView>(R.id.tv_topbar_title).text = "账号与安全"

        // When LibAppConfig.dykf equals 1, both the logout button and the delete-account row are
        // hidden; any other value shows them.
        findViewById<TextView>(NuaiR.id.btn_logout).visibility = if (LibAppConfig.dykf == 1) View.GONE else View.VISIBLE

        findViewById<LinearLayout>(NuaiR.id.btn_account_delete).visibility = if (LibAppConfig.dykf == 1) View.GONE else View.VISIBLE

        // 微信号
        if (MyApplication.getInstance().isMan()) {
            findViewById<LinearLayout>(NuaiR.id.ll_wechat_bind).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(NuaiR.id.ll_wechat_bind).visibility = View.VISIBLE
        }

        // Passes code P3018 to AppPointUtil.p3 once per initAll call.
        AppPointUtil.p3(LibAppLogType.P3018)
    }


    override fun setListener() {

        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        /**
         * 手机号绑定
         */
        findViewById<LinearLayout>(NuaiR.id.ll_mobile_bind).setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3054)
            // The extra target=1 is passed as a plain key/value pair; its meaning is defined by
            // the receiving activity.
            startActivity<BindPhoneActivity>("target" to 1)
        }

        /**
         * 微信号绑定
         */
        findViewById<LinearLayout>(NuaiR.id.ll_wechat_bind).setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3055)
            startActivity<EditWechatActivity>("target" to 1)
        }

        /**
         * 支付宝绑定
         */
        findViewById<LinearLayout>(NuaiR.id.ll_alipay_bind).setOnClickListener {
            // Opens the Alipay dialog prefilled from aliInfoBean, so it shows whatever the last
            // alipayInfo result held.
            showAliBindInfo()
        }


        /**
         * 销毁账号
         */
        findViewById<LinearLayout>(NuaiR.id.btn_account_delete).setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3056)
            startActivity<AccountDeleteActivity>()
        }

        /**
         * 退出登录
         */
        findViewById<TextView>(NuaiR.id.btn_logout).setOnClickListener {

            AppPointUtil.pc3(LibAppLogType.PC3057)

            // The confirm dialog offers three exits: cancel, close and OK. Cancel and close only
            // dismiss it and pass different codes to AppPointUtil.dc3.
            CustomDialog.build().setMaskColor(Color.parseColor("#33000000"))
                    .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_log_out_app) {
                        override fun onBind(dialog: CustomDialog?, v: View?) {
                            // The safe casts give null if the inflated layout lacks an id, and
                            // that button then simply gets no listener.
                            val tv_cancel = v?.findViewById(R.id.tv_cancel) as SleTextButton?
                            val tv_ok = v?.findViewById(R.id.tv_ok) as SleTextButton?
                            val iv_close = v?.findViewById(R.id.iv_close) as ImageView?
                            tv_cancel?.setOnClickListener {
                                dialog?.dismiss()
                                AppPointUtil.dc3(LibAppLogType.DC3008)
                            }

                            iv_close?.setOnClickListener {
                                dialog?.dismiss()
                                AppPointUtil.dc3(LibAppLogType.DC3007)
                            }
                            tv_ok?.setOnClickListener {
                                AppPointUtil.dc3(LibAppLogType.DC3009)
                                // The wait dialog stays up across the 500 ms delay and is
                                // dismissed only by a loginout callback. The confirm dialog is
                                // closed right away, while the delayed loginout is still pending.
                                WaitDialog.show("")
                                Handler(Looper.getMainLooper()).postDelayed({
                                    loginout()
                                }, 500)
                                dialog?.dismiss()
                            }
                        }

                    }).show()
            AppPointUtil.d3(LibAppLogType.D3004)
        }
    }

    /**
     * Logs out through DemoHelper with an EMCallBack. The callbacks are moved onto the UI thread
     * with runOnUiThread before touching dialogs or views.
     */
    fun loginout() {
        DemoHelper.getInstance().logout(true, object : EMCallBack {
            override fun onSuccess() {
                runOnUiThread {
                    WaitDialog.dismiss()
                    // The saved mobile is read before the session fields are reset and written
                    // back afterwards, so it is still stored when the login screen opens.
                    val mobile = MMKV.defaultMMKV().decodeString("mobile", "")
                    MyApplication.getInstance().setToken("")
                    MyApplication.getInstance().setUserId("")
                    MyApplication.getInstance().user = UserModel()
                    // Sets agree_use_the_app to true, whatever value it held before.
                    MMKV.defaultMMKV().encode("agree_use_the_app", true)
                    MMKV.defaultMMKV().encode("mobile", mobile)
                    // Every activity, this one included, is finished before the login screen is
                    // launched. FLAG_ACTIVITY_NEW_TASK starts LoginActivity in a task of its own,
                    // and the LOGOUT=true extra marks this path.
                    ActivityUtils.finishAllActivities(true);
                    val intent = Intent(this@AccountSecurityActivity, LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("LOGOUT", true)
                    startActivity(intent)
                }
            }

            override fun onError(code: Int, error: String) {
                runOnUiThread {
                    WaitDialog.dismiss()
                    // On failure, token, user id and stored values are left untouched, so the user
                    // stays logged in and only sees the message.
                    Toast.makeText(mContext, mContext.getString(R.string.unbind_failed), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onProgress(progress: Int, status: String) {
            }
        })
    }

    override fun processLogic() {

        // The model may be null, and the safe calls then yield "未绑定" for phone, WeChat and Alipay
        // and "未认证" for real name.
        viewModel.getData().observe(this) { accountSecurityModel ->

            if (!accountSecurityModel?.mobile.isNullOrEmpty()) {
                findViewById<androidx.appcompat.widget.AppCompatTextView>(NuaiR.id.tv_mobile_bind).text = accountSecurityModel?.mobile
            } else {
                findViewById<androidx.appcompat.widget.AppCompatTextView>(NuaiR.id.tv_mobile_bind).text = "未绑定"
            }

            if (accountSecurityModel?.idcardStatus == 1) {
                findViewById<androidx.appcompat.widget.AppCompatTextView>(NuaiR.id.tv_real_name).text = "已认证"
                // The click listener is replaced on every update. The empty listener in the else
                // branch removes the earlier "已认证" tip if the status changes.
                findViewById<LinearLayout>(NuaiR.id.ll_real_name).setOnClickListener { PopTip.show("已认证") }

            } else {
                findViewById<androidx.appcompat.widget.AppCompatTextView>(NuaiR.id.tv_real_name).text = "未认证"
                findViewById<LinearLayout>(NuaiR.id.ll_real_name).setOnClickListener {}
            }

            //微信号绑定
            if (accountSecurityModel?.editWechatAccount != null && accountSecurityModel?.editWechatAccount?.status == 0) {
                if (accountSecurityModel?.editWechatAccount?.examineVal.isNullOrEmpty()) {
                    findViewById<androidx.appcompat.widget.AppCompatTextView>(NuaiR.id.tv_wechat_bind).text = "未绑定"
                } else {
                    findViewById<androidx.appcompat.widget.AppCompatTextView>(NuaiR.id.tv_wechat_bind).text = accountSecurityModel?.editWechatAccount?.examineVal
                }
            } else {
                if (accountSecurityModel?.wechatAccount.isNullOrEmpty()) {
                    findViewById<androidx.appcompat.widget.AppCompatTextView>(NuaiR.id.tv_wechat_bind).text = "未绑定"
                } else {
                    findViewById<androidx.appcompat.widget.AppCompatTextView>(NuaiR.id.tv_wechat_bind).text = accountSecurityModel?.wechatAccount
                }
            }

            //支付宝绑定
            if (!accountSecurityModel?.alipayAccount.isNullOrEmpty()) {
                // Only the bound state is shown here, never the account itself. The account
                // appears only inside the Alipay dialog.
                findViewById<androidx.appcompat.widget.AppCompatTextView>(NuaiR.id.tv_alipay_bind).text = "已绑定"
            } else {
                findViewById<androidx.appcompat.widget.AppCompatTextView>(NuaiR.id.tv_alipay_bind).text = "未绑定"
            }
        }

        // Only a success of type 1 triggers a reload; other types and the message are ignored.
        viewModel.setRequestSucceedListener { type, msg ->
            if (type == 1) {
                viewModel.requestData()
            }
        }
        // Caches the latest Alipay details for the dialog prefill. The field stays null until the
        // first alipayInfo result is delivered.
        aliViewModel.getAlipayInfo().observe(this) { aliInfoBean = it }
        // A successful bind (code 1) reloads both, so the row reads 已绑定 and the dialog shows the account.
        aliViewModel.setRequestSucceedListener { type, _ ->
            if (type == 1) {
                viewModel.requestData()
                aliViewModel.alipayInfo()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume keeps the rows current after returning from BindPhoneActivity,
        // EditWechatActivity or AccountDeleteActivity.
        viewModel.requestData()
        aliViewModel.alipayInfo()
    }

    /**
     * 支付宝绑定信息
     */
    fun showAliBindInfo() {
        // Uses a darker mask than the logout dialog.
        CustomDialog.build().setMaskColor(Color.parseColor("#99000000"))
                .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_withdrawal_ali) {
                    override fun onBind(dialog: CustomDialog?, v: View?) {
                        val ti_back = v?.findViewById(R.id.iv_close) as ImageView?
                        val et_zfb_number = v?.findViewById(R.id.et_zfb_number) as EditText?
                        val et_zfb_name = v?.findViewById(R.id.et_zfb_name) as EditText?
                        val button_bind = v?.findViewById(R.id.button_bind) as androidx.appcompat.widget.AppCompatTextView?

                        et_zfb_number?.setText(aliInfoBean?.banknumber ?: "")
                        // If aliInfoBean is still null, for example when the dialog opens before
                        // alipayInfo returns, both fields start empty.
                        et_zfb_name?.setText(aliInfoBean?.realname ?: "")

                        ti_back?.setOnClickListener { dialog?.dismiss() }

                        button_bind?.setOnClickListener {
                            // The account must be non-empty and must pass MobileUtil.isPhoneNum.
                            // An email-style account is rejected with the same message as an empty
                            // one.
                            if (et_zfb_number?.text == null || et_zfb_number?.text!!.isEmpty() || !MobileUtil.isPhoneNum(et_zfb_number?.text.toString())) {
                                ToastUtils.showShort("请输入正确的支付宝账号")
                            } else if (et_zfb_name?.text == null || et_zfb_name?.text.isNullOrEmpty()) {
                                ToastUtils.showShort("请输入姓名")
                            } else {
                                // The dialog closes as soon as the request is sent, before its
                                // result arrives. A type 1 success then reloads the row and
                                // aliInfoBean through the listener set in processLogic.
                                aliViewModel.alipayBind(et_zfb_number?.text.toString(), et_zfb_name?.text.toString())
                                dialog?.dismiss()
                            }
                        }
                    }
                }).show()
    }

}
