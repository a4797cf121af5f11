package com.alnobex.nuai.ui.index4.invite

import android.app.Activity
import android.provider.MediaStore
import android.view.View
import com.alnobex.backend.Members
import com.alnobex.nuai.AppRobot
import com.alnobex.nuai.ui.index4.MeRobot
import com.alnobex.nuai.ui.index4.invite.dialog.DialogShare
import com.alnobex.nuai.ui.index4.invite.dialog.DialogWebShare
import androidx.fragment.app.FragmentActivity
import com.klfg.tbao.lyuan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InviteTest {
    private fun open(from: Activity, id: Int): Activity {
        from.findViewById<View>(id).performClick()
        return AppRobot.follow(from)
    }

    @Test
    fun theInviteScreenGivesMyLinkAndCountsWhoSignedUpWithIt() {
        val base = AppRobot.startServer()
        val token = MeRobot.signIn(0)
        MeRobot.call("app-api/member/user/update-nickname", """{"nickname":"小芳"}""", token)
        val tab = MeRobot.meTab()
        var invite = open(tab.requireActivity(), R.id.ll_invite)
        MeRobot.waitFor { AppRobot.screen(invite).contains("10元") } // the reward of an invited woman
        // the poster: shown in the share sheet and saved to the album
        invite.findViewById<View>(R.id.iv_invite).performClick()
        AppRobot.idle(100)
        val fragments = (invite as FragmentActivity).supportFragmentManager
        val sheet = fragments.findFragmentByTag("showShareDialog") as DialogShare
        MeRobot.waitFor { sheet.requireView().findViewById<View>(R.id.progress).visibility == View.GONE }
        val poster = sheet.requireView().findViewById<android.widget.ImageView>(R.id.iv_share_image)
        MeRobot.waitFor { poster.drawable is android.graphics.drawable.BitmapDrawable }
        sheet.requireView().findViewById<View>(R.id.ll_download).performClick()
        val saved = shadowOf(invite.contentResolver).insertStatements.single().contentValues
        assertEquals("invite_image.jpg", saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        // the link, in the web share sheet
        invite.findViewById<View>(R.id.iv_invite_link).performClick()
        lateinit var web: DialogWebShare
        MeRobot.waitFor { fragments.fragments.any { (it as? DialogWebShare)?.also { web = it } != null } }
        val link = web.url
        assertTrue(link, link.startsWith(base + "invite/"))

        // a friend signs up on the link's page
        val mobile = "139" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
        MeRobot.call("app-api/member/auth/send-sms-code", """{"mobile":"$mobile","scene":1}""")
        MeRobot.call(link.removePrefix(base), """{"mobile":"$mobile","code":"${Members.lastCode(mobile)}","gender":0}""")

        invite = open(tab.requireActivity(), R.id.ll_invite)
        MeRobot.waitFor { AppRobot.screen(invite).contains("邀请1人") }
        assertTrue(AppRobot.screen(invite).contains("小芳"))
        assertEquals("10", invite.findViewById<android.widget.TextView>(R.id.tv_money1).text.toString())
        val mine = open(invite, R.id.ll_shou_yi)
        MeRobot.waitFor { AppRobot.screen(mine).contains(mobile.take(3) + "****" + mobile.takeLast(4)) }
    }
}
