package com.alnobex.nuai.ui.index4.task

import android.view.View
import android.widget.TextView
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.ui.index4.MeRobot
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TaskTest {
    @Test
    fun signingInTwiceOnOneDayIsRefused() {
        AppRobot.startServer()
        val token = MeRobot.signIn(0)
        val task = AppRobot.launch(TaskActivity::class.java) // nothing in the app opens the task screen yet
        val button = task.findViewById<TextView>(R.id.btn_qian_dao)
        MeRobot.waitFor { button.text == "签到" && AppRobot.screen(task).contains("每日签到") }

        button.performClick()
        MeRobot.waitFor { button.text == "今日已签到" }
        button.performClick()
        MeRobot.waitFor { ShadowToast.getTextOfLatestToast() == "今日已签到，明天再来吧" }

        // the sign-in task is done: its reward is claimed once
        MeRobot.item(task.findViewById(R.id.recyclerView), 0).findViewById<View>(R.id.btn_reward).performClick()
        MeRobot.waitFor { MeRobot.call("api/task/getTaskList", "{}", token)["data"].asJsonArray[0].asJsonObject["is_reward"].asInt == 1 }
        assertEquals(1, MeRobot.call("api/Usersign/config", "{}", token)["data"].asJsonObject["days"].asInt)
    }
}
