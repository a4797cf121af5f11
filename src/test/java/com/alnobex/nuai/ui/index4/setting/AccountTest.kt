package com.alnobex.nuai.ui.index4.setting

import android.view.View
import com.alnobex.backend.SettingsRoutes
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.index4.login.LoginActivity
import com.alnobex.nuai.ui.index4.setting.SettingsRobot.open
import com.alnobex.nuai.ui.index4.setting.SettingsRobot.tapText
import com.alnobex.nuai.ui.index4.setting.SettingsRobot.waitFor
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 66 and 67: log out, delete the account (settings > account and security). */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Test
    fun logOutReturnsToTheLoginScreen() {
        SettingsRobot.member()
        val security = open(SettingsRobot.settings(), R.id.ll_account_security)
        security.findViewById<View>(R.id.btn_logout).performClick()
        tapText(security, "确定")
        waitFor(security) { MyApplication.getInstance().token.isEmpty() }
        AppRobot.idle(100)
        assertEquals(LoginActivity::class.java.name, shadowOf(security.application).nextStartedActivity.component!!.className)
    }
}
