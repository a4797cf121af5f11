package com.alnobex.nuai.ui.index3

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.backend.MessageRoutes
import com.alnobex.backend.TestMembers
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.section.chat.activity.ChatActivity
import com.alnobex.nuai.section.conversation.ConversationListFragment
import com.alnobex.nuai.ui.main.MainActivity
import com.alnobex.nuai.ui.main.UserModel
import com.google.gson.JsonParser
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMTextMessageBody
import com.klfg.tbao.lyuan.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The messages area's test helpers: members made through the backend's device sign-in, signed in as the app's start leaves them. */
object MsgRobot {
    class Member(val id: String, val token: String, val gender: Int, val realStatus: Int, val vip: Int = 0)

    /** A new member (gender 1 man, 0 woman); VIP, cards and verification set through the backend's test hook. */
    fun member(gender: Int, realStatus: Int = 0, vip: Int = 0, cards: Int = 0, nickname: String? = null): Member {
        val body = """{"deviceId":"msg-${System.nanoTime()}","gender":$gender}""".toRequestBody("application/json".toMediaType())
        val data = OkHttpClient().newCall(Request.Builder().url(AppRobot.startServer() + "app-api/member/auth/deviceLogin").post(body).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject }
        val m = Member(data["userId"].asString, data["accessToken"].asString, gender, realStatus, vip)
        MessageRoutes.grant(m.id.toLong(), vip, cards, realStatus)
        nickname?.let { TestMembers.call("app-api/member/user/update-nickname", """{"nickname":"$it"}""", m.token) }
        return m
    }

    /** Signs the member in on this device: the session, the user model and the IM login, as SplashViewModel.imLogin does. */
    fun signIn(m: Member) {
        val app = MyApplication.getInstance()
        app.token = m.token
        app.userId = m.id
        app.user = UserModel().apply { id = m.id.toInt(); gender = m.gender; realStatus = m.realStatus; isVip = m.vip }
        app.initApp()
        imLogin(m.id)
    }

    /** The IM login of the member, after the previous one's logout. */
    fun imLogin(id: String) {
        EMClient.getInstance().logout(true, null)
        EMClient.getInstance().login(id, "123456", object : EMCallBack {
            override fun onSuccess() {}
            override fun onError(code: Int, error: String?) = error(error ?: "$code")
        })
    }

    fun waitFor(condition: () -> Boolean) = AppRobot.waitUntil { AppRobot.idle(20); condition() }

    /** The home screen with the messages tab (index 3) chosen. */
    fun messagesTab(): MainActivity {
        val main = AppRobot.launch(MainActivity::class.java)
        main.findViewById<RadioGroup>(R.id.rg_tab).check(R.id.rb_index3)
        AppRobot.idle(100)
        return main
    }

    fun fragment(activity: MainActivity, type: Class<out Fragment>): Fragment {
        fun all(fs: List<Fragment>): List<Fragment> = fs + fs.flatMap { if (it.isAdded) all(it.childFragmentManager.fragments) else emptyList() }
        waitFor { all(activity.supportFragmentManager.fragments).any { type.isInstance(it) && it.view != null } }
        return all(activity.supportFragmentManager.fragments).first { type.isInstance(it) }
    }

    /** Types the text into the chat's input and taps send. */
    fun send(chat: Activity, text: String) {
        waitFor { chat.findViewById<EditText>(R.id.et_sendmessage) != null }
        chat.findViewById<EditText>(R.id.et_sendmessage).setText(text)
        chat.findViewById<View>(R.id.btn_send).performClick()
    }

    /** The member writes the text to the other from a chat screen, opened as the profile's chat button opens it. */
    fun write(from: Member, to: Member, text: String) {
        signIn(from)
        val chat = AppRobot.launch(ChatActivity::class.java, Intent().putExtra("conversationId", to.id).putExtra("chatType", 1))
        send(chat, text)
        chat.finish()
    }

    fun conversations(main: MainActivity) = fragment(main, ConversationListFragment::class.java) as ConversationListFragment

    /** The conversation list's rows as (other member, last text), top first. */
    fun rows(list: ConversationListFragment) = list.conversationListLayout.getListAdapter().data.map {
        val c = it.info as EMConversation
        c.conversationId() to (c.lastMessage?.body as? EMTextMessageBody)?.message
    }

    /** The row's view (the list's header is position 0). */
    fun rowView(list: ConversationListFragment, otherId: String): View {
        val row = rows(list).indexOfFirst { it.first == otherId } + 1
        val rv = list.conversationListLayout.getRvConversationList()
        rv.scrollToPosition(row)
        waitFor { rv.findViewHolderForAdapterPosition(row) != null }
        return rv.findViewHolderForAdapterPosition(row)!!.itemView
    }

    fun messages(chat: Activity): Int = chat.findViewById<RecyclerView>(R.id.rv_message)?.adapter?.itemCount ?: -1
}
