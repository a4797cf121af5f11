/*
 * Shows a full-width sheet at the bottom of the screen with share targets for a web link and sends
 * the chosen one through WeChat. The link is read from the "url" argument in initAll. Each tap
 * first goes through checkPermission, which asks for the installed-apps permission. When every
 * requested permission is granted, it passes the type code to startShare or startQQShare. Every
 * WeChat callback except the start callback closes the dialog.
 */
package com.alnobex.nuai.ui.index4.invite.dialog

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.alnobex.mylibrary.utils.imagesave.ActivityResultLauncherCompat
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.utils.AppPointUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.klfg.tbao.lyuan.R
import com.garnetro.wechathelper.WeChatClient
import com.garnetro.wechathelper.enums.Scene
import com.garnetro.wechathelper.listener.OnWeChatShareListener
import com.kongzue.dialogx.dialogs.PopTip
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.agora.rtc.R as AgoraR
import kotlinx.android.synthetic.main.dialog_web_share.*

class DialogWebShare : BaseDialogFragment() {

    // Set from the "url" argument in initAll. It is an empty string when the bundle or the key is
    // missing, and that value goes straight to shareWebPage.
    var url: String = ""

    // This is lateinit and is assigned only in initAll, so reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var api: IWXAPI

    val viewModel by viewModels<DialogShareViewModel>()

    val launcherCompat = ActivityResultLauncherCompat(this, ActivityResultContracts.RequestMultiplePermissions())

    override fun processLogic() {
        viewModel.requestSucceedListener = { funName, any ->
        }
    }

    // The dialog window is styled here because onStart runs once the window exists. The dialog!!
    // calls throw if this fragment has no dialog.
    override fun onStart() {
        super.onStart()
        dialog!!.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
        )

        dialog!!.window?.setGravity(Gravity.BOTTOM)
        // Screen width plus WRAP_CONTENT height makes the sheet span edge to edge at the bottom,
        // and it is only as tall as its content.
        dialog!!.window?.setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window?.setWindowAnimations(R.style.ShowDialogBottom)
    }

    override fun getLayoutRes() = R.layout.dialog_web_share

    // Because of this override, every `context` read in this class resolves to mContext from the
    // base class. That includes the colour lookup in onStart and the icon decode in startShare.
    override fun getContext(): Context {
        return mContext
    }

    override fun initAll() {
        url = arguments?.getString("url") ?: ""


        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false)
    }

    // The type codes are 1 for a WeChat chat, 2 for the WeChat timeline and 3 for QQ. A grant with
    // allGranted false does nothing, and so does a type code outside these three. A denial is
    // silent unless it is permanent, in which case a tip is shown and the permission settings
    // screen opens.
    fun checkPermission(type: Int) {
        XXPermissions.with(this)
            .permission("com.android.permission.GET_INSTALLED_APPS")
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        when (type) {
                            1, 2 -> {
                                startShare(type)
                            }

                            3 -> {
                                startQQShare()
                            }
                        }
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        PopTip.show("需要先授予读取应用列表的权限")
                        XXPermissions.startPermissionActivity(requireActivity())
                    }
                }
            })
    }

    override fun setListener() {
        // The tracking events are sent right after the permission request starts, so they record
        // the tap whatever the outcome.
        ll_wx.setOnClickListener {
            checkPermission(1)

            AppPointUtil.dc2(LibAppLogType.DC2050)
        }
        ll_wx_m.setOnClickListener {
            checkPermission(2)

            AppPointUtil.dc2(LibAppLogType.DC2051)
        }
        ll_qq?.setOnClickListener {
            ToastUtils.showShort("暂未开放")
            checkPermission(3)
        }
    }

    /**
     * 微信分享
     */
    fun startShare(type: Int) {
        // The title comes from the app_name string and the thumbnail is the launcher icon. The
        // description is fixed text recommending the app.
        val title = getString(AgoraR.string.app_name) //标题
        val description = "告诉你一个秘密的地方，APP我下载了，感觉很不错，真实又靠谱，推荐给你。" //描述
        val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)

        // Type 1 maps to Scene.Session. Any other value, including 2, maps to Scene.Timeline.
        WeChatClient.shareWebPage(
            bitmap,
            if (type == 1) Scene.Session else Scene.Timeline,
            url,
            title,
            description,
            object : OnWeChatShareListener() {
                override fun onWeChatShareStart() {
                    // 微信分享开始
                }

                // Each result callback shows its own toast and then dismisses. The safe call skips
                // the dismiss if the dialog is already gone.
                override fun onWeChatShareSuccess(resp: SendMessageToWX.Resp?) {
                    // 分享成功
                    ToastUtils.showShort("分享成功")
                    dialog?.dismiss()
                }

                override fun onWeChatShareCancel(resp: SendMessageToWX.Resp?) {
                    // 取消分享
                    ToastUtils.showShort("取消分享")
                    dialog?.dismiss()
                }

                override fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp?) {
                    // 分享被拒绝，请检查包名或签名与注册信息是否相符
                    ToastUtils.showShort("分享被拒绝，请检查包名或签名与注册信息是否相符")
                    dialog?.dismiss()
                }

                override fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp?) {
                    // 发送失败
                    ToastUtils.showShort("分享失败")
                    dialog?.dismiss()
                }

                override fun onWeChatShareError(resp: SendMessageToWX.Resp?) {
                    // 分享出错
                    ToastUtils.showShort("分享失败")
                    dialog?.dismiss()
                }

                override fun onNotInstall() {
                    // 微信未安装
                    ToastUtils.showShort("微信未安装")
                    dialog?.dismiss()
                }

                // This dismisses without a toast, so it may close a dialog that a result callback
                // has already dismissed.
                override fun onRelease() {
                    // 释放相关资源
                    dialog?.dismiss()
                }
            },
        )
    }

    /**
     * QQ分享
     */
    fun startQQShare() {

    }

    companion object {
        /**
         * A null bundle is allowed, and it leaves url empty once initAll runs.
         */
        fun newInstance(bundle: Bundle?): DialogWebShare {
            val fragment = DialogWebShare()
            fragment.arguments = bundle

            return fragment
        }
    }

}
