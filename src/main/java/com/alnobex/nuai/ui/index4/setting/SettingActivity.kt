/*
 * Builds a settings screen whose rows each log a click event through AppPointUtil and then open
 * another screen, clear the cache, or start an update check. Layout setup, click wiring and
 * observers run through the BaseActivity2 hooks getLayoutRes, initAll, setListener and
 * processLogic. The update check goes through SettingViewModel: a row tap sets
 * versionCheckRequested and calls checkVersion, and the version observer answers only when that
 * flag is set. An update opens a download dialog that UpdateUtil drives through status callbacks,
 * and onDestroy calls recycle on that UpdateUtil.
 */
package com.alnobex.nuai.ui.index4.setting

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CleanUtils
import com.blankj.utilcode.util.FileUtils
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.common.livedatas.LiveDataBus
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index4.feedback.FeedbackActivity
import com.alnobex.nuai.ui.index4.setting.aboutus.AboutUsActivity
import com.alnobex.nuai.ui.index4.setting.accountsecurity.AccountSecurityActivity
import com.alnobex.nuai.ui.index4.setting.blacklist.BlackListActivity
import com.alnobex.nuai.ui.index4.setting.messageset.MessageSetActivity
import com.alnobex.nuai.ui.index4.setting.teenagers.password.TeenagersPwdSetActivity
import com.alnobex.nuai.ui.index4.setting.version.UpdateUtil
import com.alnobex.nuai.ui.index4.setting.yinsiset.YinSiSetActivity
import com.alnobex.nuai.ui.index4.vip.RefundMessage
import com.alnobex.nuai.ui.index4.vip.VipHistoryActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.DisplayUtil
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnBindView

import kotlinx.android.synthetic.main.activity_setting.*

import org.jetbrains.anko.startActivity

class SettingActivity : BaseActivity2() {

    /**
     * Obtained through the viewModels() delegate, so the activity's ViewModelStore supplies it and
     * it is shared by the listeners and observers below.
     */
    val viewModel : SettingViewModel by viewModels()

    /**
     * Set only by the version-update row and cleared by the version observer once it has handled
     * one result, so the update dialog or "latest" tip appears only after a tap. A newly created
     * activity starts with false, so a replayed LiveData value shows nothing.
     */
    private var versionCheckRequested = false

    /**
     * Created on first access, which is either the download dialog's bind or onDestroy's recycle
     * call.
     */
    val updateUtil: UpdateUtil by lazy {
        UpdateUtil(this)
    }
    override fun getLayoutRes()= R.layout.activity_setting

    @SuppressLint("SetTextI18n")
    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text="设置"
        // Prefixes the installed version name with "V", so version name 1.2.0 is shown as
        // "V1.2.0".
        tv_version_name.text="V"+ AppUtils.getAppVersionName()
        AppPointUtil.p2(LibAppLogType.P2022)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        ll_account_security.setOnClickListener {
            AppPointUtil.pc2(LibAppLogType.PC2072)
            startActivity<AccountSecurityActivity>()
        }
        ll_yin_si_set.setOnClickListener {
            AppPointUtil.pc2(LibAppLogType.PC2074)
            startActivity<YinSiSetActivity>()
        }
        ll_message_set.setOnClickListener {
            AppPointUtil.pc2(LibAppLogType.PC2073)
            startActivity<MessageSetActivity>()
        }
        ll_dark_room.setOnClickListener {
            AppPointUtil.pc2(LibAppLogType.PC2075)
            // Passes the row label as the "title" extra for BlackListActivity.
            startActivity<BlackListActivity>("title" to "小黑屋")
        }
        ll_feed_back.setOnClickListener {
            AppPointUtil.pc2(LibAppLogType.PC2078)
            startActivity<FeedbackActivity>()
        }
        ll_clear_cache.setOnClickListener {
            AppPointUtil.pc2(LibAppLogType.PC2076)
            // Shows a confirm dialog with a translucent black mask; the close icon, cancel and
            // confirm buttons each log a different event.
            CustomDialog.build()
                    .setMaskColor(Color.parseColor("#33000000"))
                    .setCustomView(object :
                            OnBindView<CustomDialog?>(R.layout.dialog_app_cache_clean) {
                        override fun onBind(dialog: CustomDialog?, v: View?) {
                            val tv_cancel : SleTextButton?= v?.findViewById(R.id.tv_cancel)
                            val tv_ok : SleTextButton?= v?.findViewById(R.id.tv_ok)
                            val iv_close : ImageView ?= v?.findViewById(R.id.iv_close)
                            tv_cancel?.setOnClickListener {
                                dialog?.dismiss()
                                AppPointUtil.dc2(LibAppLogType.DC2081)
                            }
                            iv_close?.setOnClickListener {
                                dialog?.dismiss()
                                AppPointUtil.dc2(LibAppLogType.DC2080)
                            }
                            tv_ok?.setOnClickListener {
                                AppPointUtil.dc2(LibAppLogType.DC2082)

                                // Deletion runs at once on the calling thread, before the delayed
                                // callback. The wait dialog stays up for a fixed 1000 ms, after
                                // which the size label is read again from cacheDir.
                                WaitDialog.show("正在清理...")
                                FileUtils.deleteAllInDir(cacheDir)
                                FileUtils.deleteAllInDir(externalCacheDir)
                                CleanUtils.cleanInternalCache()
                                CleanUtils.cleanExternalCache()
                                Handler(Looper.getMainLooper()).postDelayed({
                                    WaitDialog.dismiss()
                                    PopTip.show("缓存清理成功!")
                                    tv_cache_size.text=FileUtils.getSize(cacheDir)
                                },1000)
                                // The confirm dialog closes right away while the WaitDialog stays
                                // until the delayed callback dismisses it.
                                dialog?.dismiss()
                            }
                        }
                    })
                    .show()
            // This event is logged when the dialog is shown, separately from the button events
            // inside it.
            AppPointUtil.d2(LibAppLogType.D2032)
        }
        ll_about_us.setOnClickListener {
            AppPointUtil.pc2(LibAppLogType.PC2077)
            startActivity<AboutUsActivity>()
        }
        ll_buy_history.setOnClickListener {
            AppPointUtil.pc2(LibAppLogType.PC2080)
            startActivity<VipHistoryActivity>()
        }
        ll_version_update.setOnClickListener {
            AppPointUtil.pc2(LibAppLogType.PC2079)
            versionCheckRequested = true
            viewModel.checkVersion()
        }
        tv_teenagers_status.setOnClickListener { startActivity<TeenagersPwdSetActivity>() }
    }

    override fun processLogic() {

        // Shows the current size of the internal cache directory as formatted by
        // FileUtils.getSize; the cache-clear flow refreshes this same label.
        tv_cache_size.text=FileUtils.getSize(cacheDir)

        viewModel.data.observe(this, androidx.lifecycle.Observer {

        })

        // Closes this screen when a RefundMessage with success set to true is posted on the
        // "back_to_home_page" bus key; any other message is ignored.
        LiveDataBus.get().with("back_to_home_page", RefundMessage::class.java).observe(this, Observer {
            if (it.success){
                finish()
            }
        })

        viewModel.version.observe(this, androidx.lifecycle.Observer {
            // Results that arrive without a pending tap are dropped, and the flag is reset so each
            // tap is answered once.
            if (!versionCheckRequested) return@Observer
            versionCheckRequested = false
            // A null version means no update, so a tip is shown; otherwise its filePath is used as
            // the download URL and its remarks as the dialog text.
            if (it==null) PopTip.show("已是最新版") else downloadApp(it.filePath,it.remarks)
        })
    }

    /**
     * Opens a non-cancelable dialog that shows the update notes and starts the download at once
     * through updateUtil, with progress drawn by this dialog instead of UpdateUtil's own progress
     * dialog.
     */
    fun downloadApp(url: String, content :String) {
        CustomDialog.build()
            .setMaskColor(Color.parseColor("#33000000"))
            .setCustomView(object : OnBindView<CustomDialog?>(R.layout.dialog_version_update) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    val cancelButton : TextView? = v?.findViewById(R.id.cancel_button)
                    val progressTv : TextView? = v?.findViewById(R.id.progress_tv)
                    val progressBgView : View? = v?.findViewById(R.id.progress_bg_view)
                    val progressView : View? = v?.findViewById(R.id.progress_view)
                    val contentView : TextView? = v?.findViewById(R.id.content_view)
                    contentView?.text = content

                    // Configures the shared updateUtil to install when the download finishes and
                    // to report status to this dialog's views, then starts downloading url.
                    updateUtil
                        .hideDownloadProgressDialog()
                        .setInstallWhenDownloadFinish(true)
                        .setOnUpdateStatusChangeListener(object: UpdateUtil.OnUpdateStatusChangeListener{
                            override fun onDownloadStart() {
                                // Each status callback wraps its view changes in runOnUiThread, so
                                // the views are updated on the main thread whichever thread the
                                // callback arrives on.
                                runOnUiThread {
                                    progressTv?.apply {
                                        this.text =  "0%"
                                    }
                                }
                            }

                            override fun onDownloading(progress: Int) {
                                runOnUiThread {
                                    progressTv?.apply {
                                        this.text = "${progress}%"
                                    }
                                    progressView!!.apply {
                                        val param = this.layoutParams as FrameLayout.LayoutParams
                                        // Multiplying before dividing keeps integer precision: a
                                        // 300 px track at 40 percent gives 300 * 40 / 100 = 120
                                        // px. Dividing first would give 40 / 100 = 0.
                                        param.width = progressBgView!!.width * progress/100
                                        this.layoutParams = param
                                    }
                                    progressTv!!.apply {
                                        val param = this.layoutParams as LinearLayout.LayoutParams
                                        // Centres the percent label on the end of the filled bar,
                                        // moved right by 27 dp. A 120 px bar and a 40 px label
                                        // give 120 - 20 = 100 px plus 27 dp.
                                        param.marginStart = progressView.width - progressTv.width/2 + DisplayUtil.dip2px(this@SettingActivity, 27f)
                                        this.layoutParams = param
                                    }
                                }
                            }

                            override fun onDownloadCompleted() {

                            }

                            override fun onInstallStart() {

                            }

                            override fun onDownloadCancel() {

                            }
                        })
                        .start(url)

                    cancelButton?.setOnClickListener {
                        // Stops the download in updateUtil before the dialog closes.
                        updateUtil.cancel()
                        dialog?.dismiss()
                    }
                }
            })
            .setCancelable(false)
            .setOnBackPressedListener {
                true
            }
            .setOnBackgroundMaskClickListener { _, _ ->
                true
            }
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases updateUtil's resources when the activity is destroyed.
        updateUtil.recycle()
    }
}
