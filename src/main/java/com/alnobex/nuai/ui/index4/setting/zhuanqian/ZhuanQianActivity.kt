/*
 * Shows a pricing screen where the user picks message, voice and video prices from wheel pickers.
 * processLogic observes three LiveData lists from ZhuanQianViewModel, and reading each one starts
 * its network request. Every returned item becomes a display string appended to textList,
 * audioList or videoList. The row click handlers copy the matching list into a
 * CustomWheelPickerDialog and write the chosen text into the row's TextView, so a picker offers
 * only the entries that had arrived before the tap.
 */
package com.alnobex.nuai.ui.index4.setting.zhuanqian

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.StringUtils
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.dialog.CustomWheelPickerDialog
import com.alnobex.nuai.dialog.interfaces.OnCustomWheelPickerSelected
import com.klfg.tbao.lyuan.R
import kotlinx.android.synthetic.main.activity_shou_fei_set.*

class ZhuanQianActivity : BaseActivity2() {

    private val viewModel by viewModels<ZhuanQianViewModel>()

    // Picker entries filled only by the observers in processLogic: textList feeds the message
    // picker, audioList the voice picker, videoList the video picker.
    private val textList = mutableListOf<String>()
    private val audioList = mutableListOf<String>()
    private val videoList = mutableListOf<String>()

    override fun getLayoutRes(): Int = R.layout.activity_shou_fei_set

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "收费设置"
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        // A new dialog is built on each tap from the list as it is at that moment; the chosen
        // string, unit and level note included, replaces the label unchanged.
        ll_message_price.setOnClickListener {
            CustomWheelPickerDialog.build()
                    .setTitle("消息价格")
                    .addWheel(textList.toTypedArray())
                    .show(object : OnCustomWheelPickerSelected() {
                        override fun onSelected(picker: CustomWheelPickerDialog, text: String, selectedTexts: Array<out String>, selectedIndex: IntArray) {
                            tv_message_price.text = text
                        }
                    })
        }

        sw_message1.setOnCheckedChangeListener { view, isChecked ->

        }

        sw_message2.setOnCheckedChangeListener { view, isChecked ->

        }

        ll_message1.setOnClickListener {
            CustomWheelPickerDialog.build()
                    .setTitle("语音价格")
                    .addWheel(audioList.toTypedArray())
                    .show(object : OnCustomWheelPickerSelected() {
                        override fun onSelected(picker: CustomWheelPickerDialog, text: String, selectedTexts: Array<out String>, selectedIndex: IntArray) {
                            tv_message1.text = text
                        }
                    })
        }

        ll_message2.setOnClickListener {
            CustomWheelPickerDialog.build()
                    .setTitle("视频价格")
                    .addWheel(videoList.toTypedArray())
                    .show(object : OnCustomWheelPickerSelected() {
                        override fun onSelected(picker: CustomWheelPickerDialog, text: String, selectedTexts: Array<out String>, selectedIndex: IntArray) {
                            tv_message2.text = text
                        }
                    })
        }
    }

    override fun processLogic() {
        // When the user id, as a string, equals "1", the voice and video rows are hidden and both
        // switches are forced on.
        if (StringUtils.equals(MyApplication.getInstance().user.id.toString(), "1")) {
            ll_message_video.visibility = View.GONE
            ll_message_voice.visibility = View.GONE
            sw_message1.isChecked = true
            sw_message2.isChecked = true
        }

        // This observe is the first read of the lazy LiveData, so it starts the type 0 request.
        // For example, price 10 with level 3 gives "10金币/条(魅力等级3级可选)", while a level of 0 or below
        // leaves just "10金币/条".
        viewModel.itemsText.observe(this) {
            for (item in it) {
                var s: String = "${item.price}金币/条"
                if (item.level > 0) {
                    s += "(魅力等级" + item.level + "级可选)"
                }
                textList.add(s)
            }
        }
        // Same formatting with a per-minute unit; this first read starts the type 1 request.
        viewModel.itemsAudio.observe(this) {
            for (item in it) {
                var s: String = "${item.price}金币/分钟"
                if (item.level > 0) {
                    s += "(魅力等级" + item.level + "级可选)"
                }
                audioList.add(s)
            }
        }
        // This first read starts the type 2 request; its entries feed the video price picker.
        viewModel.itemsVideo.observe(this) {
            for (item in it) {
                var s: String = "${item.price}金币/分钟"
                if (item.level > 0) {
                    s += "(魅力等级" + item.level + "级可选)"
                }
                videoList.add(s)
            }
        }
    }
}
