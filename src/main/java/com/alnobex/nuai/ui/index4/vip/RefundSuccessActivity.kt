/*
 * Confirms that a refund was submitted. It shows one of two description texts chosen by the
 * channel_code extra, and both exits post a RefundMessage with success true on the
 * back_to_home_page LiveDataBus channel before finishing. The back icon sends type 0 and the close
 * button sends type 1, so listeners can tell the two exits apart.
 */
package com.alnobex.nuai.ui.index4.vip

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.alnobex.nuai.R
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.common.livedatas.LiveDataBus
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.utils.AppPointUtil

class RefundSuccessActivity : BaseActivity2() {
    override fun getLayoutRes(): Int {
        return com.klfg.tbao.lyuan.R.layout.activity_refund_success
    }

    override fun initAll() {

        findViewById<LinearLayout>(R.id.ll_topbar).setPadding(
            0,
            (BarUtils.getStatusBarHeight() + 4), 0, 0
        )
        findViewById<TextView>(R.id.tv_topbar_title).text = "申请退款"

        val channelCode = intent.getStringExtra("channel_code")

        // Only an exact "wx_app" picks refund_desc_wx. Any other value, including a missing extra
        // (null), falls through to refund_desc_ali.
        findViewById<TextView>(R.id.tip_text).text =
            if (channelCode == "wx_app") getString(com.klfg.tbao.lyuan.R.string.refund_desc_wx) else getString(com.klfg.tbao.lyuan.R.string.refund_desc_ali)


        AppPointUtil.p3(LibAppLogType.P3028)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            // The event is posted before finishing, so listeners receive it even though this
            // screen closes right away.
            LiveDataBus.get().with("back_to_home_page").postValue(RefundMessage(true, 0))
            ActivityUtils.finishActivity(this)
        }

        findViewById<TextView>(R.id.close_button).setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3076)

            LiveDataBus.get().with("back_to_home_page").postValue(RefundMessage(true, 1))
            ActivityUtils.finishActivity(this)
        }

    }

    override fun processLogic() {
    }

}
