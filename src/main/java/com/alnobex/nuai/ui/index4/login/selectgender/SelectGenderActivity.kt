/*
 * Lets the user pick a gender, confirm it in a dialog and send it to the server before moving on
 * to the next screen. The radio group listener stores the choice in gender. The submit button
 * refuses to go on while it is still -1 and otherwise builds the confirmation dialog. That
 * dialog's confirm button calls the view model's request. The listener registered in processLogic
 * waits for the view model to report code 12, then saves gender to MMKV under em_chat_gender and
 * opens PerfectDataActivity with it as the gender extra.
 */
package com.alnobex.nuai.ui.index4.login.selectgender

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index4.login.perfectdata.PerfectDataActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.DialogUtil
import com.alnobex.nuai.utils.ToastCustomUtil
import com.alnobex.nuai.widget.radiogroup.NestRadioGroup
import com.klfg.tbao.lyuan.R
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.activity_select_gender.*
import org.jetbrains.anko.startActivity

class SelectGenderActivity : BaseActivity2() {
    val viewModel: SelectGenderViewModel by viewModels()

    // 用户选择的性别
    private var gender: Int = -1

    // 性别确定对话框
    private var mGenderTipDialog: Dialog? = null

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "选择性别"
        AppPointUtil.p1(LibAppLogType.P1003)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        (gender_group as NestRadioGroup).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.boy_container -> {
                    gender = 1
                    AppPointUtil.pc1(LibAppLogType.PC1006)
                }
                R.id.girl_container -> {
                    gender = 0
                    AppPointUtil.pc1(LibAppLogType.PC1007)
                }
            }
        }

        btn_submit.setOnClickListener {
            // Blocks submission until the user has made a choice, showing a toast instead of the
            // dialog.
            if (gender == -1) {
                ToastCustomUtil.showBlack("请选择性别")
            } else {
                AppPointUtil.pc1(LibAppLogType.PC1008)
                showGenderTipDialog(gender)
            }
        }
    }

    override fun processLogic() {
        // The listener reads the gender field when the callback runs, not the value that was
        // passed to request.
        viewModel.setRequestSucceedListener { code, result ->
            if (code == 12) {
                // Saved before navigating so that any later reader of em_chat_gender sees the
                // confirmed value.
                MMKV.defaultMMKV().encode("em_chat_gender", gender)
                startActivity<PerfectDataActivity>("gender" to gender)
            }
        }
    }

    /**
     * 性别二次校验确认弹窗
     */
    fun showGenderTipDialog(gender: Int) {
        // Returns early while an earlier dialog is still showing, so repeated submit taps do not
        // stack dialogs.
        if (mGenderTipDialog != null && mGenderTipDialog!!.isShowing == true) {
            return
        }
        // Every call that gets past the guard builds a new dialog and replaces the stored
        // reference.
        mGenderTipDialog = DialogUtil.CommonDialog(this, R.layout.dialog_real_verify_tip, 0.8f, 0f, Gravity.CENTER)
        mGenderTipDialog?.setCanceledOnTouchOutside(true)
        val tvTitle = mGenderTipDialog?.findViewById<AppCompatTextView>(R.id.sub_title)
        val tvTip = mGenderTipDialog?.findViewById<AppCompatTextView>(R.id.tip_desc)
        val tvConfirm = mGenderTipDialog?.findViewById<AppCompatTextView>(R.id.tv_confirm)
        val tvCancel = mGenderTipDialog?.findViewById<AppCompatTextView>(R.id.tv_cancel)
        val tvIvTitle = mGenderTipDialog?.findViewById<AppCompatImageView>(R.id.image_tip)
        val ivClose = mGenderTipDialog?.findViewById<AppCompatImageView>(R.id.iv_close)
        // INVISIBLE hides the subtitle but keeps its space in the layout.
        tvTitle?.visibility = View.INVISIBLE
        tvTip?.text = "请慎重选择性别，确认后将无法修改"
        tvConfirm?.text = "确认"
        tvCancel?.text = "取消"
        tvIvTitle?.setImageResource(R.drawable.ic_pop_window_lb)
        tvConfirm?.setOnClickListener {
            AppPointUtil.dc1(LibAppLogType.DC1005)
            // Sends the gender parameter, which submit took from the field.
            viewModel.request(gender)
            mGenderTipDialog?.dismiss()
        }
        tvCancel?.setOnClickListener {
            AppPointUtil.dc1(LibAppLogType.DC1006)
            mGenderTipDialog?.dismiss()
        }
        ivClose?.setOnClickListener {
            AppPointUtil.dc1(LibAppLogType.DC1007)
            mGenderTipDialog?.dismiss()
        }
        AppPointUtil.d1(LibAppLogType.D1002)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_select_gender
    }

}
