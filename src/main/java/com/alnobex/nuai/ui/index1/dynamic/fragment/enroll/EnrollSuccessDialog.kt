/*
 * Shows a reminder dialog after enrolling, controlled by two stored flags. The first call always
 * shows it and switches enrolled_tip on. Later calls show it only while that flag is off. In the
 * dialog, the check row toggles and saves the flag, the close icon dismisses it, and the confirm
 * button opens the personal center for the given user.
 */
package com.alnobex.nuai.ui.index1.dynamic.fragment.enroll

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alnobex.nuai.fk.utils.LibMmkvUtil
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

object EnrollSuccessDialog {

    fun show(userId: String, context: Context) {

        // This is a var because the check row's click handler flips it and later reads it.
        var checkStatus = LibMmkvUtil.getBoolean("enrolled_tip",false)
        val firstShow = LibMmkvUtil.getBoolean("enrolled_tip_first",true)
        // For example, a second call with enrolled_tip still true returns here. If the user
        // unticked the box last time, the flag is false and the dialog shows again.
        if (checkStatus && !firstShow)return

        // On the first show the box starts ticked, so leaving it alone means the dialog is not
        // shown again.
        if (firstShow){
            checkStatus = true
            LibMmkvUtil.setBoolean("enrolled_tip",checkStatus)
            LibMmkvUtil.setBoolean("enrolled_tip_first",false)
        }

        CustomDialog.build()
            .setMaskColor(Color.parseColor("#33000000"))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_dt_enroll_remember) {
                override fun onBind(dialog: CustomDialog?, v: View?){
                    val tvOk: TextView? = v?.findViewById(R.id.tv_ok)
                    val ivClose: ImageView? = v?.findViewById(R.id.iv_close)
                    val checkGroup: LinearLayout? = v?.findViewById(R.id.check_group)
                    val checkView: ImageView? = v?.findViewById(R.id.check_view)
                    ivClose?.setOnClickListener {
                        dialog?.dismiss()
                    }
                    tvOk?.setOnClickListener {
                        // The user id is sent under the user_im_id key.
                        val intent = Intent(context,PersonalCenterActivity::class.java)
                        intent.putExtra("user_im_id",userId)
                        context.startActivity(intent)
                        dialog?.dismiss()
                    }

                    checkGroup?.setOnClickListener {
                        // Each toggle is saved at once, so it holds however the dialog is then
                        // closed.
                        checkStatus = !checkStatus
                        checkView?.setImageResource(if(checkStatus) R.drawable.icon_dt_tip_checked else R.drawable.icon_dt_tip_no_check)
                        LibMmkvUtil.setBoolean("enrolled_tip",checkStatus)
                    }
                    // Sets the starting icon from the flag before any click.
                    checkView?.setImageResource(if(checkStatus) R.drawable.icon_dt_tip_checked else R.drawable.icon_dt_tip_no_check)
                }

            })
            .show()
    }

}
