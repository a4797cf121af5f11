package com.alnobex.nuai

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Drives the app as a person would: starts screens as the app asks, lets time pass, reads what shows. */
object AppRobot {

    /** Starts the backend replacement and points the app at it (the `app.server` setting). */
    fun startServer(): String {
        forgetLastClicks()
        return com.alnobex.backend.Backend.start().also { System.setProperty("app.server", it) }
    }

    /** Click guards keep a static clock reading; each test's clock starts again, so an earlier reading would drop clicks. */
    fun forgetLastClicks() {
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        com.alnobex.nuai.utils.OnDoubleClickListener.lastClickTime = 0
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** The next screen the activity started, launched as Android would. */
    fun follow(activity: Activity): Activity {
        val intent = shadowOf(activity.application).nextStartedActivity ?: error("no screen started from ${activity.javaClass.simpleName}")
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** Lets the main looper's clock run on. */
    fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until the condition holds (answers of the server come on other threads). */
    fun waitUntil(seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The activity and its visible texts, with the dialog on top if one shows. */
    fun screen(activity: Activity): String {
        val out = StringBuilder("Activity: ${activity.javaClass.name}\n")
        texts(activity.window.decorView, out)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            out.append("Dialog:\n")
            texts(it.window!!.decorView, out)
        }
        return out.toString()
    }

    private fun texts(view: View, out: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out.append("  ").append(view.text).append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }
}
