package com.alnobex.nuai.ui.index3

import android.content.Intent
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.section.chat.activity.ChatActivity
import com.alnobex.nuai.section.conversation.ConversationListFragment
import com.alnobex.nuai.ui.index3.MsgRobot.member
import com.alnobex.nuai.ui.index3.MsgRobot.messages
import com.alnobex.nuai.ui.index3.MsgRobot.send
import com.alnobex.nuai.ui.index3.MsgRobot.signIn
import com.alnobex.nuai.ui.index3.MsgRobot.waitFor
import com.alnobex.nuai.ui.main.MainActivity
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
    private fun list(main: MainActivity) = MsgRobot.fragment(main, ConversationListFragment::class.java) as ConversationListFragment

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
        val conversations = list(main)
        waitFor { conversations.conversationListLayout.getListAdapter().data.isNotEmpty() }
        val row = conversations.conversationListLayout.getListAdapter().data.indexOfFirst { (it.info as EMConversation).conversationId() == woman.id }
        val c = conversations.conversationListLayout.getItem(row).info as EMConversation
        assertEquals(1, c.unreadMsgCount)
        assertEquals("你好", (c.lastMessage.body as EMTextMessageBody).message)
        conversations.onItemClick(null, row)
        val answer = AppRobot.follow(main)
        waitFor { messages(answer) == 1 }
        send(answer, "你好呀")
        assertEquals(2, messages(answer))

        signIn(woman)
        val again = AppRobot.launch(ChatActivity::class.java, Intent().putExtra("conversationId", man.id).putExtra("chatType", 1))
        waitFor { messages(again) == 2 }
        assertTrue(AppRobot.screen(again).contains("你好呀"))
    }
}
