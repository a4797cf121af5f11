package com.alnobex.nuai.ui.index4.authenticationcenter

import android.view.View
import androidx.fragment.app.Fragment
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.ui.index4.MeRobot
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RealPersonTest {
    /** Opens the verification from the me tab and runs the face scan until the screen shows what is awaited. */
    private fun verify(gender: Int, awaited: () -> Boolean): Pair<Fragment, String> {
        AppRobot.startServer()
        val token = MeRobot.signIn(gender)
        val tab = MeRobot.meTab()
        tab.requireView().findViewById<View>(R.id.cl_renzhen).performClick()
        val real = AppRobot.follow(tab.requireActivity())
        real.findViewById<View>(R.id.btn_submit).performClick()
        MeRobot.waitFor { awaited() || AppRobot.screen(real).contains("认证通过") }
        return tab to MeRobot.call("app-api/member/user/getMyInfo", token = token)["data"].asJsonObject["realStatus"].asString
    }

    @Test
    fun aWomanVerifiesAndHerSummaryShowsIt() {
        val (tab, status) = verify(0) { false }
        assertEquals("1", status)
        MeRobot.waitFor { MeRobot.text(tab, R.id.real_status) == "已认证" }
    }

    @Test
    fun aManIsRefused() {
        assertEquals("0", verify(1) { ShadowToast.getTextOfLatestToast() == "非女性用户" }.second)
    }
}
