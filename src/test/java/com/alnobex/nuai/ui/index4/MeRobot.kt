package com.alnobex.nuai.ui.index4

import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.main.MainActivity
import com.alnobex.nuai.ui.main.UserModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.klfg.tbao.lyuan.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The me tab's test helpers: members made through the backend's endpoints, the tab opened from MainActivity. */
object MeRobot {
    private val client = OkHttpClient()

    /** Calls an endpoint as the member of that token; returns the envelope. */
    fun call(path: String, body: String = "{}", token: String? = null): JsonObject {
        val request = Request.Builder().url(AppRobot.startServer() + path)
            .post(body.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", it) }
        return client.newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** A new member of that gender (0 woman, 1 man) signed in on this device, as the app's sign-in leaves it; returns the token. */
    fun signIn(gender: Int, device: String = "me-" + System.nanoTime()): String {
        val bean = call("app-api/member/auth/deviceLogin", """{"deviceId":"$device","gender":$gender}""")["data"].asJsonObject
        val app = MyApplication.getInstance()
        app.token = bean["accessToken"].asString
        app.userId = bean["userId"].asString
        app.user = UserModel().apply { id = bean["userId"].asInt; this.gender = gender }
        app.initApp()
        return app.token
    }

    /** A member made on another device with that nickname; returns the token (this device is then signed in as that member). */
    fun member(gender: Int, nickname: String): String =
        signIn(gender).also { call("app-api/member/user/update-nickname", """{"nickname":"$nickname"}""", it) }

    fun id(token: String): String = call("app-api/member/user/getMyInfo", token = token)["data"].asJsonObject["id"].asString

    /** Waits for the condition while the main looper's clock runs on (lists are laid out on frames). */
    fun waitFor(condition: () -> Boolean) = AppRobot.waitUntil { AppRobot.idle(20); condition() }

    /** Opens the me tab (index 4) of the home screen. */
    fun meTab(): Fragment {
        val main = AppRobot.launch(MainActivity::class.java)
        main.findViewById<RadioGroup>(R.id.rg_tab).check(R.id.rb_index4)
        AppRobot.idle(100)
        return main.supportFragmentManager.fragments.first { it.javaClass.simpleName == "Index4Fragment" }
    }

    /** The list's item at that position, laid out first. */
    fun item(list: androidx.recyclerview.widget.RecyclerView, position: Int): android.view.View {
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun text(fragment: Fragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()
}
