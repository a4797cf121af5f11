package com.alnobex.nuai.ui.index4.withdrawal

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.ui.index4.MoneyRobot
import com.alnobex.nuai.ui.index4.setting.accountsecurity.alipaybind.AlipayBindActivity
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WithdrawalActivityTest {
    private fun bind(screen: WithdrawalActivity) {
        screen.findViewById<View>(R.id.ll_account_group).performClick()
        AppRobot.waitUntil { screen.window.decorView.findViewById<View>(R.id.button_bind) != null }
        screen.window.decorView.findViewById<EditText>(R.id.et_zfb_number).setText("pay@example.com")
        screen.window.decorView.findViewById<EditText>(R.id.et_zfb_name).setText("李四")
        screen.window.decorView.findViewById<View>(R.id.button_bind).performClick()
        AppRobot.waitUntil { screen.findViewById<TextView>(R.id.ali_info_tv).text == "pay@example.com 李四" }
    }

    @Test
    fun alipayAccountBinds() {
        MoneyRobot.signIn()
        bind(AppRobot.launch(WithdrawalActivity::class.java))
        val info = AppRobot.launch(AlipayBindActivity::class.java)
        AppRobot.waitUntil { info.findViewById<TextView>(R.id.btn_submit).text == "更换绑定" }
        assertEquals("pay@example.com", info.findViewById<EditText>(R.id.et_account).text.toString())
    }

    @Test
    fun belowMinimumRefusedValidOneRecordedAndListed() {
        MoneyRobot.signIn()
        MoneyRobot.paidOrder("app-api/pay/gold/list", "gold")
        val screen = AppRobot.launch(WithdrawalActivity::class.java)
        AppRobot.waitUntil { screen.findViewById<TextView>(R.id.tv_money).text == "300" }
        bind(screen)
        val amount = screen.findViewById<EditText>(R.id.et_money_content)
        amount.setText("5")
        screen.findViewById<View>(R.id.btn_submit).performClick()
        AppRobot.waitUntil { AppRobot.screen(screen).contains("最低提现金额10元") }
        assertEquals("300", screen.findViewById<TextView>(R.id.tv_money).text)

        amount.setText("50")
        screen.findViewById<View>(R.id.btn_submit).performClick()
        AppRobot.waitUntil { screen.findViewById<TextView>(R.id.tv_money).text == "250" }
        screen.findViewById<View>(R.id.tv_right).performClick()
        val records = AppRobot.follow(screen)
        AppRobot.waitUntil { AppRobot.idle(200).let { AppRobot.screen(records).contains("-50金币") } }
    }
}
