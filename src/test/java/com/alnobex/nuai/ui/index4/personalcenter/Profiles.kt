package com.alnobex.nuai.ui.index4.personalcenter

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.index3.MsgRobot
import com.alnobex.nuai.ui.main.UserModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.atomic.AtomicLong

/** Members for the profile tests, made through the backend's own endpoints, and the profile screen. */
object Profiles {
    class Member(val id: String, val token: String)

    private val devices = AtomicLong(System.nanoTime())
    private val http = OkHttpClient()

    fun call(path: String, token: String, body: Map<String, Any?>): JsonObject {
        val request = Request.Builder().url(AppRobot.startServer() + path).header("Authorization", token)
            .post(Gson().toJson(body).toRequestBody("application/json".toMediaType())).build()
        http.newCall(request).execute().use { return Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
    }

    /** A new member (device sign-in) of that gender, with the profile fields given. */
    fun member(gender: Int, vararg profile: Pair<String, Any?>): Member {
        val login = call("app-api/member/auth/deviceLogin", "", mapOf("deviceId" to "profile-${devices.incrementAndGet()}", "gender" to gender))
            .getAsJsonObject("data")
        val m = Member(login.get("userId").asString, login.get("accessToken").asString)
        call("app-api/member/user/update", m.token, mapOf(*profile))
        return m
    }

    /** The app's session and IM login for the member, as after sign-in. */
    fun signIn(m: Member) {
        val app = MyApplication.getInstance()
        app.token = m.token
        app.userId = m.id
        app.user = Gson().fromJson(call("app-api/member/user/getMyInfo", m.token, emptyMap()).get("data"), UserModel::class.java)
        app.initApp()
        MsgRobot.imLogin(m.id)
    }

    /** The profile screen of the member, loaded. */
    fun open(of: Member): PersonalCenterActivity {
        val screen = AppRobot.launch(PersonalCenterActivity::class.java,
            Intent(MyApplication.getInstance(), PersonalCenterActivity::class.java).putExtra("user_im_id", of.id))
        AppRobot.waitUntil { AppRobot.screen(screen).contains("关注") }
        return screen
    }

    fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /** The row of a list on the screen (or in the dialog on top), laid out as on a phone. */
    fun item(root: Activity?, listId: Int, position: Int): View {
        val list = root?.findViewById(listId) ?: (ShadowDialog.getLatestDialog() as Dialog).findViewById<RecyclerView>(listId)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        AppRobot.idle(100)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun clickInDialog(id: Int) {
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(id).performClick()
    }
}
