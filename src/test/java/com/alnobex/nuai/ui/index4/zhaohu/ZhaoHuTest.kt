package com.alnobex.nuai.ui.index4.zhaohu

import android.Manifest
import android.view.View
import android.widget.EditText
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.ui.index4.MeRobot
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** My greeting (nothing in the app opens this screen yet). */
@RunWith(RobolectricTestRunner::class)
class ZhaoHuTest {
    private fun greeting(token: String, key: String) =
        MeRobot.call("app-api/member/user/getMyInfo", token = token)["data"].asJsonObject[key]?.asString

    @Test
    fun sheSetsAndClearsHerGreetingText() {
        AppRobot.startServer()
        val token = MeRobot.signIn(0)
        val zhaohu = AppRobot.launch(ZhaoHuActivity::class.java)
        zhaohu.findViewById<View>(R.id.tv_text_add).performClick()
        AppRobot.idle(500)
        zhaohu.window.decorView.findViewById<EditText>(R.id.edit_reply_commit).setText("你好呀")
        zhaohu.window.decorView.findViewById<View>(R.id.btn_reply_commit).performClick()
        MeRobot.waitFor { greeting(token, "greet_chat") == "你好呀" }
        zhaohu.findViewById<View>(R.id.tv_text_del).performClick()
        MeRobot.waitFor { greeting(token, "greet_chat") == "" }
    }

    @Test
    fun herRecordedVoiceReachesTheServer() {
        AppRobot.startServer()
        MeRobot.signIn(0)
        val zhaohu = AppRobot.launch(ZhaoHuActivity::class.java)
        shadowOf(zhaohu.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // a microphone gives its sound as time passes: 20 ms of 16-bit mono at 44100 Hz per read
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(20)
                return minOf(size, 1764)
            }
        })
        zhaohu.findViewById<View>(R.id.tv_audio_upload).performClick()
        val voice = AppRobot.follow(zhaohu)
        voice.findViewById<View>(R.id.iv_start).performClick()
        AppRobot.idle(7000) // recorded for seven seconds
        voice.findViewById<View>(R.id.iv_pause).performClick()
        val log = ByteArrayOutputStream()
        val out = System.out
        System.setOut(PrintStream(log, true))
        try {
            voice.findViewById<View>(R.id.iv_upload).performClick()
            MeRobot.waitFor { log.toString().contains("POST app-api/infra/file/upload -> 0") }
        } finally {
            System.setOut(out)
        }
        assertTrue(log.toString().contains("cos-temporary-key -> 0"))
        MeRobot.waitFor { voice.isFinishing } // the screen hands back the voice's address
        assertTrue(shadowOf(voice).resultIntent.getStringExtra("content")!!.contains("/files/"))
    }
}
