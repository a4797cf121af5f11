package com.alnobex.nuai.ui.index1

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alnobex.backend.DynamicRoutes
import com.alnobex.backend.TestMembers
import com.alnobex.mylibrary.webview.WebViewActivity
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.index1.api.DynamicListBean
import com.alnobex.nuai.ui.index1.dynamic.DynamicDetailActivity
import com.alnobex.nuai.ui.index1.dynamic.fragment.comment.DynamicCommentAdapter
import com.alnobex.nuai.ui.index1.dynamic.fragment.comment.FirstNode
import com.alnobex.nuai.ui.index1.dynamic.fragment.comment.SecondNode
import com.alnobex.nuai.ui.index1.dynamic.like.LikeListApi
import com.alnobex.nuai.ui.index1.publish.PublishActivity
import com.alnobex.nuai.ui.index1.hot.hottopic.detail.TopicDetailActivity
import com.alnobex.nuai.ui.index4.follow.LikeDynamicActivity
import com.alnobex.nuai.ui.index4.mydynamic.MyDynamicActivity
import com.alnobex.nuai.ui.main.MainActivity
import com.alnobex.nuai.widget.player.PlayerActivity
import com.alnobex.nuai.ui.main.UserModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.klfg.tbao.lyuan.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The dynamics tab (jobs 22-33): feeds, likes, detail, comments, sign-up, publish, delete, my / liked dynamics, topics, likers, video. */
@RunWith(RobolectricTestRunner::class)
class DynamicsTest {

    @Before
    fun server() {
        AppRobot.startServer()
    }

    @Test
    fun feedShowsAllSameCityAndFollowed() {
        post(member("13880000001", 0), "feed-woman", """"city":"feed-city",""")
        val man = member("13880000002", 1)
        post(man, "feed-man")
        val manId = TestMembers.call("app-api/member/user/getMyInfo", "{}", man).asJsonObject["id"].asString
        member("13880000003", 1)
        TestMembers.call("app-api/member/user/update", """{"curCity":"feed-city"}""", TestMembers.token("13880000003"))
        TestMembers.call("app-api/member/user-follow/create", """{"followUid":"$manId"}""", TestMembers.token("13880000003"))
        val main = dynamicsTab(signIn("13880000003", 1))
        until { "feed-woman" in contents(page(main, 0)) && "feed-man" in contents(page(main, 0)) }
        val pager = tab(main)!!.findViewById<ViewPager2>(R.id.view_pager2)
        pager.currentItem = 1 // 同城
        until { contents(page(main, 1)).contains("feed-woman") && !contents(page(main, 1)).contains("feed-man") }
        pager.currentItem = 2 // 关注
        until { contents(page(main, 2)).contains("feed-man") && !contents(page(main, 2)).contains("feed-woman") }
    }

    @Test
    fun followedFeedLoadsItsNextPage() {
        val author = member("13880000141", 0)
        (1..11).forEach { post(author, "follow-page-$it") }
        val authorId = TestMembers.call("app-api/member/user/getMyInfo", "{}", author).asJsonObject["id"].asString
        member("13880000142", 1)
        TestMembers.call("app-api/member/user-follow/create", """{"followUid":"$authorId"}""", TestMembers.token("13880000142"))
        val main = dynamicsTab(signIn("13880000142", 1))
        tab(main)!!.findViewById<ViewPager2>(R.id.view_pager2).currentItem = 2 // 关注
        until { contents(page(main, 2)).size == 10 }
        val srl = page(main, 2).findViewById<SmartRefreshLayout>(R.id.srl) // the pull-up that loads more, as the layout calls it
        (SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }.get(srl) as OnLoadMoreListener).onLoadMore(srl)
        until { contents(page(main, 2)).size == 11 }
    }

    @Test
    fun likeChangesTheCount() {
        val id = post(member("13880000011", 0), "like-me")
        val main = dynamicsTab(signIn("13880000012", 1))
        val list = page(main, 0).findViewById<RecyclerView>(R.id.recyclerView)
        val row = rowOf(list, id)
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.ll_like).performClick()
        until { item(list, row).goodnum == 1 && item(list, row).curUserGood == 1 }
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.ll_like).performClick()
        until { item(list, row).goodnum == 0 }
    }

    @Test
    fun detailOpensFromTheFeed() {
        val id = post(member("13880000021", 0), "detail-text")
        val detail = openDetail(signIn("13880000022", 1), id)
        until { "detail-text" in AppRobot.screen(detail) }
    }

    @Test
    fun commentNeedsVipForMenAndWomenComment() {
        val id = post(member("13880000031", 1), "comment-me")
        val man = openDetail(signIn("13880000032", 1), id)
        until { "comment-me" in AppRobot.screen(man) }
        man.findViewById<View>(R.id.ll_comment_bottom).performClick()
        until { man.findViewById<View?>(R.id.tv_ok) != null } // the no-VIP dialog
        assertFalse(ShadowDialog.getShownDialogs().any { it.findViewById<View?>(R.id.tv_send) != null })

        val woman = openDetail(signIn("13880000033", 0), id)
        until { "comment-me" in AppRobot.screen(woman) }
        woman.findViewById<View>(R.id.ll_comment_bottom).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_content).setText("nice one")
        dialog.findViewById<View>(R.id.tv_send).performClick()
        until { "nice one" in AppRobot.screen(woman) }
    }

    @Test
    fun signUpToAnEventDynamic() {
        val id = post(member("13880000041", 0), "event", """"activityFlag":1,"releaseDate":"2030-01-01",""")
        val detail = openDetail(signIn("13880000042", 1), id, current = 1)
        // the bar is laid out visible; its text is set once the post (and its date) has loaded
        until { detail.findViewById<View>(R.id.ll_enroll_bottom).visibility == View.VISIBLE && AppRobot.screen(detail).contains("参与报名") }
        detail.findViewById<View>(R.id.ll_enroll_send).performClick()
        until { AppRobot.screen(detail).contains("已报名") }
        assertEquals(1, TestMembers.call("app-api/member/dongtai/get", """{"id":"$id"}""", MyApplication.getInstance().token).asJsonObject["activityNum"].asInt)
    }

    @Test
    fun publishRefusesEmptyTextThenPosts() {
        val main = dynamicsTab(signIn("13880000051", 0))
        main.findViewById<View>(R.id.iv_publish).performClick()
        val publish = AppRobot.follow(main) as PublishActivity
        publish.findViewById<View>(R.id.btn_submit).performClick()
        assertFalse(publish.isFinishing)
        System.setProperty("app.places", "publish-square,publish-city,d,30.2,120.1")
        publish.findViewById<View>(R.id.ll_add_location).performClick()
        val search = AppRobot.follow(publish)
        search.findViewById<EditText>(R.id.et_search_content).setText("publish-sq")
        search.findViewById<View>(R.id.tv_search).performClick()
        val places = search.findViewById<RecyclerView>(R.id.mRecyclerView)
        until { places.findViewHolderForAdapterPosition(0) != null }
        places.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(search.isFinishing)
        shadowOf(publish).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        publish.findViewById<EditText>(R.id.et_content).setText("published-here")
        publish.findViewById<View>(R.id.btn_submit).performClick()
        until { publish.isFinishing }
        val mine = TestMembers.call("app-api/member/dongtai/minePage", "{}", MyApplication.getInstance().token)
        assertTrue("published-here" in mine.toString() && "publish-city" in mine.toString())
    }

    @Test
    fun ownerDeletesADynamicAndItLeavesTheFeed() {
        signIn("13880000061", 0)
        val id = post(MyApplication.getInstance().token, "delete-me")
        val detail = openDetail("", id)
        until { "delete-me" in AppRobot.screen(detail) }
        detail.findViewById<View>(R.id.iv_right).performClick()
        clickFirst(ShadowDialog.getLatestDialog().window!!.decorView) // the popup's delete row
        until { detail.findViewById<View?>(R.id.tv_ok) != null }
        detail.findViewById<View>(R.id.tv_ok).performClick()
        until { detail.isFinishing }
        assertFalse("delete-me" in TestMembers.call("app-api/member/dongtai/page", "{}", MyApplication.getInstance().token).toString())
    }

    @Test
    fun myDynamicsListsMineAndOpensTheDetail() {
        signIn("13880000071", 0)
        val id = post(MyApplication.getInstance().token, "mine-only")
        val mine = AppRobot.launch(MyDynamicActivity::class.java)
        val list = mine.findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(rowOf(list, id))!!.itemView.performClick()
        val detail = AppRobot.follow(mine)
        until { "mine-only" in AppRobot.screen(detail) }
    }

    @Test
    fun likedDynamicsListsWhatILiked() {
        val id = post(member("13880000081", 0), "liked-one")
        signIn("13880000082", 1)
        TestMembers.call("app-api/member/dongtai/praiseDongtai", """{"id":"$id"}""", MyApplication.getInstance().token)
        val liked = AppRobot.launch(LikeDynamicActivity::class.java)
        rowOf(liked.findViewById(R.id.recyclerView), id)
    }

    @Test
    fun topicShowsItsNameAndDynamics() {
        val token = member("13880000091", 0)
        val theme = TestMembers.call("app-api/member/dongtai-theme/list", "{}", token).asJsonArray[0].asJsonObject
        val id = post(token, "topic-post", """"theme":"${theme["name"].asString}",""")
        signIn("13880000092", 1)
        val topic = AppRobot.launch(TopicDetailActivity::class.java, Intent().putExtra("id", theme["id"].asInt))
        until { topic.findViewById<TextView>(R.id.tv_name).text == theme["name"].asString }
        rowOf(topic.findViewById(R.id.recyclerView), id)
    }

    @Test
    fun ownerSeesWhoLiked() {
        val id = post(member("13880000101", 0), "likers")
        signIn("13880000102", 1)
        TestMembers.call("app-api/member/dongtai/praiseDongtai", """{"id":"$id"}""", MyApplication.getInstance().token)
        signIn("13880000101", 0)
        val mine = AppRobot.launch(MyDynamicActivity::class.java)
        val list = mine.findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(rowOf(list, id))!!.itemView.performClick()
        val detail = AppRobot.follow(mine) as AppCompatActivity
        until { detail.findViewById<ViewPager2>(R.id.view_pager2).adapter?.itemCount == 2 }
        detail.findViewById<ViewPager2>(R.id.view_pager2).currentItem = 1
        until { ((page(detail, 1).findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>).data.firstOrNull() as LikeListApi.Bean?)?.nickname == "m13880000102" }
    }

    @Test
    fun videoPlaysFromTheFeed() {
        val id = post(member("13880000111", 0), "video-post", """"fileList":[{"url":"http://127.0.0.1:9/v.mp4","type":2}],""")
        val main = dynamicsTab(signIn("13880000112", 1))
        val list = page(main, 0).findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(rowOf(list, id))!!.itemView.findViewById<View>(R.id.cl_video).performClick()
        val started = shadowOf(main.application).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        assertTrue("v.mp4" in started.extras.toString())
    }

    @Test
    fun aReplyShowsUnderItsComment() {
        val id = post(member("13880000121", 1), "reply-here")
        TestMembers.call("app-api/member/dongtai-answer/create", """{"dtId":"$id","content":"first-comment"}""", member("13880000122", 0))
        val detail = openDetail(signIn("13880000123", 0), id)
        until { "first-comment" in AppRobot.screen(detail) }
        val comment = textView(detail.window.decorView, "first-comment")!!
        (comment.text as Spanned).getSpans(0, comment.text.length, ClickableSpan::class.java).single().onClick(comment) // its 回复
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_content).setText("a-reply")
        dialog.findViewById<View>(R.id.tv_send).performClick()
        val list = generateSequence(comment as View) { it.parent as? View }.first { it is RecyclerView } as RecyclerView
        val nodes = { (list.adapter as DynamicCommentAdapter).data }
        until { nodes().any { (it as? SecondNode)?.content?.content == "a-reply" } }
        val at = nodes().indexOfFirst { (it as? SecondNode)?.content?.content == "a-reply" }
        assertEquals("first-comment", (nodes()[at - 1] as FirstNode).content.content)
        list.scrollToPosition(at)
        until { list.findViewHolderForAdapterPosition(at) != null }
        val row = list.findViewHolderForAdapterPosition(at)!!.itemView
        assertTrue(row.findViewById<TextView>(R.id.tv_content).text.startsWith("a-reply"))
        assertEquals("m13880000122", row.findViewById<TextView>(R.id.tv_forname).text.toString()) // the one it answers
    }

    @Test
    fun aBannerAddedByTheOperatorShowsAndATapOpensItsLink() {
        DynamicRoutes.banner("http://127.0.0.1:9/banner.png", "http://127.0.0.1:9/event.html", "banner-title")
        val main = dynamicsTab(signIn("13880000131", 0))
        val banner = page(main, 0).findViewById<Banner<*, *>>(R.id.banner)
        until { (banner.adapter?.itemCount ?: 0) > 0 }
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        until { pages.findViewHolderForAdapterPosition(banner.viewPager2.currentItem) != null }
        pages.findViewHolderForAdapterPosition(banner.viewPager2.currentItem)!!.itemView.performClick()
        val web = shadowOf(main.application).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("http://127.0.0.1:9/event.html", web.getStringExtra("url"))
        assertEquals("banner-title", web.getStringExtra("title"))
    }

    /** The text view under the root whose text holds the part. */
    private fun textView(root: View, part: String): TextView? = when {
        root is TextView && part in root.text.toString() -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), part) }
        else -> null
    }

    /** Clicks the first view that takes clicks under the root. */
    private fun clickFirst(root: View): Boolean = if (root.hasOnClickListeners()) root.performClick()
    else root is ViewGroup && (0 until root.childCount).any { clickFirst(root.getChildAt(it)) }

    /** A member of the gender, with a birthday; returns its token. */
    private fun member(mobile: String, gender: Int): String = TestMembers.token(mobile).also {
        TestMembers.call("app-api/member/user/update", """{"gender":$gender,"birthday":"1995-01-01","nickname":"m$mobile"}""", it)
    }

    /** Signs the member in as the app's start leaves it: session and own profile. */
    private fun signIn(mobile: String, gender: Int): String {
        member(mobile, gender)
        val id = TestMembers.signIn(mobile)
        val me = TestMembers.call("app-api/member/user/getMyInfo", "{}", MyApplication.getInstance().token)
        MyApplication.getInstance().user = Gson().fromJson(me, UserModel::class.java)
        return id
    }

    private fun post(token: String, content: String, extra: String = ""): Int =
        TestMembers.call("app-api/member/dongtai/create", """{$extra"content":"$content"}""", token).asInt

    @Suppress("UNUSED_PARAMETER")
    private fun dynamicsTab(me: String): MainActivity {
        val main = AppRobot.launch(MainActivity::class.java)
        main.findViewById<View>(R.id.rb_index1).performClick()
        until { tab(main)?.findViewById<ViewPager2?>(R.id.view_pager2)?.adapter?.itemCount ?: 0 > 1 }
        return main
    }

    /** The dynamics tab's view: the other tabs' pagers share its ids and their pages the "f0"... tags. */
    private fun tab(main: AppCompatActivity) = main.supportFragmentManager.fragments.firstOrNull { it is Index1Fragment }?.view

    /** Taps the dynamic's row in the "all" feed and follows to its detail. */
    private fun openDetail(me: String, id: Int, current: Int = 0): Activity {
        if (current != 0) return AppRobot.launch(DynamicDetailActivity::class.java, Intent().putExtra("id", id).putExtra("current", current))
        val main = dynamicsTab(me)
        val list = page(main, 0).findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(rowOf(list, id))!!.itemView.performClick()
        return AppRobot.follow(main)
    }

    private fun rowOf(list: RecyclerView, id: Int): Int {
        until { (list.adapter as BaseQuickAdapter<*, *>?)?.data?.any { (it as DynamicListBean.ListDTO).id == id } == true }
        val row = (list.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as DynamicListBean.ListDTO).id == id }
        list.scrollToPosition(row)
        // a reload still under way would leave the row without a position, and a tap on it would be dropped
        until { list.findViewHolderForAdapterPosition(row) != null && !list.hasPendingAdapterUpdates() &&
            (list.parent as? com.scwang.smart.refresh.layout.SmartRefreshLayout)?.state.let { it == null || it == com.scwang.smart.refresh.layout.constant.RefreshState.None } }
        return row
    }

    private fun item(list: RecyclerView, row: Int) = (list.adapter as BaseQuickAdapter<*, *>).data[row] as DynamicListBean.ListDTO

    private fun page(activity: AppCompatActivity, n: Int): View {
        val root = tab(activity)
        fun page() = activity.supportFragmentManager.fragments.firstOrNull { f ->
            f.tag == "f$n" && generateSequence(f.view) { it.parent as? View }.any { root == null || it === root } }?.view
        until { page() != null }
        return page()!!
    }

    private fun contents(view: View): List<String?> =
        ((view.findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>?)?.data ?: emptyList<Any>())
            .map { (it as DynamicListBean.ListDTO).content }

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() }
            AppRobot.idle(50)
            Thread.sleep(10)
        }
    }
}
