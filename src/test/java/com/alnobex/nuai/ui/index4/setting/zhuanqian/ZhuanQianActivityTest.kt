package com.alnobex.nuai.ui.index4.setting.zhuanqian

import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.ui.index4.MoneyRobot
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZhuanQianActivityTest {
    @Test
    fun chatPricesOffered() {
        MoneyRobot.signIn()
        val prices = AppRobot.launch(ZhuanQianActivity::class.java)
        val answered = System.currentTimeMillis() + 2000
        AppRobot.waitUntil { System.currentTimeMillis() > answered }
        prices.findViewById<View>(R.id.ll_message1).performClick()
        AppRobot.waitUntil { pick(prices) != null }
        val wheel = pick(prices)!!
        assertEquals(listOf("10金币/分钟", "30金币/分钟(魅力等级3级可选)"), wheel.displayedValues.toList())
        wheel.value = 1
        prices.window.decorView.findViewById<View>(R.id.tv_ok).performClick()
        assertEquals("30金币/分钟(魅力等级3级可选)", prices.findViewById<TextView>(R.id.tv_message1).text)
    }

    private fun pick(screen: ZhuanQianActivity): NumberPicker? {
        val box = screen.window.decorView.findViewById<android.view.ViewGroup>(R.id.box_wheels) ?: return null
        return (box.getChildAt(0) as? NumberPicker)?.takeIf { it.displayedValues != null }
    }
}
