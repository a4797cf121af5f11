package com.alnobex.nuai.ui.index4.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.alnobex.backend.TestMembers
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.DemoHelper
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.main.UserModel
import com.google.gson.Gson
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.alnobex.nuai.ui.main.MainActivity
import com.alnobex.nuai.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import org.robolectric.Shadows.shadowOf

/** Settings tests: a member with a finished profile, the app started from its first screen, taps by id or text. */
object SettingsRobot {
    private var next = 13700000000L + (System.nanoTime() % 100000) * 1000

    fun newMobile() = (next++).toString()

    /** A new member (gender 0 woman, 1 man) with a finished profile, signed in on this device; returns the member's id. */
    fun member(gender: Int = 0, mobile: String = newMobile()): Long {
        AppRobot.startServer()
        val id = TestMembers.signIn(mobile)
        TestMembers.call("app-api/member/user/update", """{"gender":$gender,"finishinfoStatus":1,"birthday":"1998-05-20"}""",
            MyApplication.getInstance().token)
        // as the login screen leaves it: the profile kept, the IM signed in, the session resumed at the next start
        val app = MyApplication.getInstance()
        app.user = Gson().fromJson(TestMembers.call("app-api/member/user/getMyInfo", "{}", app.token), UserModel::class.java)
        EMClient.getInstance().login(id, "123456", object : EMCallBack {
            override fun onSuccess() {}
            override fun onError(code: Int, error: String?) = error(error ?: "IM")
        })
        DemoHelper.getInstance().isAutoLogin = true
        MMKV.defaultMMKV().encode("agree_use_the_app", true)
        return id.toLong()
    }

    /** Starts the app from its first screen; the session resumes on the main screen. */
    fun start(): Activity {
        val splash = AppRobot.launch(SplashActivity::class.java)
        AppRobot.idle(15000)
        AppRobot.waitUntil { shadowOf(splash.application).peekNextStartedActivity() != null }
        return AppRobot.follow(splash).also { check(it is MainActivity) { AppRobot.screen(it) } }
    }

    /** The settings screen, opened from the main screen as the me tab's settings entry does (a plain intent; by name, as
     *  SettingActivity stays out of this branch's build until the money area's VipHistoryActivity is in). */
    fun settings(main: Activity = start()): Activity {
        main.startActivity(Intent().setClassName(main, "com.alnobex.nuai.ui.index4.setting.SettingActivity"))
        return AppRobot.follow(main)
    }

    /** Taps the view and follows the screen it opens. */
    fun open(activity: Activity, id: Int): Activity {
        activity.findViewById<View>(id).performClick()
        AppRobot.idle(100)
        return AppRobot.follow(activity)
    }

    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /** Taps the last visible text of the screen (dialogs are drawn on top) that reads exactly so. */
    fun tapText(activity: Activity, text: String) {
        AppRobot.idle(500)
        val found = mutableListOf<View>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.toString() == text) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        (found.lastOrNull() ?: error("no \"$text\" in\n" + AppRobot.screen(activity))).performClick()
    }

    fun waitFor(activity: Activity, condition: () -> Boolean) = try {
        AppRobot.waitUntil { AppRobot.idle(20); condition() }
    } catch (e: IllegalStateException) {
        throw AssertionError(AppRobot.screen(activity), e)
    }
}
