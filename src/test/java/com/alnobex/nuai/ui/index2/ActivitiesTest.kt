package com.alnobex.nuai.ui.index2

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alnobex.backend.TestMembers
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.index2.detail.ActivitiesDetailActivity
import com.alnobex.nuai.ui.index2.myactivities.MyActivitiesActivity
import com.alnobex.nuai.ui.index2.myactivities.MyPublishActivitiesApi
import com.alnobex.nuai.ui.index2.publish.PublishActivitiesActivity
import com.alnobex.nuai.ui.index2.publish.PublishActivitiesViewModel
import com.alnobex.nuai.ui.main.MainActivity
import com.alnobex.nuai.widget.dialog.DialogMoreActionList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The activities tab: browse by type, detail with sign-up and approval, publish, my activities. */
@RunWith(RobolectricTestRunner::class)
class ActivitiesTest {

    @Before
    fun server() {
        AppRobot.startServer()
    }

    @Test
    fun browseFindsAnActivityUnderItsType() {
        publish(TestMembers.token("13770000001"), type = 3, address = "browse-park")
        publish(TestMembers.token("13770000003"), type = 1, address = "browse-cafe")
        TestMembers.signIn("13770000002")
        val main = activitiesTab()
        val pager = main.supportFragmentManager.fragments.first { it is Index2Fragment }.requireView().findViewById<ViewPager2>(R.id.view_pager2)
        pager.currentItem = 3 // 全部, then the types from 1: 3 = 运动
        until { "browse-park" in addresses(page(main, 3)) }
        pager.currentItem = 1
        until { "browse-cafe" in addresses(page(main, 1)) }
        assertFalse("browse-park" in addresses(page(main, 1)))
    }

    @Test
    fun memberSignsUpAndThePublisherApproves() {
        val publisher = TestMembers.token("13770000011")
        val id = publish(publisher, type = 1, address = "detail-cafe")
        TestMembers.signIn("13770000012")
        val main = activitiesTab()
        val list = page(main, 0).findViewById<RecyclerView>(R.id.recyclerView)
        until { "detail-cafe" in addresses(list) }
        val row = (list.adapter as ActivitiesListAdapter).data.indexOfFirst { it.id == id }
        list.scrollToPosition(row)
        until { list.findViewHolderForAdapterPosition(row) != null }
        assertEquals("1", list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(R.id.tv_activity_type).text.toString())
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val detail = AppRobot.follow(main)
        until { "detail-cafe" in texts(detail.window.decorView) }
        until { detail.findViewById<TextView>(R.id.tv_bao_ming_num).text == "已报名 0 人" } // the first answer is in
        detail.findViewById<View>(R.id.btn_bao_ming).performClick()
        until { detail.findViewById<TextView>(R.id.tv_bao_ming_num).text == "已报名 1 人" }
        until { detail.findViewById<TextView>(R.id.btn_bao_ming).text == "已报名" }

        TestMembers.signIn("13770000011")
        val own = AppRobot.launch(ActivitiesDetailActivity::class.java, Intent().putExtra("id", "$id"))
        val applicants = own.findViewById<RecyclerView>(R.id.recyclerView)
        until { applicants.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.btn_agree)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, own.findViewById<View>(R.id.btn_bao_ming).visibility)
        applicants.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_agree).performClick()
        until { applicants.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.tv_agree)?.visibility == View.VISIBLE }
    }

    @Test
    fun publishingNeedsEveryFieldAndADailyCount() {
        TestMembers.signIn("13770000021")
        val main = activitiesTab()
        main.findViewById<View>(R.id.tv_right).performClick()
        val screen = AppRobot.follow(main) as PublishActivitiesActivity
        fill(screen, "publish-hall")
        screen.findViewById<EditText>(R.id.et_content).setText("")
        screen.findViewById<View>(R.id.btn_commit).performClick()
        assertEquals("请填写完整的活动信息", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.et_content).setText("一起来")
        screen.findViewById<View>(R.id.btn_commit).performClick()
        until { screen.isFinishing }

        val again = AppRobot.launch(PublishActivitiesActivity::class.java)
        fill(again, "publish-hall-2")
        again.findViewById<View>(R.id.btn_commit).performClick()
        assertEquals("今日发布活动次数已用完", ShadowToast.getTextOfLatestToast())
        val mine = TestMembers.call("app-api/member/activity/minePage", "{}", MyApplication.getInstance().token)
        assertEquals(1, mine.asJsonObject["total"].asInt)
        assertTrue("publish-hall" in mine.toString())
    }

    @Test
    fun bothSeeTheActivityInMyActivities() {
        val publisher = TestMembers.token("13770000031")
        val id = publish(publisher, type = 2, address = "mine-cinema")
        val member = TestMembers.token("13770000032")
        TestMembers.call("app-api/member/activity-person/create", """{"activityId":"$id"}""", member)

        TestMembers.signIn("13770000031")
        val main = activitiesTab()
        main.findViewById<View>(R.id.ll_my_activities).performClick()
        val published = AppRobot.follow(main) as AppCompatActivity
        until { "mine-cinema" in addresses(page(published, 0)) }
        val rows = page(published, 0).findViewById<RecyclerView>(R.id.recyclerView)
        until { rows.findViewHolderForAdapterPosition(0) != null }
        assertEquals("2", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_activity_type).text.toString())

        TestMembers.signIn("13770000032")
        val joined = AppRobot.launch(MyActivitiesActivity::class.java, Intent().putExtra("type", 1))
        until { "mine-cinema" in addresses(page(joined, 1)) }
    }

    private fun publish(token: String, type: Int, address: String): Int = TestMembers.call(
        "app-api/member/activity/create",
        """{"type":"$type","inviter":"1","address":"$address","beginTime":"2030-05-01 18:00","endTime":"2030-05-01 21:00","remark":"r"}""",
        token
    ).asInt

    private fun fill(screen: PublishActivitiesActivity, address: String) {
        choose(screen, R.id.tv_type, 2)
        choose(screen, R.id.tv_inviter, 0)
        screen.findViewById<EditText>(R.id.et_address).setText(address)
        screen.findViewById<EditText>(R.id.et_start_time).setText("2030-06-01 10:00")
        screen.findViewById<EditText>(R.id.et_end_time).setText("2030-06-01 12:00")
        screen.findViewById<EditText>(R.id.et_content).setText("一起来")
        until { ViewModelProvider(screen)[PublishActivitiesViewModel::class.java].getMyCounts().value != null } // until they are in, publish() only asks for them
    }

    /** Opens the row's choice list (once its options are loaded) and taps the option. */
    private fun choose(screen: AppCompatActivity, row: Int, option: Int) {
        var list: RecyclerView? = null
        until { screen.supportFragmentManager.findFragmentByTag("DialogMoreActionList") == null }
        until {
            screen.findViewById<View>(row).performClick()
            AppRobot.idle(50)
            val dialog = screen.supportFragmentManager.findFragmentByTag("DialogMoreActionList") as DialogMoreActionList?
            list = dialog?.view?.findViewById(R.id.recyclerView)
            (list?.adapter?.itemCount ?: 0) > option || run { dialog?.dismiss(); false }
        }
        until { list!!.findViewHolderForAdapterPosition(option) != null }
        list!!.findViewHolderForAdapterPosition(option)!!.itemView.performClick()
        AppRobot.idle(50)
    }

    /** MainActivity of the signed-in member, on its activities tab once the type tabs are there. */
    private fun activitiesTab(): MainActivity {
        val main = AppRobot.launch(MainActivity::class.java)
        main.findViewById<View>(R.id.rb_index2).performClick()
        until { main.supportFragmentManager.fragments.firstOrNull { it is Index2Fragment }?.view?.findViewById<ViewPager2?>(R.id.view_pager2)?.adapter?.itemCount ?: 0 > 1 }
        return main
    }

    /** The view of the pager's page (FragmentStateAdapter tags page n "f" + n). */
    private fun page(activity: AppCompatActivity, n: Int): View {
        until { activity.supportFragmentManager.findFragmentByTag("f$n")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("f$n")!!.requireView()
    }

    /** The places of the activities the page's list holds. */
    private fun addresses(view: View): List<String?> =
        ((view.findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>?)?.data ?: emptyList<Any>()).map {
            when (it) {
                is ActivitiesListApi.Bean.ListDTO -> it.address
                is MyPublishActivitiesApi.Bean.ListDTO -> it.address
                else -> null
            }
        }

    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString() + "\n"
        is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }

    /** Lets the app's clock run until the condition holds (answers of the server come on other threads). */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            AppRobot.idle(50)
            Thread.sleep(10)
        }
    }
}
