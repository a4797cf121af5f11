package com.alnobex.nuai.ui.index4.setting

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alnobex.backend.Members
import com.alnobex.backend.SettingsRoutes
import com.alnobex.backend.TestMembers
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.fk.utils.LibAppConfig
import com.alnobex.nuai.ui.index4.login.LoginActivity
import com.alnobex.nuai.ui.index4.setting.accountsecurity.AccountSecurityActivity
import com.alnobex.nuai.ui.index4.setting.SettingsRobot.click
import com.alnobex.nuai.ui.index4.setting.SettingsRobot.open
import com.alnobex.nuai.ui.index4.setting.SettingsRobot.tapText
import com.alnobex.nuai.ui.index4.setting.SettingsRobot.type
import com.alnobex.nuai.ui.index4.setting.SettingsRobot.waitFor
import com.alnobex.nuai.ui.splash.SplashActivity
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 64 to 67, from settings > account and security: mobile, WeChat ID, Alipay, log out, delete the account. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    private fun security() = open(SettingsRobot.settings(), R.id.ll_account_security)

    @Test
    fun bindsANewMobileAndAMobileInUseAsksForACode() {
        val taken = SettingsRobot.newMobile()
        SettingsRobot.member(mobile = taken)
        val id = SettingsRobot.member()
        val bind = open(security(), R.id.ll_mobile_bind)
        val mobile = SettingsRobot.newMobile()
        type(bind, R.id.et_mobile, mobile)
        type(bind, R.id.et_mobile_repeat, mobile)
        click(bind, R.id.btn_submit)
        waitFor(bind) { SettingsRoutes.member(id)["mobile"].asString == mobile && bind.isFinishing }

        val again = open(security(), R.id.ll_mobile_bind)
        type(again, R.id.et_mobile, taken)
        type(again, R.id.et_mobile_repeat, taken)
        click(again, R.id.btn_submit)
        waitFor(again) { AppRobot.screen(again).contains("验证码绑定") }
        tapText(again, "验证码绑定")
        val code = AppRobot.follow(again)
        assertTrue(code.javaClass.name.endsWith("BindPhoneCodeActivity"))
        click(code, R.id.tv_code)
        waitFor(code) { Members.lastCode(taken) != null }
        type(code, R.id.et_code, Members.lastCode(taken)!!)
        click(code, R.id.btn_submit)
        waitFor(code) { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_cancel)?.text == "取消同步" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        waitFor(code) { SettingsRoutes.member(id)["mobile"].asString == taken && code.isFinishing }
    }

    @Test
    fun setsMyWeChatId() {
        val id = SettingsRobot.member(gender = 0)
        val edit = open(security(), R.id.ll_wechat_bind)
        type(edit, R.id.et_content, "wx_rain_2024")
        click(edit, R.id.btn_vip)
        waitFor(edit) { SettingsRoutes.member(id)["wechatAccount"]?.asString == "wx_rain_2024" }
    }

    @Test
    fun bindsAnAlipayAccountThroughItsDialog() {
        val id = SettingsRobot.member()
        val security = security() as AccountSecurityActivity
        val screen = security.window.decorView
        fun dialog() {
            waitFor(security) { screen.findViewById<View>(R.id.button_bind) == null }
            click(security, R.id.ll_alipay_bind)
            waitFor(security) { screen.findViewById<View>(R.id.button_bind) != null }
        }
        fun field(id: Int) = screen.findViewById<EditText>(id)
        dialog()
        field(R.id.et_zfb_number).setText("pay@example.com")
        field(R.id.et_zfb_name).setText("李四")
        screen.findViewById<View>(R.id.button_bind).performClick()
        assertEquals("请输入正确的支付宝账号", ShadowToast.getLatestToast().view.findViewById<TextView>(android.R.id.message).text)
        val account = SettingsRobot.newMobile()
        field(R.id.et_zfb_number).setText(account)
        screen.findViewById<View>(R.id.button_bind).performClick()
        waitFor(security) { security.findViewById<TextView>(R.id.tv_alipay_bind).text == "已绑定" && security.aliInfoBean?.banknumber == account }
        assertEquals("李四", SettingsRoutes.member(id)["alipayName"].asString)
        dialog()
        assertEquals(account to "李四", field(R.id.et_zfb_number).text.toString() to field(R.id.et_zfb_name).text.toString())
    }

    @Test
    fun logOutReturnsToTheLoginScreen() {
        SettingsRobot.member()
        val main = SettingsRobot.start()
        LibAppConfig.dykf = 1
        try {
            val hidden = open(SettingsRobot.settings(main), R.id.ll_account_security)
            assertEquals(View.GONE, hidden.findViewById<View>(R.id.btn_logout).visibility)
            assertEquals(View.GONE, hidden.findViewById<View>(R.id.btn_account_delete).visibility)
        } finally {
            LibAppConfig.dykf = 0
        }
        val security = open(SettingsRobot.settings(main), R.id.ll_account_security)
        click(security, R.id.btn_logout)
        tapText(security, "确定")
        waitFor(security) { MyApplication.getInstance().token.isEmpty() }
        AppRobot.idle(100)
        assertEquals(LoginActivity::class.java.name, shadowOf(security.application).nextStartedActivity.component!!.className)
    }

    @Test
    fun deletedMemberIsRemovedAndItsSessionEnds() {
        val id = SettingsRobot.member()
        val token = MyApplication.getInstance().token
        val delete = open(security(), R.id.btn_account_delete)
        type(delete, R.id.et_content, "确认")
        click(delete, R.id.btn_submit)
        AppRobot.idle(300)
        assertNotNull("needs the typed confirmation", SettingsRoutes.member(id))
        type(delete, R.id.et_content, "确认注销")
        click(delete, R.id.btn_submit)
        tapText(delete, "确认注销")
        waitFor(delete) { SettingsRoutes.member(id) == null && MyApplication.getInstance().token.isEmpty() }
        assertTrue(runCatching { TestMembers.call("app-api/member/user/getMyInfo", "{}", token) }.isFailure)
        AppRobot.idle(100)
        assertEquals(LoginActivity::class.java, AppRobot.follow(delete).javaClass)
        // the next start: no session, the IM signed out
        val next = AppRobot.launch(SplashActivity::class.java)
        AppRobot.idle(15000)
        AppRobot.waitUntil { shadowOf(next.application).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java, AppRobot.follow(next).javaClass)
    }
}
