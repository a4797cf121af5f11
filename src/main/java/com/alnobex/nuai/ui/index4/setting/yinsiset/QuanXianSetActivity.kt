/*
 * Privacy settings screen that shows and requests four permission groups: notifications, camera,
 * storage and microphone. Clicking a row logs a tracking event and requests that row's permissions
 * through XXPermissions with PermissionInterceptor. A PopTip appears only when every requested
 * permission was granted. quanxian reads the current grant state and sets each row's status text
 * and colour. It runs from processLogic and again from each onResume, so grants changed elsewhere
 * show up when the screen comes back to the foreground.
 */
package com.alnobex.nuai.ui.index4.setting.yinsiset

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index4.setting.SettingViewModel
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.PermissionInterceptor
import com.alnobex.nuai.utils.PermissionNameConvert
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.PopTip
import kotlinx.android.synthetic.main.activity_quan_xian_set.*
import org.jetbrains.anko.textColorResource

/**
 *权限设置
 */
class QuanXianSetActivity : BaseActivity2() {

    private val viewModel by viewModels<SettingViewModel>()

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text="隐私设置"

        // Records the P3022 event each time the screen initialises.
        AppPointUtil.p3(LibAppLogType.P3022)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }

        ll_notify.setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3064)
            XXPermissions.with(this)
                .permission(Permission.NOTIFICATION_SERVICE)
                .interceptor(PermissionInterceptor())
                .request { permissions, all ->
                    if (all) {
                        // The message joins the permission names from PermissionNameConvert.
                        // Nothing is shown when the user denies the request or grants only part of
                        // it.
                        PopTip.show("获取"+PermissionNameConvert.getPermissionString(this, permissions)+"成功")
                    }
                }
        }

        ll_camera.setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3065)
            XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .interceptor(PermissionInterceptor())
                .request { permissions, all ->
                    if (all) {
                        PopTip.show("获取"+PermissionNameConvert.getPermissionString(this, permissions)+"成功")
                    }
                }
        }

        ll_storage.setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3066)
            // Read and write are requested together, so all is true only if both are granted.
            XXPermissions.with(this)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(PermissionInterceptor())
                .request { permissions, all ->
                    if (all) {
                        PopTip.show("获取"+PermissionNameConvert.getPermissionString(this, permissions)+"成功")
                    }
                }
        }

        ll_microphone.setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3067)
            XXPermissions.with(this)
                .permission(Permission.RECORD_AUDIO)
                .interceptor(PermissionInterceptor())
                .request { permissions, all ->
                    if (all) {
                        PopTip.show("获取"+PermissionNameConvert.getPermissionString(this, permissions)+"成功")
                    }
                }
        }
    }

    override fun processLogic() {
        quanxian()
    }

    override fun onResume() {
        super.onResume()
        quanxian()
    }

    /**
     * Each row is evaluated on its own, and isGranted is called twice per permission: once for the
     * text and once for the colour.
     */
    fun quanxian() {
        tv_notify.text =
            if (XXPermissions.isGranted(mContext, Permission.NOTIFICATION_SERVICE)) "已开启" else "去设置"
        tv_camera.text = if (XXPermissions.isGranted(mContext, Permission.CAMERA)) "已开启" else "去设置"
        // This label checks only READ_EXTERNAL_STORAGE, so it reads "已开启" even when write access
        // was not granted.
        tv_storage.text =
            if (XXPermissions.isGranted(mContext, Permission.READ_EXTERNAL_STORAGE)) "已开启" else "去设置"
        tv_mircrophone.text =
            if (XXPermissions.isGranted(mContext, Permission.RECORD_AUDIO)) "已开启" else "去设置"

        tv_notify.textColorResource =
            if (XXPermissions.isGranted(mContext,
                    Permission.NOTIFICATION_SERVICE
                )
            ) R.color.color_8972FF else R.color.color_999999
        tv_camera.textColorResource =
            if (XXPermissions.isGranted(mContext,
                    Permission.CAMERA
                )
            ) R.color.color_8972FF else R.color.color_999999
        tv_storage.textColorResource =
            if (XXPermissions.isGranted(mContext,
                    Permission.READ_EXTERNAL_STORAGE
                )
            ) R.color.color_8972FF else R.color.color_999999
        // The condition is negated and the branches are swapped, which gives the same result as
        // the other rows: granted shows color_8972FF and not granted shows color_999999.
        tv_mircrophone.textColorResource =
            if (!XXPermissions.isGranted(mContext,
                    Permission.RECORD_AUDIO
                )
            ) R.color.color_999999 else R.color.color_8972FF
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_quan_xian_set
    }

}
