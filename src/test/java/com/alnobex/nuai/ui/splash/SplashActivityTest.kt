package com.alnobex.nuai.ui.splash

import android.widget.RadioGroup
import com.alnobex.backend.TestMembers
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.index4.setting.SettingsRobot
import com.hjq.http.EasyConfig
import com.alnobex.nuai.ui.index4.login.LoginActivity
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun server() {
        AppRobot.startServer()
    }

    @Test
    fun firstStartAsksForTheAgreementAndTheNextSkipsIt() {
        val splash = AppRobot.launch(SplashActivity::class.java)
        AppRobot.idle(2000)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(AppRobot.screen(splash), dialog is DialogAgreement && dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.btn_right).performClick()
        AppRobot.idle(15000)
        val login = AppRobot.follow(splash)
        assertEquals(LoginActivity::class.java, login.javaClass)
        assertTrue(splash.isFinishing)
        // agreeing started the SDKs: the carrier sign-in is set up with its screen settings
        org.junit.Assert.assertNotNull(com.alnobex.nuai.MyApplication.getInstance().quickLogin)

        val again = AppRobot.launch(SplashActivity::class.java)
        AppRobot.idle(2000)
        assertFalse(ShadowDialog.getLatestDialog().let { it !== dialog && it is DialogAgreement })
        AppRobot.idle(15000)
        assertEquals(LoginActivity::class.java, AppRobot.follow(again).javaClass)
    }

    @Test
    fun aLaterStartInANewProcessResumesTheKeptSession() {
        SettingsRobot.member(gender = 1)
        TestMembers.call("app-api/member/user/update-nickname", """{"nickname":"晚归的人"}""", MyApplication.getInstance().token)
        // a new process: no HTTP client set up, no member in memory, then the app is created again
        EasyConfig::class.java.getDeclaredField("sConfig").apply { isAccessible = true }.set(null, null)
        MyApplication::class.java.getDeclaredField("user").apply { isAccessible = true }.set(MyApplication.getInstance(), null)
        MyApplication.getInstance().onCreate()
        val main = SettingsRobot.start()
        main.findViewById<RadioGroup>(R.id.rg_tab).check(R.id.rb_index4)
        AppRobot.waitUntil { AppRobot.idle(20); AppRobot.screen(main).contains("晚归的人") }
    }

    @Test
    fun refusingTheAgreementEndsTheApp() {
        val splash = AppRobot.launch(SplashActivity::class.java)
        AppRobot.idle(2000)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_left).performClick()
        AppRobot.idle(100)
        assertTrue(splash.isFinishing)
    }
}
