package com.alnobex.nuai.ui.index4.vip

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.backend.SettingsRoutes
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.ui.index4.MoneyRobot
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipHistoryActivityTest {
    @Test
    fun paidOrderListedAndRefundRequestRecorded() {
        MoneyRobot.signIn()
        val order = MoneyRobot.paidOrder("app-api/pay/goods/list", "vip")
        val history = AppRobot.launch(VipHistoryActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.list_history)
        AppRobot.waitUntil { list.childCount == 1 }
        assertTrue(AppRobot.screen(history).contains("年度"))
        list.getChildAt(0).findViewById<View>(R.id.click_item).performClick()
        AppRobot.waitUntil { history.window.decorView.findViewById<View>(R.id.online_refund) != null }
        history.window.decorView.findViewById<View>(R.id.online_refund).performClick()

        val refund = AppRobot.follow(history)
        refund.findViewById<EditText>(R.id.user_name).setText("张三")
        refund.findViewById<EditText>(R.id.user_phone).setText("13800001111")
        refund.findViewById<View>(R.id.submit_button).performClick()
        AppRobot.waitUntil { refund.isFinishing }
        // The reason shown by default is sent without the spinner being opened.
        assertEquals("七天无理由退款", SettingsRoutes.rows("order").map { it.asJsonObject }.single { it["id"].asString == order }["refundReason"].asString)
        assertTrue(AppRobot.screen(AppRobot.follow(refund)).contains("退款申请已提交"))

        val again = AppRobot.launch(VipHistoryActivity::class.java)
        AppRobot.waitUntil { AppRobot.screen(again).contains("退款申请中") }
    }
}
