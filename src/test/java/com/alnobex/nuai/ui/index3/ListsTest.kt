package com.alnobex.nuai.ui.index3

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alnobex.backend.MessageRoutes
import com.alnobex.backend.TestMembers
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.ui.index3.MsgRobot.conversations
import com.alnobex.nuai.ui.index3.MsgRobot.member
import com.alnobex.nuai.ui.index3.MsgRobot.messagesTab
import com.alnobex.nuai.ui.index3.MsgRobot.signIn
import com.alnobex.nuai.ui.index3.MsgRobot.waitFor
import com.alnobex.nuai.ui.index3.called.CalledFragment
import com.alnobex.nuai.ui.index3.friend.FriendFragment
import com.alnobex.nuai.ui.main.MainActivity
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lists behind the messages tab: notices, sign-up notices, visitors, friends, calls. */
@RunWith(RobolectricTestRunner::class)
class ListsTest {
    /** Taps the entry of the list's header and returns the screen it opens, once it shows the text. */
    private fun open(main: MainActivity, entry: Int, text: String): android.app.Activity {
        conversations(main).requireView().findViewById<View>(entry).performClick()
        val screen = AppRobot.follow(main)
        waitFor { text in AppRobot.screen(screen) }
        return screen
    }

    private fun page(main: MainActivity, index: Int) {
        MsgRobot.fragment(main, Index3Fragment::class.java).requireView().findViewById<ViewPager2>(R.id.view_pager2).currentItem = index
    }

    /** The unread count on the list's header entry, or "" while it is hidden. */
    private fun badge(main: MainActivity, id: Int) = conversations(main).requireView().findViewById<TextView>(id)
        .let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    @Test
    fun systemNoticesCountUntilTheListHasShownThem() {
        val m = member(1)
        MessageRoutes.notice(m.id.toLong(), "头像审核", "您的头像已通过审核")
        signIn(m)
        val main = messagesTab()
        waitFor { badge(main, R.id.tv_unread_number) == "1" }
        open(main, R.id.ll_notify, "您的头像已通过审核")
        waitFor { badge(main, R.id.tv_unread_number) == "" }
    }

    @Test
    fun signUpsToHerEventDynamicAreCountedListedAndOpenIt() {
        val her = member(0, realStatus = 1)
        val dynamic = TestMembers.call("app-api/member/dongtai/create",
            """{"activityFlag":1,"releaseDate":"2030-01-01","content":"周末爬山"}""", her.token).asInt
        val joiner = member(1, nickname = "报名的人")
        TestMembers.call("app-api/member/activity-person/create", """{"activityId":"$dynamic"}""", joiner.token)
        signIn(her)
        val main = messagesTab()
        waitFor { badge(main, R.id.notice_unread_number) == "1" }
        val notices = open(main, R.id.ll_enroll_notice, "报名的人")
        waitFor { badge(main, R.id.notice_unread_number) == "" }
        val list = notices.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = AppRobot.follow(notices)
        waitFor { "周末爬山" in AppRobot.screen(detail) }
    }

    @Test
    fun visitorsAreBlurredForAManWithoutVip() {
        val man = member(1)
        val visitor = member(0, nickname = "来访者")
        TestMembers.call("app-api/member/user/getUserInfo", """{"userId":"${man.id}"}""", visitor.token)
        signIn(man)
        val screen = open(messagesTab(), R.id.ll_view_me, "***")
        assertFalse(AppRobot.screen(screen).contains("来访者"))

        val vip = member(1, vip = 1)
        TestMembers.call("app-api/member/user/getUserInfo", """{"userId":"${vip.id}"}""", visitor.token)
        signIn(vip)
        open(messagesTab(), R.id.ll_view_me, "来访者")
    }

    @Test
    fun friendsAreTheMutualFollows() {
        val me = member(1)
        val friend = member(0, nickname = "好友甲")
        val fan = member(0, nickname = "粉丝乙")
        TestMembers.call("app-api/member/user-follow/create", """{"followUid":"${friend.id}"}""", me.token)
        TestMembers.call("app-api/member/user-follow/create", """{"followUid":"${me.id}"}""", friend.token)
        TestMembers.call("app-api/member/user-follow/create", """{"followUid":"${me.id}"}""", fan.token)
        signIn(me)
        val main = messagesTab()
        page(main, 1)
        val friends = MsgRobot.fragment(main, FriendFragment::class.java) as FriendFragment
        waitFor { friends.adapter!!.data.isNotEmpty() }
        assertEquals(listOf("好友甲"), friends.adapter!!.data.map { it.nickname })
    }

    @Test
    fun theCallHistoryListsTheCallsHeldAndARowOpensTheOtherMember() {
        val me = member(1)
        val other = member(0, nickname = "通话对象")
        MessageRoutes.call(other.id.toLong(), me.id.toLong(), "语音通话 01:05")
        signIn(me)
        val main = messagesTab()
        page(main, 2)
        val calls = MsgRobot.fragment(main, CalledFragment::class.java) as CalledFragment
        waitFor { calls.adapter!!.data.isNotEmpty() }
        assertEquals("通话对象" to "语音通话 01:05", calls.adapter!!.data[0].let { it.nickname to it.desc })
        val list = calls.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(other.id, AppRobot.follow(main).intent.getStringExtra("user_im_id"))
    }
}
