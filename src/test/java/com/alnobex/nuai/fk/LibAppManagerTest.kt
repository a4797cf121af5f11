package com.alnobex.nuai.fk

import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.TextView
import com.alnobex.backend.SettingsRoutes
import com.alnobex.backend.TestMembers
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.fk.utils.LibUserUtil
import com.alnobex.nuai.ui.index4.login.selectgender.SelectGenderActivity
import com.alnobex.nuai.ui.splash.SplashActivity
import com.klfg.tbao.lyuan.R
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The fk layer at the first start: its settings from the fk server, what it reports to it. */
@RunWith(RobolectricTestRunner::class)
class LibAppManagerTest {

    @Before
    fun server() {
        AppRobot.startServer()
    }

    private fun reports() = SettingsRoutes.rows("phone-info").map { it.asJsonObject }

    /**
     * Runs the block with the fk server's settings. The fk layer's settings outlive the app in this JVM, so afterwards
     * it asks its server again without them, as the first start of a new process would.
     */
    private fun withSettings(vararg settings: Pair<String, String>, block: () -> Unit) {
        settings.forEach { System.setProperty(it.first, it.second) }
        try {
            block()
        } finally {
            settings.forEach { System.clearProperty(it.first) }
            val count = reports().size
            LibAppManager.initThree()
            AppRobot.waitUntil { reports().size > count }
        }
    }

    /** The first start's splash, the agreement accepted; the device report (sent once the settings are in) waited for. */
    private fun agreedSplash(): Activity {
        val count = reports().size
        val splash = AppRobot.launch(SplashActivity::class.java)
        AppRobot.idle(2000)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        AppRobot.waitUntil { reports().size > count }
        AppRobot.idle(15000)
        return splash
    }

    /** The screen that the first start opens. */
    private fun firstStart(): Activity {
        val splash = agreedSplash()
        AppRobot.waitUntil { shadowOf(splash.application).peekNextStartedActivity() != null }
        return AppRobot.follow(splash)
    }

    @Test
    fun withDykfOnAStartWithoutASessionSignsInByDevice() = withSettings("fk.dykf" to "1") {
        assertEquals(SelectGenderActivity::class.java, firstStart().javaClass)
    }

    @Test
    fun withDykfAFailedDeviceSignInIsShown() = withSettings("fk.dykf" to "1") {
        TestMembers.withoutRoute("app-api/member/auth/deviceLogin") {
            val splash = agreedSplash()
            AppRobot.waitUntil { AppRobot.idle(20); ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.contains("deviceLogin") == true }
            assertFalse(splash.isFinishing)
        }
    }

    @Test
    fun theDeviceReportAndTheEventBatchesAreKept() = withSettings("fk.dykf" to "1", "fk.logIntervalTime" to "1") {
        firstStart()
        val device = LibUserUtil.getInstance().deviceId
        val report = reports().last { it["deviceId"].asString == device }
        assertEquals(Build.MODEL, report["deviceModel"].asString)
        assertEquals("com.klfg.tbao.lyuan", report["appPackageName"].asString)
        // the gender screen's page event, in a batch sent logIntervalTime later
        fun events() = SettingsRoutes.rows("app-log").map { it.asJsonObject }.filter { it["deviceId"].asString == device }
            .flatMap { it["logJson"].asJsonArray.map { e -> (e as JsonObject)["eventName"].asString } }
        AppRobot.waitUntil { AppRobot.idle(20); "P1003" in events() }
    }
}
