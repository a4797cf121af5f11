package com.alnobex.nuai.ui.index4.login

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.alnobex.backend.Members
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.ui.index4.login.selectgender.SelectGenderActivity
import com.alnobex.nuai.ui.splash.SplashActivity
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Before
    fun server() {
        AppRobot.startServer()
    }

    /** From the first start to the login screen: the agreement accepted. */
    private fun toLogin(): Activity {
        val splash = AppRobot.launch(SplashActivity::class.java)
        AppRobot.idle(2000)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        AppRobot.idle(15000)
        return AppRobot.follow(splash)
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** Asks for a code, types it (or the given one) and logs in with the agreement box ticked. */
    private fun login(screen: Activity, mobile: String, code: String? = null) {
        screen.type(R.id.et_mobile, mobile)
        screen.click(R.id.tv_code)
        AppRobot.waitUntil { Members.lastCode(mobile) != null }
        screen.type(R.id.et_code, code ?: Members.lastCode(mobile)!!)
        screen.click(R.id.ll_agreement)
        screen.click(R.id.btn_submit)
    }

    @Test
    fun aNewMobileLogsInWithTheCodeFromTheServer() {
        val screen = toLogin()
        login(screen, "13900000001")
        AppRobot.waitUntil { shadowOf(screen.application).peekNextStartedActivity() != null }
        assertEquals(SelectGenderActivity::class.java, AppRobot.follow(screen).javaClass)
    }

    @Test
    fun aWrongCodeShowsTheRefusalAndStays() {
        val screen = toLogin()
        login(screen, "13900000002", code = "0000".takeIf { Members.lastCode("13900000002") != it } ?: "1111")
        AppRobot.waitUntil { AppRobot.screen(screen).contains("验证码不正确") }
        AppRobot.idle(3000)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun anEmptyMobileIsRefusedByTheScreen() {
        val screen = toLogin()
        screen.click(R.id.tv_code)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
    }
}
