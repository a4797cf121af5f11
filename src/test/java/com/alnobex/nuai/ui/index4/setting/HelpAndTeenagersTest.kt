package com.alnobex.nuai.ui.index4.setting

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.backend.SettingsRoutes
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.index4.setting.SettingsRobot.click
import com.alnobex.nuai.ui.index4.setting.SettingsRobot.open
import com.alnobex.nuai.ui.index4.setting.SettingsRobot.waitFor
import com.alnobex.nuai.ui.index4.setting.teenagers.TeenagersActivity
import com.alnobex.nuai.ui.splash.SplashActivity
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 72 (the help centre and a chat with an agent) and 73 (teenager mode). */
@RunWith(RobolectricTestRunner::class)
class HelpAndTeenagersTest {

    @Test
    fun helpCentreAnswersAQuestionAndOpensAChatWithAnAgent() {
        val agent = SettingsRobot.member()
        SettingsRoutes.makeAgent(agent)
        SettingsRoutes.addHelp("如何修改昵称？", "在编辑资料页点昵称修改。")
        SettingsRobot.member()
        val main = SettingsRobot.start()
        main.startActivity(Intent().setClassName(main, "com.alnobex.nuai.ui.index4.setting.help.HelpActivity"))
        val help = AppRobot.follow(main)
        val rows = help.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor(help) { AppRobot.screen(help).contains("如何修改昵称？") }
        val row = (0 until rows.adapter!!.itemCount).map { rows.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.tv_name).text == "如何修改昵称？" }
        row.performClick()
        AppRobot.idle(100)
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(rows.getChildAdapterPosition(row))!!.itemView.findViewById<View>(R.id.tv_content).visibility)
        click(help, R.id.ll_ke_fu)
        val chat = shadowOf(help.application).nextStartedActivity
        assertTrue(chat.component!!.className.endsWith("ChatActivity"))
        assertEquals(agent.toString(), chat.getStringExtra("conversationId"))
    }

    @Test
    fun teenagerModeHoldsTheNextStartUntilItsPinIsEntered() {
        SettingsRobot.member()
        val set = open(SettingsRobot.settings(), R.id.tv_teenagers_status)
        set.findViewById<EditText>(R.id.otpInput).setText("2580")
        val confirm = AppRobot.follow(set)
        confirm.findViewById<EditText>(R.id.otpInput).setText("2580")
        assertEquals(TeenagersActivity::class.java.name, shadowOf(confirm.application).nextStartedActivity.component!!.className)
        assertTrue(MyApplication.getInstance().teenagersModeStatus)

        val splash = AppRobot.launch(SplashActivity::class.java)
        AppRobot.idle(15000)
        val teen = AppRobot.follow(splash)
        assertEquals(TeenagersActivity::class.java, teen.javaClass)
        teen.findViewById<EditText>(R.id.et_pwd).setText("1111")
        click(teen, R.id.tv_close)
        assertEquals(teen.getString(R.string.teenagers_pwd_wrong), ShadowToast.getTextOfLatestToast())
        assertFalse(teen.isFinishing)
        assertTrue(MyApplication.getInstance().teenagersModeStatus)
        teen.findViewById<EditText>(R.id.et_pwd).setText("2580")
        click(teen, R.id.tv_close)
        assertFalse(MyApplication.getInstance().teenagersModeStatus)
        assertEquals(SplashActivity::class.java.name, shadowOf(teen.application).nextStartedActivity.component!!.className)
    }
}
