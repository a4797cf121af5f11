package com.alnobex.nuai.ui.index3.search

import android.view.View
import android.widget.EditText
import com.alnobex.backend.HomeData
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.klfg.tbao.lyuan.R.id
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Before
    fun server() {
        AppRobot.startServer()
    }

    @Test
    fun findsAMemberByNameOrIdAndOpensTheProfile() {
        val city = HomeData.city()
        val me = HomeData.member("查找者", 1, city)
        val found = HomeData.member("阿星$city", 0, city)
        MyApplication.getInstance().apply { token = me.token; userId = me.id; initApp() }
        val main = AppRobot.launch(com.alnobex.nuai.ui.main.MainActivity::class.java)
        main.findViewById<View>(id.rb_index3).performClick()
        AppRobot.waitUntil { main.supportFragmentManager.fragments.any { it is com.alnobex.nuai.ui.index3.Index3Fragment && it.view != null } }
        main.supportFragmentManager.fragments.first { it is com.alnobex.nuai.ui.index3.Index3Fragment }.requireView().findViewById<View>(id.ll_search).performClick()
        val screen = AppRobot.follow(main) as SearchActivity
        val box = screen.findViewById<EditText>(id.et_search_content)

        for (term in listOf(found.id, "星$city")) {
            box.setText(term)
            screen.findViewById<View>(id.tv_search).performClick()
            AppRobot.waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
            val next = shadowOf(screen).nextStartedActivity
            assertEquals(PersonalCenterActivity::class.java.name, next.component!!.className)
            assertEquals(found.id, next.getStringExtra("user_im_id"))
        }

        box.setText("没有这个人$city")
        screen.findViewById<View>(id.tv_search).performClick()
        AppRobot.waitUntil { AppRobot.screen(screen).contains("未搜索到用户") }
        box.setText("")
        screen.findViewById<View>(id.tv_search).performClick()
        AppRobot.idle(100)
        assertTrue(AppRobot.screen(screen), AppRobot.screen(screen).contains("请输入用户名或ID"))
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
