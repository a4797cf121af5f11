package com.alnobex.nuai.ui.index4

import com.alnobex.backend.MoneyRoutes
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.MyApplication
import com.google.gson.JsonElement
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
        val body = FormBody.Builder().add("deviceId", "money-${System.nanoTime()}-${devices++}").add("gender", "1").build()
        val answer = call("app-api/member/auth/deviceLogin", body).asJsonObject
        MyApplication.getInstance().token = answer["accessToken"].asString
        MyApplication.getInstance().userId = answer["userId"].asString
        MyApplication.getInstance().initApp()
        return answer["userId"].asString
    }

    /** The signed-in member buys the last goods of the list; the test itself (not the billing stand-in) pays it. */
    fun paidOrder(listPath: String, type: String): String {
        val goods = call(listPath).asJsonArray.last().asJsonObject["id"].asString
        val body = FormBody.Builder().add("id", goods).add("type", type).add("channelCode", "alipay_app").build()
        val order = call("app-api/shop/order/create", body).asJsonObject["payOrderId"].asString
        MoneyRoutes.pay(order)
        return order
    }

    private fun call(path: String, body: FormBody? = null): JsonElement {
        val request = Request.Builder().url(AppRobot.startServer() + path).header("Authorization", MyApplication.getInstance().token)
        if (body != null) request.post(body)
        return OkHttpClient().newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()
}
