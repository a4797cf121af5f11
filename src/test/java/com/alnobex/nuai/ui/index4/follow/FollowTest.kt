package com.alnobex.nuai.ui.index4.follow

import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.ui.index4.MeRobot
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FollowTest {
    @Test
    fun myListsShowWhomIFollowAndWhoFollowsMe() {
        AppRobot.startServer()
        val fan = MeRobot.member(1, "阿杰")
        val idol = MeRobot.member(1, "小林")
        val me = MeRobot.signIn(0)
        MeRobot.call("app-api/member/user-follow/create", """{"followUid":"${MeRobot.id(me)}"}""", fan)
        MeRobot.call("app-api/member/user-follow/create", """{"followUid":"${MeRobot.id(idol)}"}""", me)

        val tab = MeRobot.meTab()
        tab.requireView().findViewById<android.view.View>(R.id.follow_me_container).performClick()
        val followMe = AppRobot.follow(tab.requireActivity())
        MeRobot.waitFor { AppRobot.screen(followMe).contains("阿杰") }
        assertFalse(AppRobot.screen(followMe).contains("小林"))

        tab.requireView().findViewById<android.view.View>(R.id.follow_container).performClick()
        val followed = AppRobot.follow(tab.requireActivity())
        MeRobot.waitFor { AppRobot.screen(followed).contains("小林") }
        assertFalse(AppRobot.screen(followed).contains("阿杰"))
    }
}
