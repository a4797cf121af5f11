package com.alnobex.nuai.ui.index3

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.backend.HomeData
import com.alnobex.backend.MessageRoutes
import com.alnobex.backend.TestMembers
import com.alnobex.nuai.section.chat.activity.set.ChatSetActivity
import com.alnobex.nuai.ui.index4.report.ReportActivity
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.alnobex.nuai.imcall.base.EaseCallType
import com.alnobex.nuai.imcall.utils.EaseMsgUtils
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.section.chat.activity.ChatActivity
import com.alnobex.nuai.section.conversation.ConversationListFragment
import com.alnobex.nuai.ui.index3.MsgRobot.conversations
import com.alnobex.nuai.ui.index3.MsgRobot.member
import com.alnobex.nuai.ui.index3.MsgRobot.rowView
import com.alnobex.nuai.ui.index3.MsgRobot.rows
import com.alnobex.nuai.ui.index3.MsgRobot.write
import com.alnobex.nuai.ui.index3.MsgRobot.messages
import com.alnobex.nuai.ui.index3.MsgRobot.send
import com.alnobex.nuai.ui.index3.MsgRobot.signIn
import com.alnobex.nuai.ui.index3.MsgRobot.waitFor
import com.alnobex.nuai.ui.index4.authenticationcenter.realperson2.RealPersonActivity
import com.alnobex.nuai.ui.index4.vip.VipActivity
import com.alnobex.nuai.ui.main.MainActivity
import com.klfg.tbao.lyuan.R
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMTextMessageBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The messages tab and the chat on the local IM stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    @Test
    fun aVerifiedWomanWritesTheManReadsAndAnswers() {
        val man = member(1, vip = 1, nickname = "阿南")
        val woman = member(0, realStatus = 1, nickname = "阿北")
        signIn(woman)
        val chat = AppRobot.launch(ChatActivity::class.java, Intent().putExtra("conversationId", man.id).putExtra("chatType", 1))
        send(chat, "")
        assertEquals(0, messages(chat))
        send(chat, "你好")
        assertEquals(1, messages(chat))

        signIn(man)
        val main = MsgRobot.messagesTab()
        val inbox = conversations(main)
        waitFor { inbox.conversationListLayout.getListAdapter().data.isNotEmpty() }
        val row = inbox.conversationListLayout.getListAdapter().data.indexOfFirst { (it.info as EMConversation).conversationId() == woman.id }
        val c = inbox.conversationListLayout.getItem(row).info as EMConversation
        assertEquals(1, c.unreadMsgCount)
        assertEquals("你好", (c.lastMessage.body as EMTextMessageBody).message)
        inbox.onItemClick(null, row)
        val answer = AppRobot.follow(main)
        waitFor { messages(answer) == 1 }
        send(answer, "你好呀")
        assertEquals(2, messages(answer))

        signIn(woman)
        val again = AppRobot.launch(ChatActivity::class.java, Intent().putExtra("conversationId", man.id).putExtra("chatType", 1))
        waitFor { messages(again) == 2 }
        assertTrue(AppRobot.screen(again).contains("你好呀"))
    }

    @Test
    fun aManChatsFromAWomansProfileOnTheHomeListWithAChatCard() {
        val city = HomeData.city()
        val her = HomeData.member("小月", 0, city)
        val him = HomeData.member("阿强", 1, city)
        MessageRoutes.grant(him.id.toLong(), 0, 1, 0)
        signIn(MsgRobot.Member(him.id, him.token, 1, 0))
        val main = HomeData.home(him, 1, city)
        val hot = HomeData.lists(main)["hot"]!!
        waitFor { HomeData.names(hot) == listOf("小月") }
        val list = hot.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val profile = AppRobot.follow(main)
        waitFor { "小月" in AppRobot.screen(profile) }
        profile.findViewById<View>(R.id.btn_chat).performClick()
        val chat = AppRobot.follow(profile)
        assertTrue(chat.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0) // no screenshots of a chat
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.consume_chat_card) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.consume_chat_card).performClick()
        send(chat, "你好")
        send(chat, "周末有空吗")
        assertEquals(2, messages(chat))

        signIn(MsgRobot.Member(her.id, her.token, 0, 0))
        val inbox = conversations(MsgRobot.messagesTab())
        waitFor { rows(inbox) == listOf(him.id to "周末有空吗") }
        assertEquals(2, EMClient.getInstance().chatManager().getConversation(him.id).unreadMsgCount)
    }

    @Test
    fun aConversationRowShowsTheNicknameOfAMemberNotSeenOnThisDevice() {
        val woman = member(0, realStatus = 1, nickname = "阿西")
        val man = member(1)
        write(woman, man, "你好")
        signIn(man)
        val list = conversations(MsgRobot.messagesTab())
        waitFor { rows(list).isNotEmpty() }
        waitFor { rowView(list, woman.id).findViewById<TextView>(R.id.name).text == "阿西" }
    }

    @Test
    fun pinMovesAConversationUpAndDeleteRemovesIt() {
        val woman = member(0, realStatus = 1)
        val first = member(1)
        val second = member(1)
        write(woman, first, "早")
        write(woman, second, "晚")
        val main = MsgRobot.messagesTab()
        val list = conversations(main)
        waitFor { rows(list).map { it.first } == listOf(second.id, first.id) }
        rowView(list, first.id).performLongClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_con_make_top, 0)
        waitFor { rows(list).map { it.first } == listOf(first.id, second.id) }
        rowView(list, first.id).performLongClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_con_cancel_top, 0)
        waitFor { rows(list).map { it.first } == listOf(second.id, first.id) }
        rowView(list, second.id).performLongClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_con_delete, 0)
        AppRobot.idle(100)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { rows(list) == listOf(first.id to "早") }
    }

    @Test
    fun aManWithoutVipOrCardsIsOfferedCardsOrVip() {
        val man = member(1)
        write(member(0, realStatus = 1), man, "在吗")
        signIn(man)
        val main = MsgRobot.messagesTab()
        val list = conversations(main)
        waitFor { rows(list).isNotEmpty() }
        list.onItemClick(null, 0)
        val chat = AppRobot.follow(main)
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.buy_vip) != null }
        assertEquals(-1, messages(chat))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buy_vip).performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(chat.application).nextStartedActivity.component!!.className)
    }

    @Test
    fun aWomanNotVerifiedIsSentToVerification() {
        val woman = member(0)
        write(member(1, vip = 1), woman, "你好")
        signIn(woman)
        val main = MsgRobot.messagesTab()
        val list = conversations(main)
        waitFor { rows(list).isNotEmpty() }
        list.onItemClick(null, 0)
        assertTrue(AppRobot.screen(main).contains("您未认证"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(RealPersonActivity::class.java.name, shadowOf(main.application).nextStartedActivity.component!!.className)
    }

    @Test
    fun chatSettingsPinMuteFollowReportClearAndBlock() {
        val man = member(1, vip = 1)
        val woman = member(0, realStatus = 1)
        signIn(woman)
        val chat = AppRobot.launch(ChatActivity::class.java, Intent().putExtra("conversationId", man.id).putExtra("chatType", 1))
        send(chat, "在吗")
        chat.findViewById<ViewGroup>(R.id.title_bar_message).getChildAt(2).performClick()
        val set = AppRobot.follow(chat)
        fun switch(id: Int) = set.findViewById<CompoundButton>(id)
        switch(R.id.sw_message1).performClick()
        assertTrue(EMClient.getInstance().chatManager().getConversation(man.id).extField.isNotEmpty())
        switch(R.id.sw_message2).performClick()
        // the profile answer sets the follow switch (and then asks for the block label): tap it after both
        waitFor { set.findViewById<android.widget.TextView>(R.id.tv_black).text.isNotEmpty() }
        switch(R.id.sw_message3).performClick()
        waitFor { TestMembers.call("app-api/member/user/getUserInfo", """{"userId":"${man.id}"}""", woman.token).asJsonObject["curUserFollowStatus"].asInt == 1 }
        set.findViewById<View>(R.id.ll_report).performClick()
        assertEquals(ReportActivity::class.java.name, shadowOf(set.application).nextStartedActivity.component!!.className)
        set.findViewById<View>(R.id.ll_clear).performClick()
        waitFor { set.window.decorView.findViewById<View>(R.id.tv_ok) != null }
        set.window.decorView.findViewById<View>(R.id.tv_ok).performClick()
        waitFor { EMClient.getInstance().chatManager().allConversations[man.id] == null }
        set.findViewById<View>(R.id.ll_black).performClick()
        waitFor { TestMembers.call("app-api/member/user/getSimpleUserInfo", """{"userId":"${man.id}"}""", woman.token).asJsonObject["isBlack"].asBoolean }
        val again = AppRobot.launch(ChatSetActivity::class.java, Intent().putExtra("toChatUsername", man.id))
        assertTrue(again.findViewById<CompoundButton>(R.id.sw_message2).isChecked)
        val blocked = AppRobot.launch(ChatActivity::class.java, Intent().putExtra("conversationId", man.id).putExtra("chatType", 1))
        waitFor { blocked.isFinishing }
    }

    @Test
    fun oneTapOnTheFollowSwitchUnfollowsAFollowedMember() {
        val man = member(1)
        val woman = member(0, realStatus = 1)
        TestMembers.call("app-api/member/user-follow/create", """{"followUid":"${man.id}"}""", woman.token)
        signIn(woman)
        val chat = AppRobot.launch(ChatActivity::class.java, Intent().putExtra("conversationId", man.id).putExtra("chatType", 1))
        chat.findViewById<ViewGroup>(R.id.title_bar_message).getChildAt(2).performClick()
        val set = AppRobot.follow(chat)
        waitFor { set.findViewById<TextView>(R.id.tv_black).text.isNotEmpty() }
        assertTrue(set.findViewById<CompoundButton>(R.id.sw_message3).isChecked)
        set.findViewById<CompoundButton>(R.id.sw_message3).performClick()
        waitFor { TestMembers.call("app-api/member/user/getUserInfo", """{"userId":"${man.id}"}""", woman.token).asJsonObject["curUserFollowStatus"].asInt == 0 }
    }

    @Test
    fun aCallsRecordShowsInTheChat() {
        val man = member(1, vip = 1)
        signIn(member(0, realStatus = 1))
        // the record a finished call leaves (the call itself needs Agora's media engine)
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("01:05", man.id).apply {
            setAttribute(EaseMsgUtils.CALL_MSG_TYPE, EaseMsgUtils.CALL_MSG_INFO)
            setAttribute(EaseMsgUtils.CALL_TYPE, EaseCallType.SINGLE_VIDEO_CALL.code)
        })
        val chat = AppRobot.launch(ChatActivity::class.java, Intent().putExtra("conversationId", man.id).putExtra("chatType", 1))
        waitFor { "[视频通话] 01:05" in AppRobot.screen(chat) }
    }
}
