/*
 * Lets the user pick labels from a list fetched from the server and returns the choice to the
 * caller as an activity result. Labels passed in the "LABELS" extra are split on commas into
 * selected. showLabel draws the list from LabelListApi and pre-selects every label whose name is
 * already in selected. Each tap on a label adds or removes its text, and saving returns selected
 * joined with commas under "tags". The save button is disabled and greyed while nothing is
 * selected.
 */
package com.alnobex.nuai.ui.index1.publish.label

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.R
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.section.base.BaseActivity
import com.alnobex.nuai.ui.index1.api.LabelListApi
import com.alnobex.nuai.ui.index1.publish.active.ThemeBean
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.widget.label.LabelsView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hjq.http.request.GetRequest
import com.klfg.tbao.lyuan.R as LyuanR
import okhttp3.Call

class DynamicLabelActivity : BaseActivity2() {

    /**
     * Raw comma-joined label names from the launching intent; empty when the extra is missing.
     */
    var activeTheme = ""
    /**
     * Chosen label names in insertion order: pre-selected names first, then taps in order. The
     * saved "tags" string keeps this order.
     */
    var selected = mutableListOf<String>()
    /**
     * List positions that showLabel found in selected, handed to LabelsView.setSelects so earlier
     * choices reappear highlighted.
     */
    var selectedPosition = mutableListOf<Int>()
    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "标签"
        BaseActivity.setStatusBarColorW(this, LyuanR.color.white, false)

        // For example, "a,b" gives selected = [a, b], and the save button starts enabled. An empty
        // or missing extra leaves selected empty.
        activeTheme = intent?.getStringExtra("LABELS") ?: ""
        if (activeTheme.isNotEmpty()) {
            selected = activeTheme.split(",").toMutableList()
        }

        // The enabled state and the background drawable are set from the same size check here and
        // in the selection listener, so they always agree.
        findViewById<TextView>(R.id.save_button).isEnabled = selected.size > 0
        findViewById<TextView>(R.id.save_button)
            .setBackgroundResource(
                if (selected.size > 0) LyuanR.drawable.dynamic_label_can_save else LyuanR.drawable.dynamic_label_can_not_save
            )
        AppPointUtil.p3(LibAppLogType.P3012)
    }

    override fun getLayoutRes(): Int {
        return LyuanR.layout.activity_dynamic_label
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            finish()
        }

        // The label's displayed text is the selection key, so it must match the ThemeBean.name
        // returned in showLabel.
        findViewById<LabelsView>(R.id.labels_view).setOnLabelSelectChangeListener { label, data, isSelect, position ->
            AppPointUtil.pc3(LibAppLogType.PC3045)
            if (isSelect) {
                // The contains checks keep selected free of duplicates even if the view reports
                // the same state twice.
                if (selected.contains(label.text.toString()).not()) {
                    selected.add(label.text.toString())
                }
            } else {
                if (selected.contains(label.text.toString())) {
                    selected.remove(label.text.toString())
                }
            }
            findViewById<TextView>(R.id.save_button).isEnabled = selected.size > 0
            findViewById<TextView>(R.id.save_button)
                .setBackgroundResource(
                    if (selected.size > 0) LyuanR.drawable.dynamic_label_can_save else LyuanR.drawable.dynamic_label_can_not_save
                )
        }

        findViewById<TextView>(R.id.save_button).setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3044)
            val intent = Intent()
            // The button is disabled when selected is empty, so the joined string is normally
            // non-empty, for example "a,b".
            intent.putExtra("tags", selected.joinToString(","))
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun processLogic() {
        requestList()
    }

    fun requestList() {
        EasyHttp.get(this)
            .api(LabelListApi())
            .request(object : HttpCallback<HttpBaseData<List<ThemeBean>>>(this) {
                override fun onSucceed(data: HttpBaseData<List<ThemeBean>>?) {
                    runOnUiThread {
                        // A null response, null data or an empty list all fall through to
                        // showLabel with an empty list.
                        data?.data?.takeIf { it.isNotEmpty() }?.let {
                            showLabel(it)
                        } ?: let {
                            showLabel(mutableListOf())
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // A failed request also renders an empty label set, so the screen does not
                    // stay in its initial state.
                    showLabel(mutableListOf())
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                }
            })
    }

    fun showLabel(list: List<ThemeBean>) {
        findViewById<LabelsView>(R.id.labels_view).setLabels(list) { label, position, data ->
            val n = data?.name ?: ""
            if (selected.contains(n)) {
                // Positions are collected while LabelsView builds each label, so setSelects below
                // must run after setLabels.
                selectedPosition.add(position)
            }
            n
        }
        findViewById<LabelsView>(R.id.labels_view).setSelects(selectedPosition)
    }
}
