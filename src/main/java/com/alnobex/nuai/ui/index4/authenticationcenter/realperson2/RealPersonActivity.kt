/*
 * Runs the face-verification flow. A submit click gathers device meta info from IdentityPlatform
 * and passes it to RealPersonViewModel.request, whose success listener returns a certify id that
 * openCloudFaceService hands to faceDetect. A passing detection calls viewModel.getResult, and the
 * Boolean it posts to realResult decides the outcome: true shows the success dialog, false opens
 * PictureRealActivity with request code 202. A RESULT_OK return for code 202 takes the same
 * success path, so both routes post the "refresh_current_info" event and then call
 * showVerifySuccessDialog.
 */
package com.alnobex.nuai.ui.index4.authenticationcenter.realperson2

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.aliyun.identity.platform.api.IdentityPlatform
import com.blankj.utilcode.util.ToastUtils
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.base2.BaseEventMessage
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.fk.utils.LibLogUtil
import com.alnobex.nuai.ui.index4.authenticationcenter.realpersonpic.PictureRealActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.DialogUtil
import com.alnobex.nuai.utils.ToastCustomUtil
import com.klfg.tbao.lyuan.R

import kotlinx.android.synthetic.main.activity_real_person_new.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

class RealPersonActivity : BaseActivity2() {

    /**
     * Created by the viewModels() delegate on first access and kept across configuration changes;
     * processLogic attaches the listener and observer that carry its results back to this
     * activity.
     */
    val viewModel: RealPersonViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // 在onCreate初始化阿里SDK
        super.onCreate(savedInstanceState)
        // Installing right after super.onCreate means the platform is set up before the submit
        // button can trigger getMetaInfo or faceDetect.
        IdentityPlatform.getInstance().install(this)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_real_person_new
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "认证中心"
        AppPointUtil.p2(LibAppLogType.P2004)
    }

    override fun setListener() {

        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        btn_submit.setOnClickListener {
            // The meta info string is the only input to the server request, and the reply to that
            // request supplies the certify id that faceDetect later uses.
            val metaInfo = IdentityPlatform.getMetaInfo(this) // 先获取metainfo
            viewModel.request(metaInfo)
            AppPointUtil.pc2(LibAppLogType.PC2002)
        }

    }

    override fun processLogic() {
        // Only code 1 is acted on. The view model sends 99 when the server answers 1004001007, and
        // that code, like any other, does nothing here.
        viewModel.setRequestSucceedListener { code, result ->
            when (code) {
                1 -> {
                    // 如果是1就走阿里引擎去识别
                    result?.toString()?.let {
                        // The safe calls skip a null result, so faceDetect runs only when the
                        // server returned data.
                        openCloudFaceService(it)
                    }
                }
            }
        }

        // realResult gets a value only when getResult sees server code 0, so a rejected or failed
        // check reaches neither branch. The false branch's answer comes back through
        // onActivityResult under request code 202.
        viewModel.realResult.observe(this) {
            if (it) {
                // 1 认证成功，弹框提示认证成功
                EventBus.getDefault().post(BaseEventMessage("refresh_current_info"))
                showVerifySuccessDialog()
            } else {
                // 2 认证失败，上传真实照片
                AnkoInternals.internalStartActivityForResult(this, PictureRealActivity::class.java, 202, emptyArray())
            }
        }
    }

    fun openCloudFaceService(
        certifyId: String
    ) {
        // The callback branches on response.code. On 1000 the certify id is confirmed with the
        // server through getResult. On 1003 the user is asked to correct the system time. Any
        // other code shows a generic failure toast, and every code other than 1000 is logged with
        // its message.
        IdentityPlatform.getInstance().faceDetect(certifyId, null) { response ->
            val code: Int = response.code
            if (1000 == code) {
                LibLogUtil.e("-main-", "认证通过===> $certifyId")
                // 认证通过
                viewModel.getResult(this, certifyId)
            } else {
                if (code == 1003) {
                    ToastCustomUtil.showBlack("请校准系统时间")
                } else {
                    // 认证失败
                    ToastUtils.showLong("认证失败");
                }
                LibLogUtil.e("-main-", "认证失败([${response.code}]${response.message})")
            }
            true
        }
    }

    /**
     * Kept so showVerifySuccessDialog can tell whether a success dialog is already showing. It is
     * replaced each time a new dialog is built.
     */
    private var mVerifySuccessDialog: Dialog? = null


    fun showVerifySuccessDialog() {
        // Returning early while a previous dialog is still showing stops repeated success calls
        // from stacking dialogs.
        if (mVerifySuccessDialog != null && mVerifySuccessDialog!!.isShowing) {
            return
        }

        mVerifySuccessDialog = DialogUtil.CommonDialog(this, R.layout.dialog_center_tip_layout, 0.8f, 0f, Gravity.CENTER)
        val titleTV = mVerifySuccessDialog?.findViewById<AppCompatTextView>(R.id.title)
        val subTitleTV = mVerifySuccessDialog?.findViewById<AppCompatTextView>(R.id.sub_title)
        val contentTV = mVerifySuccessDialog?.findViewById<AppCompatTextView>(R.id.tip_desc)
        val confirmTV = mVerifySuccessDialog?.findViewById<AppCompatTextView>(R.id.tv_confirm)
        val tipIV = mVerifySuccessDialog?.findViewById<AppCompatImageView>(R.id.image_tip)
        val closeView = mVerifySuccessDialog?.findViewById<AppCompatImageView>(R.id.iv_close)
        subTitleTV?.visibility = View.INVISIBLE
        titleTV?.text = "认证通过"
        confirmTV?.text = "马上去撩"
        tipIV?.setImageResource(R.drawable.ic_verify_tip_image)
        contentTV?.text = "恭喜你，通过了人脸识别认证，快去撩下小哥哥们吧~"
        // Back presses and outside touches cannot close the dialog, so the confirm and close
        // buttons are the only exits, and both finish the activity.
        mVerifySuccessDialog?.setCancelable(false)
        mVerifySuccessDialog?.setCanceledOnTouchOutside(false)
        confirmTV?.setOnClickListener {
            AppPointUtil.dc2(LibAppLogType.DC2001)
            mVerifySuccessDialog?.dismiss()
            finish()
        }
        closeView?.setOnClickListener {
            AppPointUtil.dc2(LibAppLogType.DC2002)
            mVerifySuccessDialog?.dismiss()
            finish()
        }
        AppPointUtil.d2(LibAppLogType.D2001)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is checked before requestCode. A cancelled result only logs, and RESULT_OK
        // with any request code other than 202 is ignored.
        when (resultCode) {
            // 结果集
            Activity.RESULT_OK -> {
                LibLogUtil.e(
                    "-main-", "onActivityResult RESULT_OK"
                )
                when (requestCode) {
                    202 -> {
                        LibLogUtil.e(
                            "-main-", "onActivityResult REAL_SUCCESS"
                        )
                        // This mirrors the true branch in processLogic: the refresh event is
                        // posted before the dialog is shown.
                        EventBus.getDefault().post(BaseEventMessage("refresh_current_info"))
                        runOnUiThread {
                            showVerifySuccessDialog()
                        }

                    }
                }
            }
            // 取消
            Activity.RESULT_CANCELED -> {
                LibLogUtil.e(
                    "-main-", "onActivityResult PictureSelector Cancel"
                )
            }
        }
    }


}
