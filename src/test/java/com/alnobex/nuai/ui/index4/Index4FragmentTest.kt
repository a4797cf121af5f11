package com.alnobex.nuai.ui.index4

import com.alnobex.nuai.AppRobot
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Index4FragmentTest {
    @Test
    fun mySummaryShowsMyNameAndWhoFollowsMe() {
        AppRobot.startServer()
        val fan = MeRobot.signIn(1)
        val token = MeRobot.member(0, "小雨")
        MeRobot.call("app-api/member/user-follow/create", """{"followUid":"${MeRobot.id(token)}"}""", fan)

        val tab = MeRobot.meTab()
        AppRobot.waitUntil { MeRobot.text(tab, R.id.tv_nickname) == "小雨" && MeRobot.text(tab, R.id.follow_me_account) == "1" }
        assertEquals("0", MeRobot.text(tab, R.id.follow_account))
        assertEquals("未认证", MeRobot.text(tab, R.id.real_status))
    }

    @Test
    fun serviceEntryShowsTheAgentOnDuty() {
        AppRobot.startServer()
        MeRobot.signIn(0)
        val tab = MeRobot.meTab()
        tab.requireView().findViewById<android.view.View>(R.id.cl_service).performClick()
        MeRobot.waitFor { "客服微信：kefu01" in AppRobot.screen(tab.requireActivity()) }
    }
}
