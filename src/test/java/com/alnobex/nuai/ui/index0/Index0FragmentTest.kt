package com.alnobex.nuai.ui.index0

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.backend.HomeData
import com.alnobex.backend.HomeData.lists
import com.alnobex.backend.HomeData.names
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.R
import com.alnobex.nuai.ui.index0.city.LocationCityActivity
import com.alnobex.nuai.ui.index0.search.SearchUserActivity
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.alnobex.nuai.widget.label.LabelsView
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class Index0FragmentTest {

    @Before
    fun server() {
        AppRobot.startServer()
    }

    @Test
    fun listsShowTheRightMembersInOrderAndTheGenderSwitchChangesThem() {
        val city = HomeData.city()
        val me = HomeData.member("看客", 1, city, 39.90, 116.40)
        val lili = HomeData.member("丽丽", 0, city, 39.91, 116.40)
        HomeData.member("芳芳", 0, city, 39.95, 116.40)
        HomeData.member("娜娜", 0, city, 39.90, 116.401)
        HomeData.member("强强", 1, "北京")
        HomeData.member("刚刚", 1, "北京")
        HomeData.member("明明", 1, "北京")
        val main = HomeData.home(me, 1, city)
        AppRobot.waitUntil { lists(main).values.all { names(it).size >= 3 } }
        assertEquals(listOf("丽丽", "芳芳", "娜娜"), names(lists(main)["hot"]))
        assertEquals(listOf("娜娜", "芳芳", "丽丽"), names(lists(main)["new"]).take(3))
        assertEquals(listOf("娜娜", "丽丽", "芳芳"), names(lists(main)["city"]))
        assertEquals("85m", lists(main)["city"]!!.nearbyAdapter!!.data[0].distance)
        // a tap opens the member's profile
        val hot = lists(main)["hot"]!!.requireView().findViewById<RecyclerView>(com.klfg.tbao.lyuan.R.id.recyclerView)
        AppRobot.idle(100)
        hot.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val profile = shadowOf(main).nextStartedActivity
        assertEquals(PersonalCenterActivity::class.java.name, profile.component!!.className)
        assertEquals(lili.id, profile.getStringExtra("user_im_id"))

        // the switch reloads every list for the men, in the tab's city (北京 until one is chosen)
        main.findViewById<android.view.View>(R.id.ll_filter).performClick()
        AppRobot.waitUntil { names(lists(main)["new"]).firstOrNull() == "明明" }
        assertEquals(listOf("明明", "刚刚", "强强"), names(lists(main)["new"]).take(3))
        AppRobot.waitUntil { "明明" in names(lists(main)["hot"]) }
        assertEquals(listOf("强强", "刚刚", "明明"), names(lists(main)["hot"]).filter { it in listOf("强强", "刚刚", "明明") })
    }

    @Test
    fun choosingAnotherCityReloadsTheNearbyList() {
        val home = HomeData.city()
        val other = HomeData.city()
        val me = HomeData.member("旅人", 1, home, 30.0, 120.0)
        HomeData.member("本地", 0, home, 30.0, 120.01)
        HomeData.member("远方", 0, other, 31.0, 121.0)
        val main = HomeData.home(me, 1, home)
        AppRobot.waitUntil { names(lists(main)["city"]) == listOf("本地") }

        main.findViewById<android.view.View>(R.id.city_select).performClick()
        val asked = shadowOf(main).nextStartedActivityForResult
        val picker = AppRobot.launch(LocationCityActivity::class.java, asked.intent)
        val cities = picker.findViewById<RecyclerView>(com.klfg.tbao.lyuan.R.id.rv_city)
        AppRobot.waitUntil { (cities.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        val at = (cities.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as com.alnobex.nuai.ui.index0.city.HotCityBean).name == other }
        cities.scrollToPosition(at)
        AppRobot.idle(100)
        cities.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)

        AppRobot.waitUntil { names(lists(main)["city"]) == listOf("远方") }
        assertEquals(other, main.findViewById<TextView>(R.id.current_city).text.toString())
        AppRobot.waitUntil { names(lists(main)["hot"]) == listOf("远方") }
    }

    @Test
    fun turningOnLocationReportsThePosition() {
        val city = HomeData.city()
        val me = HomeData.member("定位者", 0, "")
        System.setProperty("location.lat", "22.54")
        System.setProperty("location.lng", "114.05")
        System.setProperty("location.city", city)
        try {
            HomeData.home(me, 0, "")
            AppRobot.waitUntil { HomeData.row(me).has("latitude") }
        } finally {
            listOf("location.lat", "location.lng", "location.city").forEach { System.clearProperty(it) }
        }
        assertEquals("22.54", HomeData.row(me)["latitude"].asString)
        assertEquals("114.05", HomeData.row(me)["longitude"].asString)
        assertEquals(city, HomeData.row(me)["curCity"].asString)
    }

    @Test
    fun allowingLocationShowsItsCityAndFillsTheNearbyList() {
        val city = HomeData.city()
        val me = HomeData.member("新来的", 1, "")
        HomeData.member("邻居", 0, city, 22.55, 114.05)
        System.setProperty("location.lat", "22.54")
        System.setProperty("location.lng", "114.05")
        System.setProperty("location.city", city)
        try {
            val main = HomeData.home(me, 1, "", allowed = false)
            val prompt = lists(main)["city"]!!.requireView().findViewById<View>(R.id.no_open_location)
            assertEquals(View.VISIBLE, prompt.visibility)
            ShadowDialog.getLatestDialog().findViewById<View>(com.klfg.tbao.lyuan.R.id.tv_confirm).performClick()
            val asked = shadowOf(main).lastRequestedPermission
            shadowOf(main.application).grantPermissions(*asked.requestedPermissions)
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
            AppRobot.waitUntil { names(lists(main)["city"]) == listOf("邻居") }
            assertEquals(city, main.findViewById<TextView>(R.id.current_city).text.toString())
            assertEquals(View.GONE, prompt.visibility)
        } finally {
            listOf("location.lat", "location.lng", "location.city").forEach { System.clearProperty(it) }
        }
    }

    @Test
    fun aMemberWithAWechatIdShowsInTheListsAndTheSearchAndNoListGivesTheId() {
        val city = HomeData.city()
        val name = "微微" + city.drop(1)
        val me = HomeData.member("看客", 1, city, 30.5, 114.3)
        val her = HomeData.member(name, 0, city, 30.51, 114.3)
        HomeData.post("app-api/member/user/update", her.token, "wechatAccount" to "wx_$city")
        HomeData.post("app-api/member/user-follow/create", me.token, "followUid" to her.id)
        HomeData.post("app-api/member/user-follow/create", her.token, "followUid" to me.id)
        HomeData.post("app-api/member/user/getUserInfo", her.token, "userId" to me.id) // she visits me
        val main = HomeData.home(me, 1, city)
        AppRobot.waitUntil { lists(main).values.all { name in names(it) } }
        main.findViewById<View>(R.id.iv_search).performClick()
        val search = AppRobot.follow(main) as SearchUserActivity
        search.findViewById<EditText>(com.klfg.tbao.lyuan.R.id.et_search_content).setText(name)
        search.findViewById<View>(com.klfg.tbao.lyuan.R.id.search_button).performClick()
        AppRobot.waitUntil { search.searchUserAdapter!!.data.map { it.nickname } == listOf(name) }

        for (path in listOf("app-api/member/user/userList", "app-api/member/user-follow/myFollowPage", "app-api/member/user-follow/followMePage",
                "app-api/member/user-follow/page", "app-api/member/user-visit/page", "api/usercenter/intimacyfriends")) {
            val answer = HomeData.post(path, me.token, "city" to city, "gender" to 0).toString()
            assertTrue("$path: $answer", name in answer && "wx_" !in answer && "\"mobile\"" !in answer)
        }
    }

    @Test
    fun searchFindsMembersByPartOfTheNicknameAndKeepsTheHistory() {
        val city = HomeData.city()
        val tag = city.drop(1)
        val me = HomeData.member("寻人者", 1, city)
        HomeData.member("小雪$tag", 0, city)
        HomeData.member("大雪$tag", 0, city)
        val main = HomeData.home(me, 1, city)
        main.findViewById<View>(R.id.iv_search).performClick()
        val screen = AppRobot.follow(main) as SearchUserActivity
        val search = { term: String -> // after the last answer's spinner has closed, as a person types
            AppRobot.idle(1000)
            screen.findViewById<EditText>(com.klfg.tbao.lyuan.R.id.et_search_content).setText(term)
            screen.findViewById<View>(com.klfg.tbao.lyuan.R.id.search_button).performClick()
            AppRobot.idle(1000)
        }
        val found = { screen.searchUserAdapter!!.data.map { it.nickname } }

        search("")
        assertTrue(AppRobot.screen(screen), AppRobot.screen(screen).contains("请输入用户昵称进行搜索"))
        search("雪$tag")
        AppRobot.waitUntil { found().size == 2 }
        assertEquals(listOf("小雪$tag", "大雪$tag"), found())
        search("无此人$tag")
        AppRobot.waitUntil { found().isEmpty() && AppRobot.screen(screen).contains("暂无结果") }

        val again = AppRobot.launch(SearchUserActivity::class.java)
        assertEquals(setOf("雪$tag", "无此人$tag"), again.findViewById<LabelsView>(com.klfg.tbao.lyuan.R.id.history_view).labels.toSet())
    }
}
