package com.alnobex.nuai.ui.index4.report

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.ui.index4.personalcenter.Profiles
import com.klfg.tbao.lyuan.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {

    @Test
    fun reportsAMemberWithAReasonAndAScreenshot() {
        AppRobot.startServer()
        val me = Profiles.member(1)
        val her = Profiles.member(2)
        Profiles.signIn(me)
        val profile = Profiles.open(her)
        Profiles.click(profile, R.id.tv_more)
        AppRobot.waitUntil { AppRobot.screen(profile).contains("举报") }
        Profiles.clickInDialog(R.id.report_group)
        val report = AppRobot.follow(profile)
        assertEquals(ReportActivity::class.java, report.javaClass)
        AppRobot.waitUntil { AppRobot.screen(report).contains("色情低俗") }

        Profiles.click(report, R.id.btn_submit)
        AppRobot.waitUntil { AppRobot.screen(report).contains("请上传截图证据") }

        val grid = report.findViewById<RecyclerView>(R.id.recyclerView)
        grid.measure(1080, 1920)
        grid.layout(0, 0, 1080, 1920)
        AppRobot.idle(1000)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val pick = generateSequence { shadowOf(report).nextStartedActivityForResult }.first { it.requestCode == 188 }.intent
        val shot = File.createTempFile("shot", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val media = LocalMedia().apply {
            path = shot.path; realPath = shot.path; fileName = shot.name; mimeType = "image/jpeg"; width = 8; height = 8
        }
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        Profiles.click(report, R.id.btn_submit)
        AppRobot.waitUntil { report.isFinishing || run { AppRobot.idle(700); false } }
        assertTrue(report.isFinishing)
    }
}
