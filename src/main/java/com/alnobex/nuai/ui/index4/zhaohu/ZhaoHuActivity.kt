/*
 * Lets the user manage a greeting made of a voice clip and a text message. The upload and
 * re-upload buttons open VoiceActivity with type 2. The delete buttons send an empty string to the
 * view model, and text edits go through a bottom dialog. Each successful greeting update, and each
 * onResume, refetches the user info through the view model. The MediaPlayer and timer are stopped
 * or cancelled in onPause, and released or cancelled again in onDestroy.
 */
package com.alnobex.nuai.ui.index4.zhaohu

import android.media.MediaPlayer
import android.os.CountDownTimer
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels

import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.ui.index4.personalcenter.edit.voice.VoiceActivity
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView

import kotlinx.android.synthetic.main.activity_my_zhao_hu.*

import org.jetbrains.anko.startActivity

class ZhaoHuActivity : BaseActivity2() {
    val viewModel: ZhaoHuViewModel by viewModels()
    /**
     * Created together with the activity, stopped in onPause and released in onDestroy, so it must
     * not be used after destruction.
     */
    var player = MediaPlayer()

    var timer: CountDownTimer? = null

    override fun getLayoutRes() = R.layout.activity_my_zhao_hu

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "我的招呼"
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        //上传音频
        tv_audio_upload.setOnClickListener {
            // Upload and re-upload open the same screen with type 2, and user info is refetched in
            // onResume when the user comes back.
            startActivity<VoiceActivity>("type" to 2)
        }

        //重新上传
        tv_audio_re_upload.setOnClickListener {
            startActivity<VoiceActivity>("type" to 2)
        }

        //删除音频
        tv_audio_del.setOnClickListener {
            // Deleting posts an empty value instead of making a separate delete call, and its
            // success arrives as type 2 in the listener set in processLogic.
            viewModel.setGreetVoice("")
        }

        //添加文字招呼
        tv_text_add.setOnClickListener {
            // Passes the greeting currently shown so the dialog opens pre-filled with it.
            editText(tv_text_zhao_hu.text.toString())
        }

        //重新编辑文字招呼
        tv_text_re_edit.setOnClickListener {
            editText(tv_text_zhao_hu.text.toString())
        }

        //删除文字招呼
        tv_text_del.setOnClickListener {
            viewModel.setGreetText("")
        }
    }

    override fun processLogic() {
        viewModel.getUserBean_2().observe(this) {
        }

        // Type 1 comes from setGreetText and type 2 from setGreetVoice, and both refresh the user
        // info after a successful save.
        viewModel.setRequestSucceedListener { type, any ->
            when (type) {
                1 -> {
                    viewModel.getMyUserInfo()
                }
                2 -> {
                    viewModel.getMyUserInfo()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching here also picks up changes made in VoiceActivity after it returns.
        viewModel.getMyUserInfo()
    }

    //编辑招呼文字
    fun editText(s: String?) {
        BottomDialog.show(object : OnBindView<BottomDialog>(R.layout.layout_custom_reply) {
            override fun onBind(dialog: BottomDialog, v: View) {
                val btnAudit = v.findViewById<TextView>(R.id.btn_reply_commit)
                val editAudit = v.findViewById<EditText>(R.id.edit_reply_commit)

                // A null or empty greeting leaves the field blank instead of filling it.
                if (!s.isNullOrEmpty()) {
                    editAudit.setText(s)
                }

                btnAudit.setOnClickListener {
                    // Sends the field as it is, so submitting an empty field clears the greeting
                    // the same way the delete button does.
                    viewModel.setGreetText(editAudit.text.toString())
                    dialog.dismiss()
                }

                // Delays the keyboard request by 300 ms after the dialog views are bound.
                editAudit.postDelayed({
                    showIME(editAudit)
                }, 300)
            }
        }).setAllowInterceptTouch(false)
    }

    override fun onPause() {
        super.onPause()
        player.stop()
        timer?.cancel()
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy and cannot be used afterwards.
        player.release()
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * Does nothing for a null field, and otherwise focuses it and asks the input method manager to
     * show the soft keyboard with no flags.
     */
    fun showIME(et: EditText?) {
        if (et == null) return

        et.run {
            requestFocus()
            isFocusableInTouchMode = true
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(et, 0)
        }
    }
}
