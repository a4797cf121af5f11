package com.alnobex.nuai.ui.index4.personalcenter

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.backend.ProfileRoutes
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.section.chat.activity.ChatActivity
import com.alnobex.nuai.ui.index3.MsgRobot
import com.alnobex.nuai.ui.index4.personalcenter.Profiles.click
import com.hyphenate.chat.EMClient
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A gift paid in coins, and her album (members-only and burn-after-reading photos). */
@RunWith(RobolectricTestRunner::class)
class GiftAlbumTest {
    private lateinit var me: Profiles.Member
    private lateinit var her: Profiles.Member

    @Before
    fun members() {
        AppRobot.startServer()
        me = Profiles.member(1)
        her = Profiles.member(2)
        Profiles.signIn(me)
    }

    private fun started(screen: android.app.Activity) = shadowOf(screen.application).nextStartedActivity.component!!.className

    private fun coins(m: Profiles.Member) =
        Profiles.call("app-api/member/money-log/getMyMoney", m.token, emptyMap()).getAsJsonObject("data").get("gold").asString

    @Test
    fun givesAGiftWithCoinsAndIsSentToRechargeWithout() {
        ProfileRoutes.grant(me.id, 1, 0, 105) // a VIP, whose chat screen opens
        val screen = Profiles.open(her)
        click(screen, R.id.tv_gift)
        AppRobot.waitUntil { AppRobot.screen(screen).contains("玫瑰") && AppRobot.screen(screen).contains("105") }
        Profiles.item(null, R.id.gv, 0).performClick()
        Profiles.clickInDialog(R.id.ll_number)
        (shadowOf(screen.application).latestPopupWindow.contentView as ViewGroup).getChildAt(1).performClick()
        Profiles.clickInDialog(R.id.btn_submit)
        AppRobot.waitUntil { coins(her) == "100" }
        AppRobot.waitUntil { AppRobot.screen(screen).contains("5") && coins(me) == "5" }

        Profiles.clickInDialog(R.id.btn_submit)
        AppRobot.waitUntil { AppRobot.screen(screen).contains("金币不足，请先充值") }
        assertEquals("100", coins(her))
        Profiles.clickInDialog(R.id.tv_charge)
        assertEquals("com.alnobex.nuai.ui.index4.mymoney.MyMoneyActivity", started(screen))

        // the gift's message, in the chat and the messages list, and on her side once she signs in
        chat(her).let { AppRobot.waitUntil { AppRobot.screen(it).contains("玫瑰x10") } }
        assertEquals(her.id to "玫瑰x10", MsgRobot.rows(MsgRobot.conversations(MsgRobot.messagesTab())).first())
        Profiles.signIn(her)
        chat(me).let { AppRobot.waitUntil { AppRobot.screen(it).contains("玫瑰x10") } }
        assertEquals("10.00", EMClient.getInstance().chatManager().getConversation(me.id).lastMessage.getStringAttribute("price", null))
    }

    private fun chat(with: Profiles.Member) = AppRobot.launch(ChatActivity::class.java, Intent().putExtra("conversationId", with.id).putExtra("chatType", 1))

    @Test
    fun albumKeepsMembersOnlyPhotosForVipsAndBurnsAPhotoOnceSeen() {
        for ((type, status) in listOf(0 to 0, 1 to 0, 0 to 1)) {
            Profiles.call("app-api/member/user-photo/create", her.token, mapOf("photo" to "p$type$status.jpg", "type" to type, "status" to status))
        }
        val profile = Profiles.open(her)
        click(profile, R.id.tv_album)
        val album = AppRobot.follow(profile)
        AppRobot.waitUntil { AppRobot.idle(300); album.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 3 &&
            album.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl).state == com.scwang.smart.refresh.layout.constant.RefreshState.None }

        Profiles.item(album, R.id.recyclerView, 1).performClick()
        assertEquals("com.alnobex.nuai.ui.index4.vip.VipActivity", started(album))

        Profiles.item(album, R.id.recyclerView, 2).performClick()
        val viewer = AppRobot.follow(album)
        AppRobot.waitUntil { Profiles.item(album, R.id.recyclerView, 2).let { AppRobot.screen(album).contains("已焚毁") } }
        val again = AppRobot.launch(viewer.javaClass, viewer.intent)
        AppRobot.waitUntil { AppRobot.screen(again).contains("照片已焚毁") }

        Profiles.item(album, R.id.recyclerView, 0).performClick()
        assertEquals("com.luck.picture.lib.basic.PictureSelectorTransparentActivity", started(album))
    }
}
