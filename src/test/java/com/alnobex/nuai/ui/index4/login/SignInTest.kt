package com.alnobex.nuai.ui.index4.login

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alnobex.backend.TestMembers
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.index4.setting.accountsecurity.mobilebind.MobileBindActivity
import com.alnobex.nuai.ui.main.MainActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import android.view.View
import android.widget.EditText
import com.alnobex.backend.Members
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.ui.index4.login.selectgender.SelectGenderActivity
import com.alnobex.nuai.ui.splash.SplashActivity
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Before
    fun server() {
        AppRobot.startServer()
    }

    /** From the first start to the login screen: the agreement accepted. */
    private fun toLogin(): Activity {
        val splash = AppRobot.launch(SplashActivity::class.java)
        AppRobot.idle(2000)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        AppRobot.idle(15000)
        return AppRobot.follow(splash)
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** Asks for a code, types it (or the given one) and logs in with the agreement box ticked. */
    private fun login(screen: Activity, mobile: String, code: String? = null) {
        screen.type(R.id.et_mobile, mobile)
        screen.click(R.id.tv_code)
        AppRobot.waitUntil { Members.lastCode(mobile) != null }
        screen.type(R.id.et_code, code ?: Members.lastCode(mobile)!!)
        screen.findViewById<View>(R.id.ll_agreement)?.performClick()
        screen.click(R.id.btn_submit)
    }

    @Test
    fun aNewMobileLogsInWithTheCodeFromTheServer() {
        val screen = toLogin()
        login(screen, "13900000001")
        AppRobot.waitUntil { shadowOf(screen.application).peekNextStartedActivity() != null }
        assertEquals(SelectGenderActivity::class.java, AppRobot.follow(screen).javaClass)
    }

    @Test
    fun aReturningMemberWithAFinishedProfileReachesTheMainScreenOnTheFirstSignIn() {
        // made on another device
        TestMembers.call("app-api/member/user/update", """{"gender":1,"finishinfoStatus":1,"birthday":"1998-05-20"}""",
            TestMembers.token("13900000005"))
        val screen = toLogin()
        login(screen, "13900000005")
        AppRobot.waitUntil { shadowOf(screen.application).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java, AppRobot.follow(screen).javaClass)
    }

    @Test
    fun aNewMemberChoosesGenderCompletesTheProfileAndTheNextStartSkipsLogin() {
        val screen = toLogin()
        login(screen, "13900000003")
        AppRobot.waitUntil { shadowOf(screen.application).peekNextStartedActivity() != null }
        val gender = AppRobot.follow(screen)
        gender.click(R.id.boy_container)
        gender.click(R.id.btn_submit)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        AppRobot.waitUntil { shadowOf(gender.application).peekNextStartedActivity() != null }
        val perfect = AppRobot.follow(gender) as AppCompatActivity
        AppRobot.idle(500)
        // the avatar, from the picture selector's result
        perfect.click(R.id.cl_avatar)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        AppRobot.idle(500)
        perfect.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.btn_album).performClick()
        val picker = shadowOf(perfect).nextStartedActivityForResult
        val photo = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val media = LocalMedia.generateLocalMedia(photo.path, "image/png").apply { compressPath = photo.path; fileName = photo.name }
        shadowOf(perfect).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        // birthday, city, job
        perfect.click(R.id.ll_age)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1995, 4, 20) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        perfect.click(R.id.ll_city)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        AppRobot.waitUntil { perfect.supportFragmentManager.findFragmentByTag("DialogAddressSelect2")?.view?.findViewById<View>(R.id.btn_commit) != null }
        AppRobot.idle(1000)
        perfect.supportFragmentManager.findFragmentByTag("DialogAddressSelect2")!!.requireView().findViewById<View>(R.id.btn_commit).performClick()
        AppRobot.waitUntil { perfect.findViewById<TextView>(R.id.tv_city).text.isNotEmpty() }
        perfect.click(R.id.ll_zhi_ye)
        AppRobot.waitUntil { perfect.window.decorView.findViewById<View>(R.id.tv_ok) != null }
        perfect.window.decorView.findViewById<View>(R.id.tv_ok).performClick()
        // tags, picked on their own screen
        perfect.click(R.id.ll_person_tags)
        val request = shadowOf(perfect).nextStartedActivityForResult
        val hobby = AppRobot.launch(Class.forName(request.intent.component!!.className) as Class<Activity>, request.intent)
        AppRobot.waitUntil { (hobby.findViewById<ViewGroup>(R.id.labels_view)?.childCount ?: 0) >= 3 }
        (0 until 3).forEach { hobby.findViewById<ViewGroup>(R.id.labels_view).getChildAt(it).performClick() }
        hobby.click(R.id.save_button)
        shadowOf(perfect).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(hobby).resultIntent)
        perfect.click(R.id.btn_submit)
        AppRobot.waitUntil { shadowOf(perfect.application).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        // the next start resumes the session and goes straight to the main screen
        val next = AppRobot.launch(SplashActivity::class.java)
        AppRobot.idle(15000)
        AppRobot.waitUntil { shadowOf(next.application).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
    }

    @Test
    fun weChatSignsInAndAMobileIsBoundToThatAccount() {
        System.setProperty("wechat.auth.code", "wx-13900000004")
        try {
            val screen = toLogin()
            screen.click(R.id.ll_agreement)
            screen.click(R.id.iv_wechat)
            AppRobot.waitUntil { shadowOf(screen.application).peekNextStartedActivity() != null }
            assertEquals(SelectGenderActivity::class.java, AppRobot.follow(screen).javaClass)
            val wechatMember = MyApplication.getInstance().userId
            // a mobile and its code, then WeChat: the WeChat account now signs in to the mobile's member
            val bind = AppRobot.launch(MobileBindActivity::class.java)
            login(bind, "13900000004")
            AppRobot.waitUntil { MyApplication.getInstance().userId != wechatMember }
            val member = MyApplication.getInstance().userId
            val wechat = TestMembers.call("app-api/member/auth/social-login", """{"type":"31","code":"wx-13900000004"}""")
            assertEquals(member, wechat.asJsonObject["userId"].asString)
        } finally {
            System.clearProperty("wechat.auth.code")
        }
    }

    @Test
    fun aWrongCodeShowsTheRefusalAndStays() {
        val screen = toLogin()
        login(screen, "13900000002", code = "0000".takeIf { Members.lastCode("13900000002") != it } ?: "1111")
        AppRobot.waitUntil { AppRobot.screen(screen).contains("验证码不正确") }
        AppRobot.idle(3000)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun anEmptyMobileIsRefusedByTheScreen() {
        val screen = toLogin()
        screen.click(R.id.tv_code)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
    }
}
