package com.alnobex.nuai.ui.index4.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.backend.SettingsRoutes
import com.alnobex.mylibrary.webview.WebViewActivity
import com.alnobex.backend.TestMembers
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.index4.setting.SettingsRobot.click
import com.alnobex.nuai.ui.index4.setting.SettingsRobot.open
import com.alnobex.nuai.ui.index4.setting.SettingsRobot.tapText
import com.alnobex.nuai.ui.index4.setting.SettingsRobot.type
import com.alnobex.nuai.ui.index4.setting.SettingsRobot.waitFor
import com.google.gson.JsonParser
import com.klfg.tbao.lyuan.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Jobs 63 and 68 to 71, from the settings screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun clearsTheCacheShowsTheAgreementsAndDownloadsTheNewestVersionToInstall() {
        SettingsRobot.member()
        val settings = SettingsRobot.settings()
        File(settings.cacheDir, "old.tmp").writeText("x".repeat(4096))
        click(settings, R.id.ll_clear_cache)
        tapText(settings, "确定")
        waitFor(settings) { AppRobot.screen(settings).contains("缓存清理成功") }
        assertFalse(File(settings.cacheDir, "old.tmp").exists())

        val apk = ByteArray(20000) { it.toByte() }
        val upload = Request.Builder().url(AppRobot.startServer() + "app-api/infra/file/upload").header("Authorization", MyApplication.getInstance().token)
            .post(MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "app.apk", apk.toRequestBody("application/octet-stream".toMediaType())).build())
        val url = OkHttpClient().newCall(upload.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asString }
        SettingsRoutes.publishVersion("1.0.1", url, "修复了一些问题")
        click(settings, R.id.ll_version_update)
        waitFor(settings) { AppRobot.screen(settings).contains("修复了一些问题") }
        waitFor(settings) { shadowOf(settings.application).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val install = shadowOf(settings.application).peekNextStartedActivity()
        assertEquals("content", install.data!!.scheme) // a file:// address would throw on Android 7 and later
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertArrayEquals(apk, File(settings.cacheDir, "update.apk").readBytes())

        val about = open(settings, R.id.ll_about_us)
        click(about, R.id.ll_ab1)
        val page = shadowOf(about.application).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.extras!!.keySet().any { page.extras!!.get(it).toString().endsWith("Tbly_agreement.html") })
    }

    @Test
    fun unblocksAMemberOfMyBlacklist() {
        val other = SettingsRobot.member()
        val id = SettingsRobot.member()
        TestMembers.call("app-api/member/user-black/create", """{"blackUid":"$other"}""", MyApplication.getInstance().token)
        val list = open(SettingsRobot.settings(), R.id.ll_dark_room)
        assertEquals("小黑屋", list.findViewById<TextView>(R.id.tv_topbar_title).text)
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor(list) { rows.findViewHolderForAdapterPosition(0) != null }
        assertEquals("用户$other", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_nickname).text)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.btn_remove).performClick()
        waitFor(list) { SettingsRoutes.rows("user-black").none { it.asJsonObject["uid"].asLong == id } }
    }

    @Test
    fun hidesMyOnlineStatusAndLocationAndAsksForAPermission() {
        val id = SettingsRobot.member()
        val privacy = open(SettingsRobot.settings(), R.id.ll_yin_si_set)
        click(privacy, R.id.sw_hide)
        click(privacy, R.id.sw_hide_address)
        waitFor(privacy) { SettingsRoutes.member(id).let { it["isHidden"]?.asInt == 1 && it["isHideaddress"]?.asInt == 1 } }
        waitFor(privacy) { MyApplication.getInstance().user.isHidden == 1 } // the app keeps it once its answer is in

        val permissions = open(privacy, R.id.tv_quan_xian)
        assertEquals("去设置", permissions.findViewById<TextView>(R.id.tv_camera).text)
        click(permissions, R.id.ll_camera)
        val asked = shadowOf(permissions).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions.single())
        shadowOf(permissions.application).grantPermissions(Manifest.permission.CAMERA)
        permissions.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        waitFor(permissions) { AppRobot.screen(permissions).contains("成功") }
    }

    @Test
    fun messageNotificationSwitchesAreKept() {
        SettingsRobot.member()
        val settings = SettingsRobot.settings()
        val set = open(settings, R.id.ll_message_set)
        val sound = set.findViewById<CompoundButton>(R.id.sw_message2)
        assertTrue(sound.isChecked)
        sound.performClick()
        assertFalse(MMKV.defaultMMKV().decodeBool("msg_sound", true))
        assertFalse(open(settings, R.id.ll_message_set).findViewById<CompoundButton>(R.id.sw_message2).isChecked)
        sound.performClick()
    }

    @Test
    fun feedbackWithAScreenshotReachesTheServerAndAnEmptyOneIsRefused() {
        val id = SettingsRobot.member()
        val feedback = open(SettingsRobot.settings(), R.id.ll_feed_back)
        click(feedback, R.id.btn_submit)
        waitFor(feedback) { AppRobot.screen(feedback).contains("请填写你的建议") }
        type(feedback, R.id.et_feedback, "希望增加夜间模式")
        type(feedback, R.id.et_mobile, "13812345678")
        val grid = feedback.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor(feedback) { grid.findViewHolderForAdapterPosition(0) != null }
        AppRobot.forgetLastClicks()
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppRobot.forgetLastClicks()
        val picker = shadowOf(feedback).nextStartedActivityForResult
        val shot = File.createTempFile("shot", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val media = LocalMedia.generateLocalMedia(shot.path, "image/png").apply { compressPath = shot.path; fileName = shot.name }
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        click(feedback, R.id.btn_submit)
        waitFor(feedback) { SettingsRoutes.rows("feedback").any { it.asJsonObject["memberId"].asLong == id } }
        val row = SettingsRoutes.rows("feedback").first { it.asJsonObject["memberId"].asLong == id }.asJsonObject
        assertEquals("希望增加夜间模式", row["remark"].asString)
        assertTrue(row["files"].asString.contains("/files/"))
    }
}
