package com.alnobex.nuai.ui.index4.mymoney

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.backend.MoneyRoutes
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.ui.index4.MoneyRobot
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyMoneyActivityTest {
    @Test
    fun unpaidRechargeAddsNoCoinsPaidOneDoes() {
        MoneyRobot.signIn()
        val money = AppRobot.launch(MyMoneyActivity::class.java)
        AppRobot.waitUntil { money.findViewById<TextView>(R.id.tv_gold).text == "0" }
        money.findViewById<View>(R.id.btn_recharge).performClick()
        val charge = { money.supportFragmentManager.findFragmentByTag("DialogChatCharge") as DialogChatCharge? }
        AppRobot.waitUntil { charge()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 }
        charge()!!.requireView().findViewById<View>(R.id.btn_submit).performClick()
        AppRobot.idle(100)
        val before = MoneyRoutes.lastOrder()
        (charge()!!.childFragmentManager.findFragmentByTag("DialogPay") as DialogPay).requireView().findViewById<View>(R.id.ll_alipay).performClick()
        AppRobot.waitUntil(30) { MoneyRoutes.lastOrder() != before && MoneyRobot.toast() != null }
        assertEquals("支付失败", MoneyRobot.toast())

        MoneyRoutes.pay(MoneyRoutes.lastOrder())
        val again = AppRobot.launch(MyMoneyActivity::class.java)
        AppRobot.waitUntil { again.findViewById<TextView>(R.id.tv_gold).text == "60" }
    }
}
