package com.alnobex.nuai.ui.index4.personalcenter.edit

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.ui.index4.MeRobot
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EditInfoActivityTest {
    @Test
    fun aMemberEditsNicknameBirthdayAndCityAndHerSummaryShowsThem() {
        AppRobot.startServer()
        val token = MeRobot.member(1, "旧名字")
        MeRobot.call("app-api/member/user/update", """{"avatar":"a.png","job":"教育","tag":"读书"}""", token)
        val (tab, edit) = openFromMeTab("旧名字")

        edit.findViewById<View>(R.id.ll_nickname).performClick()
        val name = AppRobot.follow(edit)
        name.findViewById<EditText>(R.id.et_content).setText("")
        name.findViewById<View>(R.id.btn_submit).performClick()
        assertFalse(name.isFinishing) // an empty nickname is refused by the screen
        name.findViewById<EditText>(R.id.et_content).setText("新名字")
        name.findViewById<View>(R.id.btn_submit).performClick()
        MeRobot.waitFor { name.isFinishing }
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(name).resultIntent)

        edit.findViewById<View>(R.id.ll_age).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1996, 4, 20) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(edit.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        edit.findViewById<View>(R.id.ll_city).performClick()
        AppRobot.idle(100)
        val city = (edit as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("DialogAddressSelect2")!!
        MeRobot.waitFor { city.view != null }
        AppRobot.idle(500)
        city.requireView().findViewById<View>(R.id.btn_commit).performClick()
        val picked = edit.findViewById<android.widget.TextView>(R.id.tv_city).text.toString()
        edit.findViewById<View>(R.id.tv_right).performClick()
        MeRobot.waitFor { edit.isFinishing }

        tab.onResume()
        MeRobot.waitFor { MeRobot.text(tab, R.id.tv_nickname) == "新名字" && picked.isNotEmpty() && MeRobot.text(tab, R.id.tv_city) == picked }
        assertEquals(java.time.Period.between(java.time.LocalDate.of(1996, 5, 20), java.time.LocalDate.now()).years.toString(), MeRobot.text(tab, R.id.tv_age))
    }

    @Test
    fun backAfterOnlyANewBirthdayAsksToSaveIt() {
        AppRobot.startServer()
        MeRobot.member(1, "只改生日")
        val edit = openFromMeTab("只改生日").second
        AppRobot.forgetLastClicks() // taps right after the one that opened the screen are dropped as double taps
        edit.findViewById<View>(R.id.ll_age).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1996, 4, 20) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRobot.idle(100)
        edit.onBackPressed()
        MeRobot.waitFor { edit.window.decorView.findViewById<View?>(R.id.tv_ok) != null } // the save prompt
        assertFalse(edit.isFinishing)
    }

    @Test
    fun theAvatarChoicesOpenTheGalleryTheCameraOrNothing() {
        AppRobot.startServer()
        MeRobot.member(0, "换头像")
        val edit = openFromMeTab("换头像").second as androidx.fragment.app.FragmentActivity
        fun choose(button: Int): String? {
            AppRobot.forgetLastClicks() // the picker drops a second start within its double-tap window
            edit.findViewById<View>(R.id.ll_avatar).performClick()
            AppRobot.idle(100)
            edit.supportFragmentManager.findFragmentByTag("DialogSelectPhoto")!!.requireView().findViewById<View>(button).performClick()
            AppRobot.idle(100)
            return shadowOf(edit.application).nextStartedActivity?.component?.className
        }
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", choose(R.id.btn_album))
        assertEquals("com.luck.picture.lib.basic.PictureSelectorTransparentActivity", choose(R.id.btn_photo))
        assertEquals(null, choose(R.id.btn_cancel))
    }

    /** Opens edit profile from the me tab's edit button, once it shows the member's nickname. */
    private fun openFromMeTab(nickname: String): Pair<Fragment, Activity> {
        val tab = MeRobot.meTab()
        tab.requireView().findViewById<View>(R.id.iv_edit_info).performClick()
        val edit = AppRobot.follow(tab.requireActivity())
        MeRobot.waitFor { AppRobot.screen(edit).contains(nickname) }
        return tab to edit
    }
}
