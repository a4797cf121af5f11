package com.alnobex.nuai.ui.index4.personalcenter

import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.ui.index4.personalcenter.Profiles.click
import com.alnobex.nuai.ui.index4.personalcenter.Profiles.clickInDialog
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PersonalCenterActivityTest {
    private lateinit var me: Profiles.Member
    private lateinit var her: Profiles.Member

    @Before
    fun members() {
        AppRobot.startServer()
        me = Profiles.member(1)
        her = Profiles.member(2, "nickname" to "小雨")
        Profiles.signIn(me)
    }

    @Test
    fun viewsAProfileAndFollowsThenUnfollows() {
        val screen = Profiles.open(her)
        assertTrue(AppRobot.screen(screen), AppRobot.screen(screen).contains("小雨"))
        click(screen, R.id.tv_follow)
        AppRobot.waitUntil { AppRobot.screen(screen).contains("已关注") }
        click(screen, R.id.tv_follow)
        AppRobot.waitUntil { !AppRobot.screen(screen).contains("已关注") }
    }

    @Test
    fun blocksAndUnblocksFromTheMoreMenu() {
        val screen = Profiles.open(her)
        click(screen, R.id.tv_more)
        AppRobot.waitUntil { AppRobot.screen(screen).contains("拉黑") }
        clickInDialog(R.id.block_group)
        AppRobot.waitUntil { Profiles.call("app-api/member/user-black/inBlackList", me.token, mapOf("blackUid" to her.id)).get("data").asBoolean }
        // One blacklist: the settings screen's list shows her too.
        assertTrue(Profiles.call("app-api/member/user-black/page", me.token, emptyMap()).toString().contains("\"blackUid\":${her.id}"))
        click(screen, R.id.tv_more)
        AppRobot.waitUntil { AppRobot.screen(screen).contains("取消拉黑") }
        clickInDialog(R.id.block_group)
        AppRobot.waitUntil { !Profiles.call("app-api/member/user-black/inBlackList", me.token, mapOf("blackUid" to her.id)).get("data").asBoolean }
    }

    @Test
    fun showsHerGuardiansWithTheirDaysAndOpensOnesProfile() {
        val him = Profiles.member(1, "nickname" to "阿杰")
        Profiles.call("api/usercenter/addguard", him.token, mapOf("user_id" to her.id))
        com.alnobex.backend.SettingsRoutes.rows("guard").map { it.asJsonObject }.single { it["from"].asString == him.id }
            .addProperty("at", System.currentTimeMillis() - 3 * 86_400_000L) // he has guarded her for three days
        val profile = Profiles.open(her)
        click(profile, R.id.tv_shouhu)
        val list = AppRobot.follow(profile)
        AppRobot.waitUntil { AppRobot.screen(list).contains("阿杰") }
        assertEquals("3", Profiles.item(list, R.id.recyclerView, 0).findViewById<android.widget.TextView>(R.id.tv_shou_hu_day).text.toString())
        Profiles.item(list, R.id.recyclerView, 0).performClick()
        assertTrue(shadowOf(list.application).nextStartedActivity.getStringExtra("user_im_id") == him.id)
    }
}

@RunWith(RobolectricTestRunner::class)
class PersonalCenterVipTest {
    @Test
    fun heartAndWechatAreRefusedWithoutVipAndAllowedWithIt() {
        AppRobot.startServer()
        val me = Profiles.member(1)
        val her = Profiles.member(2, "wechatAccount" to "rain_88")
        Profiles.signIn(me)
        val screen = Profiles.open(her)
        click(screen, R.id.tv_like)
        AppRobot.waitUntil { AppRobot.screen(screen).contains("开通会员后才能心动") }
        click(screen, R.id.tv_wechat)
        AppRobot.waitUntil { AppRobot.screen(screen).contains("聊天卡不足") }

        com.alnobex.backend.ProfileRoutes.grant(me.id, 1, 0, 0)
        val vip = Profiles.open(her)
        click(vip, R.id.tv_like)
        AppRobot.waitUntil { AppRobot.screen(vip).contains("已心动 1") }
        click(vip, R.id.tv_wechat)
        AppRobot.waitUntil { AppRobot.screen(vip).contains("微信：rain_88") }
    }
}
