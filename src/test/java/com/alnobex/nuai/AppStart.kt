package com.alnobex.nuai

import com.alnobex.nuai.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start command (README): the app from its launcher activity, on the backend replacement; prints the screen. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        println("backend: " + AppRobot.startServer())
        val splash = AppRobot.launch(SplashActivity::class.java)
        AppRobot.idle(2000)
        println(AppRobot.screen(splash))
    }
}
