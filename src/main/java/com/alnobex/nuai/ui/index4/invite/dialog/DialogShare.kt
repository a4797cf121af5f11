/*
 * Shows an invite image in a bottom-anchored dialog and lets the user send it to a WeChat chat or
 * Moments, save it to the album, or start the QQ path. initAll reads the arguments and starts the
 * image request in DialogShareViewModel. processLogic observes banner_2, hides the spinner and
 * loads the image. Each action checks banner_2 first. WeChat and QQ taps pass through
 * checkPermission, which asks for the installed-apps permission and then branches on the code 1, 2
 * or 3. Saving calls saveImage directly. Sharing and saving both render the shown iv_share_image
 * view into a bitmap with ViewShotUtil.
 */
package com.alnobex.nuai.ui.index4.invite.dialog

import android.Manifest
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.alnobex.mylibrary.utils.ImageLoader
import com.alnobex.mylibrary.utils.imagesave.ActivityResultLauncherCompat
import com.alnobex.mylibrary.utils.imagesave.ImageExt
import com.alnobex.mylibrary.utils.imagesave.ViewShotUtil
import com.alnobex.nuai.R.id
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.ToastCustomUtil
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

class DialogShare : BaseDialogFragment() {
    private val viewModel by viewModels<DialogShareViewModel>()
    private var type: Int = 1
    private var user_id: String = ""

    /**
     * Assigned in initAll; reading it before that throws, as with any lateinit.
     */
    private lateinit var api: IWXAPI

    // 背景图
    private var backgroundUrl: String = ""

    // 存储权限申请
    val launcherCompat = ActivityResultLauncherCompat(
        this,
        ActivityResultContracts.RequestMultiplePermissions()
    )

    /**
     * 背景、位置、宽高和动画
     */
    override fun onStart() {
        super.onStart()
        // The dialog!! calls throw if the fragment has no dialog. Clearing the window background
        // leaves only the layout's own drawing visible.
        dialog!!.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
        )


        dialog!!.window?.setGravity(Gravity.BOTTOM)
        // With BOTTOM gravity, full screen width and wrapped height, the window sits along the
        // bottom edge like a sheet.
        dialog!!.window?.setLayout(
            ScreenUtils.getScreenWidth(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog!!.window?.setWindowAnimations(R.style.ShowDialogBottom)
    }

    companion object {
        /**
         * initAll reads the bundle keys "type" (Int) and "user_im_id" (String). A null bundle
         * gives the defaults 1 and "".
         */
        fun newInstance(bundle: Bundle?): DialogShare {
            return DialogShare().apply {
                arguments = bundle
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_share
    }

    override fun initAll() {
        // The fallback to 1 applies only when arguments is null. A bundle without "type" makes
        // getInt return 0, so the value is 0, not 1.
        type = arguments?.getInt("type") ?: 1
        user_id = arguments?.getString("user_im_id") ?: ""
        // The fetched URL reaches this fragment only through banner_2, which processLogic
        // observes.
        viewModel.requestList(backgroundUrl)
        // 创建 IWXAPI 对象
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false)
    }

    override fun setListener() {
        // 微信
        requireView().findViewById<TextView>(R.id.ll_wx)!!.setOnClickListener {
            // An empty value, or none before the first successful response, blocks sharing.
            if (viewModel.banner_2.value.isNullOrEmpty()) return@setOnClickListener
            // The event is logged before the permission request, so it is recorded even if the
            // share never starts.
            AppPointUtil.dc2(LibAppLogType.DC2052)
            // 分享微信好友
            checkPermission(1)
        }
        // 朋友圈
        requireView().findViewById<TextView>(R.id.ll_wx_m)!!.setOnClickListener {
            if (viewModel.banner_2.value.isNullOrEmpty()) return@setOnClickListener
            AppPointUtil.dc2(LibAppLogType.DC2053)
            // 分享朋友圈
            checkPermission(2)
        }
        // 保存图片
        requireView().findViewById<TextView?>(R.id.ll_download)?.setOnClickListener {
            if (viewModel.banner_2.value.isNullOrEmpty()) return@setOnClickListener
            AppPointUtil.dc2(LibAppLogType.DC2054)
            // Saving skips checkPermission; saveImage asks for storage permissions itself, and
            // only on older API levels.
            requireView().findViewById<ImageView?>(R.id.iv_share_image)?.let { saveImage(it) }
        }
        // 关闭
        requireView().findViewById<ImageView?>(R.id.share_close)?.setOnClickListener {
            dismiss()
        }
        // 分享QQ
        requireView().findViewById<TextView?>(R.id.ll_qq)?.setOnClickListener {
            if (viewModel.banner_2.value.isNullOrEmpty()) return@setOnClickListener
            // The QQ path needs the image view because saveAndShare captures it once permission is
            // granted.
            if (requireView().findViewById<ImageView>(R.id.iv_share_image) != null) {
                checkPermission(3)
            }
        }

    }

    override fun processLogic() {
        // The fragment is the lifecycle owner, so updates stop once it is destroyed. A null value
        // is ignored here, but an empty string still passes and is handed to the loader.
        viewModel.banner_2.observe(this) {
            if (it != null) {
                // 轮播图请求成功
                requireView().findViewById<ProgressBar>(R.id.progress)!!.visibility = View.GONE
                ImageLoader.loadImageByColor(
                    mContext,
                    requireView().findViewById<ImageView?>(R.id.iv_share_image),
                    it
                )
            }
        }
        viewModel.setRequestSucceedListener { _, _ ->
        }
    }

    /**
     * Returns the non-null mContext, which onStart passes to ContextCompat.getColor.
     */
    override fun getContext(): Context {
        return mContext
    }


    /** 检查读取应用列表权限 */
    private fun checkPermission(type: Int) {
        // Every share action asks for this permission first. onGranted acts only when allGranted
        // is true.
        XXPermissions.with(this)
            .permission("com.android.permission.GET_INSTALLED_APPS")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        // 权限申请成功
                        when (type) {
                            1 -> {
                                // 分享微信好友
                                startShare(type)
                            }

                            (2) -> {
                                // 分享朋友圈
                                startShare(type)
                            }

                            (3) -> {
                                // 分享QQ，先保存到本地文件
                                saveAndShare(requireView().findViewById<ImageView?>(R.id.iv_share_image)!!)
                            }
                        }
                    }
                }

                // Only a permanent denial shows a tip and opens the permission settings page. A
                // plain denial does nothing, so the user can tap again.
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // 权限被拒绝
                    if (doNotAskAgain) {
                        PopTip.show("需要先授予读取应用列表的权限")
                        XXPermissions.startPermissionActivity(requireActivity())
                    }
                }
            })
    }

    /**
     * Type 1 maps to Scene.Session, and any other value maps to Scene.Timeline.
     */
    private fun startShare(type: Int) {
        val bitmap =
            ViewShotUtil().getBitmapFromView(requireView().findViewById<ImageView?>(R.id.iv_share_image))
        WeChatClient.shareImage(
            bitmap,
            if (type == 1) Scene.Session else Scene.Timeline,
            object : OnWeChatShareListener() {
                override fun onWeChatShareStart() {
                }

                /**
                 * 分享成功
                 * @param resp SendMessageToWX.Resp
                 */
                override fun onWeChatShareSuccess(resp: SendMessageToWX.Resp) {
                    ToastCustomUtil.showBlack("分享成功");
                    dialog?.dismiss()
                }

                /**
                 * 由用户取消
                 * @param resp SendMessageToWX.Resp
                 */
                override fun onWeChatShareCancel(resp: SendMessageToWX.Resp) {
                    ToastCustomUtil.showBlack("取消分享");
                    dialog?.dismiss()

                }

                /**
                 * 分享被拒绝
                 * @param resp SendMessageToWX.Resp
                 */
                override fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp) {
                    ToastUtils.showShort("分享被拒绝，请检查包名或签名与注册信息是否相符");
                    dialog?.dismiss()
                }

                override fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp) {
                    ToastUtils.showShort("分享失败");
                    dialog?.dismiss()
                }

                override fun onWeChatShareError(resp: SendMessageToWX.Resp) {
                    ToastUtils.showShort("分享失败");
                    dialog?.dismiss()
                }

                /**
                 * 未安装微信
                 */
                override fun onNotInstall() {
                    ToastUtils.showShort("微信未安装");
                    dialog?.dismiss()

                }

                override fun onRelease() {
                    dialog?.dismiss()
                }

            }
        )
    }

    /**
     * 内部保存图片
     */
    private fun saveImageInternal(view: View) {
        // The bitmap is captured when the save runs, not when the tap happens, so on older API
        // levels it reflects the view after the permission prompt.
        val bitmap = ViewShotUtil().getBitmapFromView(view)
        // Every save uses the same file name and passes quality 100.
        val uri = ImageExt.saveToAlbum(bitmap, mContext, "invite_image.jpg", quality = 100)
        // On failure the dialog stays open, so the user can retry.
        if (uri == null) {
            ToastUtils.showShort("保存失败")
            return
        }
        PopTip.show("保存成功").iconSuccess().showLong()
        dialog?.dismiss()
    }

    /**
     * 保存图片
     * @param view View
     */
    private fun saveImage(view: View) {
        // API 29 and above save without any storage permission request. Lower levels request read
        // and write external storage first.
        if (Build.VERSION.SDK_INT >= 29) {
            saveImageInternal(view)
        } else {
            val permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            launcherCompat.launch(permissions) {
                saveImageInternal(view)
            }
        }
    }

    /**
     * 保存图片后用于QQ分享
     */
    private fun saveAndShare(view: View) {
        // Branches by API level the same way as saveImage but continues to the QQ step instead of
        // the success tip.
        if (Build.VERSION.SDK_INT >= 29) {
            saveImageInternalShare(view)
        } else {
            val permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            launcherCompat.launch(permissions) {
                saveImageInternalShare(view)
            }
        }
    }

    /**
     * 具体保存图片逻辑
     * @param view View
     */
    private fun saveImageInternalShare(view: View) {
        val bitmap = ViewShotUtil().getBitmapFromView(view)
        // A failed save gives a null uri, so the path is null and startQQShare returns
        // immediately.
        val uri = ImageExt.saveToAlbum(bitmap, mContext, "invite_image.jpg", quality = 100)
        // 保存图片成功后，调用startQQShare方法传递路径
        startQQShare(uri?.path)

    }

    /**
     * 分享QQ
     * @param path String?
     */
    private fun startQQShare(path: String?) {
        if (path.isNullOrEmpty()) return
    }


}
