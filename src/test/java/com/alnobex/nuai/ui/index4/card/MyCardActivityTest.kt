package com.alnobex.nuai.ui.index4.card

import android.view.View
import android.widget.TextView
import com.alnobex.backend.MoneyRoutes
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.ui.index4.MoneyRobot
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MyCardActivityTest {
    @Test
    fun unpaidCardOrderGrantsNothingPaidOrderAddsCards() {
        MoneyRobot.signIn()
        val cards = AppRobot.launch(MyCardActivity::class.java)
        AppRobot.waitUntil { cards.findViewById<TextView>(R.id.chat_card_num).text == "(余量0)" }
        cards.findViewById<View>(R.id.buy_chat_card).performClick()
        AppRobot.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.chat_card_recycler) != null }
        val before = MoneyRoutes.lastOrder()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buy_chat_card).performClick()
        AppRobot.waitUntil(30) { MoneyRoutes.lastOrder() != before && MoneyRobot.toast() != null }
        assertEquals("支付失败", MoneyRobot.toast())

        MoneyRoutes.pay(MoneyRoutes.lastOrder())
        val again = AppRobot.launch(MyCardActivity::class.java)
        AppRobot.waitUntil { again.findViewById<TextView>(R.id.chat_card_num).text == "(余量20)" }
    }
}
