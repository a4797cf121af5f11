package com.alnobex.nuai.ui.index4.setting.messageset

import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.alnobex.nuai.base2.BaseActivity2
import com.klfg.tbao.lyuan.R
import com.tencent.mmkv.MMKV

/**
 * 消息通知设置: new-message notification, sound and vibration, each kept in MMKV under its key.
 */
class MessageSetActivity : BaseActivity2() {

    private val switches = mapOf(R.id.sw_message1 to "msg_notify", R.id.sw_message2 to "msg_sound", R.id.sw_message3 to "msg_vibrate")

    override fun getLayoutRes() = R.layout.activity_message_set

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "消息通知"
        switches.forEach { (id, key) -> findViewById<CompoundButton>(id).isChecked = MMKV.defaultMMKV().decodeBool(key, true) }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        switches.forEach { (id, key) ->
            findViewById<CompoundButton>(id).setOnCheckedChangeListener { _, checked -> MMKV.defaultMMKV().encode(key, checked) }
        }
    }

    override fun processLogic() {
    }
}
