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
        val token = MeRobot.signIn(0)
        MeRobot.call("app-api/member/user/update-nickname", """{"nickname":"小雨"}""", token)
        val myId = MeRobot.call("app-api/member/user/getMyInfo", token = token)["data"].asJsonObject["id"].asString
        MeRobot.call("app-api/member/user-follow/create", """{"followUid":"$myId"}""", fan)

        val tab = MeRobot.meTab()
        AppRobot.waitUntil { MeRobot.text(tab, R.id.tv_nickname) == "小雨" && MeRobot.text(tab, R.id.follow_me_account) == "1" }
        assertEquals("0", MeRobot.text(tab, R.id.follow_account))
        assertEquals("未认证", MeRobot.text(tab, R.id.real_status))
    }
}
