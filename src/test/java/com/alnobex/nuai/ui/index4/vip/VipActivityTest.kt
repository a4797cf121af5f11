package com.alnobex.nuai.ui.index4.vip

import android.view.View
import com.alnobex.mylibrary.widget.SmoothCheckBox
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.ui.index4.MoneyRobot
import com.alnobex.backend.MoneyRoutes
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VipActivityTest {
    @Test
    fun agreementRequiredUnpaidOrderGrantsNothingPaidOrderMakesVip() {
        MoneyRobot.signIn()
        val vip = AppRobot.launch(VipActivity::class.java)
        AppRobot.waitUntil { vip.viewModel.vipItems.value != null && vip.viewModel.userBean.value != null }
        assertEquals(0, vip.viewModel.userBean.value!!.isVip)

        vip.findViewById<View>(R.id.btn_submit).performClick()
        AppRobot.waitUntil { AppRobot.screen(vip).contains("请先同意会员协议") }
        assertNull(vip.viewModel.payOrderId.value)

        vip.findViewById<View>(R.id.vip_a_text).performClick()
        assertTrue(vip.findViewById<SmoothCheckBox>(R.id.vip_a_checkbox).isChecked)
        vip.findViewById<View>(R.id.btn_submit).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submit_btn).performClick()
        AppRobot.waitUntil { ShadowDialog.getLatestDialog().findViewById<View>(R.id.pay_btn) != null }
        val rule = ShadowDialog.getLatestDialog()
        AppRobot.idle(4500)
        rule.findViewById<View>(R.id.pay_btn).performClick()
        AppRobot.waitUntil(30) { MoneyRobot.toast() == "支付失败" || MoneyRobot.toast() == "支付取消" }
        val order = vip.viewModel.payOrderId.value!!
        vip.viewModel.getMyUserInfo()
        AppRobot.waitUntil { vip.viewModel.userBean.value!!.isVip == 0 }

        MoneyRoutes.pay(order)
        val again = AppRobot.launch(VipActivity::class.java)
        AppRobot.waitUntil { again.viewModel.userBean.value?.isVip == 1 }
        assertTrue(AppRobot.screen(again).contains("会员有效期至"))
    }
}
