package com.alnobex.backend

import android.Manifest
import android.content.Context
import android.location.LocationManager
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.index0.nearby.NearbyFragment
import com.alnobex.nuai.ui.main.MainActivity
import com.alnobex.nuai.ui.main.UserModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import kotlin.random.Random

/** Members registered through the backend's own endpoints, and the home tab signed in as one of them. */
object HomeData {
    class Member(val id: String, val token: String)

    private val http = OkHttpClient()
    private var mobile = 17000000000L + Random.nextLong(900_000_000L)

    /** A city name no other test uses. */
    fun city() = "城" + Random.nextInt(1_000_000)

    fun post(path: String, token: String?, vararg params: Pair<String, Any>): JsonObject {
        val body = FormBody.Builder().apply { params.forEach { add(it.first, it.second.toString()) } }.build()
        val request = Request.Builder().url(AppRobot.startServer() + path).post(body).apply { token?.let { header("Authorization", it) } }.build()
        return http.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    fun member(nickname: String, gender: Int, city: String, lat: Double? = null, lng: Double? = null): Member {
        val number = (mobile++).toString()
        post("app-api/member/auth/send-sms-code", null, "mobile" to number, "scene" to 1)
        val login = post("app-api/member/auth/sms-login", null, "mobile" to number, "code" to Members.lastCode(number)).getAsJsonObject("data")
        val m = Member(login["userId"].asString, login["accessToken"].asString)
        post("app-api/member/user/update", m.token, "nickname" to nickname, "gender" to gender, "curCity" to city)
        if (lat != null) post("app-api/member/user/update-location", m.token, "latitude" to lat, "longitude" to lng!!, "cityname" to city)
        return m
    }

    fun row(m: Member): JsonObject = Backend.table("member")[m.id.toLong()]!!

    /** Leaves the session as sign-in does and opens the main screen, location allowed unless told, with its three home lists. */
    fun home(m: Member, gender: Int, city: String, allowed: Boolean = true): MainActivity {
        val app = MyApplication.getInstance()
        app.token = m.token
        app.userId = m.id
        app.user = UserModel().apply { this.gender = gender; curCity = city }
        app.initApp()
        if (allowed) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val main = AppRobot.launch(MainActivity::class.java)
        AppRobot.waitUntil { lists(main).size == 3 }
        return main
    }

    /** The home lists by type (hot, new, city). */
    fun lists(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<NearbyFragment>().associateBy { it.type }

    fun names(list: NearbyFragment?) = list?.nearbyAdapter?.data?.map { it.nickname }.orEmpty()
}
