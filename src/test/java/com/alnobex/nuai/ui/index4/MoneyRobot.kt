package com.alnobex.nuai.ui.index4

import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.MyApplication
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.shadows.ShadowToast

/** Shared steps of the money tests: a signed-in member (through the backend's device sign-in), the last toast. */
object MoneyRobot {
    private var devices = 0

    /** Signs a new member in as the app's own sign-in does; returns its id. */
    fun signIn(): String {
        val server = AppRobot.startServer()
        val body = FormBody.Builder().add("deviceId", "money-${System.nanoTime()}-${devices++}").add("gender", "1").build()
        val answer = OkHttpClient().newCall(Request.Builder().url(server + "app-api/member/auth/deviceLogin").post(body).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject }
        MyApplication.getInstance().token = answer["accessToken"].asString
        MyApplication.getInstance().userId = answer["userId"].asString
        MyApplication.getInstance().initApp()
        return answer["userId"].asString
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()
}
