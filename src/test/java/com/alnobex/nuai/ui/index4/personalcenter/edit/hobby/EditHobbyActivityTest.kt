package com.alnobex.nuai.ui.index4.personalcenter.edit.hobby

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.index4.MeRobot
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditHobbyActivityTest {
    @Test
    fun preCheckedOptionsAndATappedOneAreSaved() {
        AppRobot.startServer()
        val token = MeRobot.signIn(0)
        val intent = Intent(MyApplication.getInstance(), EditHobbyActivity::class.java)
            .putExtra("hobby", "旅行").putExtra("marital", "未婚")
        val screen = AppRobot.launch(EditHobbyActivity::class.java, intent)
        MeRobot.waitFor { AppRobot.screen(screen).contains("温柔") && AppRobot.screen(screen).contains("未婚") }
        MeRobot.item(screen.findViewById<RecyclerView>(R.id.recyclerView2), 1).performClick() // 幽默
        screen.findViewById<View>(R.id.btn_submit).performClick()
        MeRobot.waitFor { screen.isFinishing }

        val me = MeRobot.call("app-api/member/user/getMyInfo", token = token)["data"].asJsonObject
        assertEquals(listOf("旅行", "幽默", "未婚"), listOf("hobby", "tag", "marital").map { me[it].asString })
    }
}
