package com.alnobex.nuai.ui.index4.myalbum

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.ui.index4.MeRobot
import com.alnobex.nuai.widget.dialog.DialogMoreActionList
import com.google.gson.JsonObject
import com.klfg.tbao.lyuan.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyAlbumTest {
    private fun photos(token: String, id: String): List<JsonObject> =
        MeRobot.call("app-api/member/user-photo/page", """{"userId":"$id","pageSize":20}""", token)["data"]
            .asJsonObject["list"].asJsonArray.map { it.asJsonObject }

    /** Taps the album's entry at that position, then the menu's entry. */
    private fun menu(album: Activity, position: Int, entry: Int) {
        // a reload still under way would leave the entry without a position, and a tap on it would be dropped
        val srl = album.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl)
        MeRobot.waitFor { srl.state == com.scwang.smart.refresh.layout.constant.RefreshState.None && !album.findViewById<RecyclerView>(R.id.recyclerView).hasPendingAdapterUpdates() }
        MeRobot.item(album.findViewById(R.id.recyclerView), position).performClick()
        AppRobot.idle(300)
        val menu = (album as FragmentActivity).supportFragmentManager.findFragmentByTag("DialogMoreActionList") as DialogMoreActionList
        menu.adapter!!.getOnItemClickListener()!!.onItemClick(menu.adapter!!, menu.requireView(), entry)
    }

    @Test
    fun sheUploadsThreePhotosMarksTwoAndDeletesOne() {
        AppRobot.startServer()
        val token = MeRobot.signIn(0)
        val me = MeRobot.id(token)
        val tab = MeRobot.meTab()
        tab.requireView().findViewById<View>(R.id.ll_my_album).performClick()
        val album = AppRobot.follow(tab.requireActivity())
        val grid = album.findViewById<RecyclerView>(R.id.recyclerView)
        MeRobot.waitFor { grid.adapter!!.itemCount == 1 } // the add entry

        MeRobot.item(grid, 0).performClick()
        val picked = ArrayList((1..3).map { n ->
            val file = File.createTempFile("album$n", ".jpg").apply { writeBytes(byteArrayOf(n.toByte(), 1, 2, 3)) }
            LocalMedia.generateLocalMedia(file.path, "image/jpeg").apply { realPath = file.path; fileName = file.name }
        })
        shadowOf(album).receiveResult(shadowOf(album).nextStartedActivityForResult.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked))
        MeRobot.waitFor { grid.adapter!!.itemCount == 4 }

        menu(album, 1, 1) // members only
        MeRobot.waitFor { photos(token, me)[0]["type"].asInt == 1 }
        menu(album, 2, 2) // burn after reading
        MeRobot.waitFor { photos(token, me)[1]["status"].asInt == 1 }
        AppRobot.idle(300)
        menu(album, 3, 3) // delete
        AppRobot.idle(300)
        album.window.decorView.findViewById<View>(R.id.tv_ok).performClick()
        MeRobot.waitFor { grid.adapter!!.itemCount == 3 }
        assertEquals(listOf(1 to 0, 0 to 1), photos(token, me).map { it["type"].asInt to it["status"].asInt })
    }
}
