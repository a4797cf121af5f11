package com.alnobex.nuai.ui.splash

import com.alnobex.nuai.AppRobot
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
    fun refusingTheAgreementEndsTheApp() {
        val splash = AppRobot.launch(SplashActivity::class.java)
        AppRobot.idle(2000)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_left).performClick()
        AppRobot.idle(100)
        assertTrue(splash.isFinishing)
    }
}
