/*
 * Lets the user choose hobby tags. It reads the already chosen labels (comma-joined) and gender
 * from the intent, then fetches the tags offered for that gender. Labels whose names match are
 * preselected. The selection is tracked by label text, and the save button stays disabled until at
 * least three labels are chosen. Saving returns the labels joined with commas under "tags" with
 * RESULT_OK.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.hobby

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.R.id
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.section.base.BaseActivity
import com.alnobex.nuai.ui.index1.publish.active.ThemeBean
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.HobbyTagApi
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.widget.label.LabelsView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R

import okhttp3.Call

import org.jetbrains.anko.backgroundResource

class UserHobbyActivity : BaseActivity2() {
    /**
     * Holds label texts, not positions. Names from the intent that the server does not return stay
     * here and are returned on save, since only deselection in the label view removes entries.
     */
    private var selected: MutableList<String> = mutableListOf()
    private var activeTheme: String = ""
    /**
     * Collected by the mapping callback in showLabel and handed to setSelects.
     */
    private var selectedPosition: MutableList<Int> = mutableListOf()
    var gender: Int = 1
    override fun initAll() {
        findViewById<TextView>(id.tv_topbar_title).text = "个性标签"
        BaseActivity.setStatusBarColorW(this, R.color.white, false) // 设置白色状态栏
        activeTheme = intent?.getStringExtra("LABELS") ?:""
        gender = intent?.getIntExtra("gender", 1)!!
        // The check is needed because "".split(",") gives [""]. Without it, one empty entry would
        // count toward the three-label minimum.
        if (activeTheme.isNotEmpty()) {
            // For example, "a,b,c" becomes [a, b, c], so save starts enabled.
            selected = activeTheme.split(",").toMutableList()
        }
        findViewById<TextView>(id.save_button).isEnabled = selected.size >= 3
        findViewById<TextView>(id.save_button).backgroundResource = if (selected.size >= 3) R.drawable.dynamic_label_can_save else R.drawable.dynamic_label_can_not_save

        AppPointUtil.p2(LibAppLogType.P2003)
    }

    override fun setListener() {


        findViewById<ImageView>(id.iv_left).setOnClickListener {
            finish()
        }

        findViewById<LabelsView>(id.labels_view).setOnLabelSelectChangeListener { label, data, isSelect, position ->
            if (isSelect) {
                // The contains guard keeps duplicates out, so size counts distinct labels against
                // the threshold of three.
                if (!selected.contains(label.text.toString())) {
                    selected.add(label.text.toString())
                }

            } else {
                if (selected.contains(label.text.toString())) {
                    selected.remove(label.text.toString())
                }
            }
            findViewById<TextView>(id.save_button).isEnabled = selected.size >= 3
            findViewById<TextView>(id.save_button).backgroundResource = if (selected.size >= 3) R.drawable.dynamic_label_can_save else R.drawable.dynamic_label_can_not_save
        }

        findViewById<TextView>(id.save_button).setOnClickListener {
            val it = Intent()
            // Joins the same way initAll splits, so [a, b, c] comes back as "a,b,c" and can be
            // passed in again as LABELS.
            it.putExtra("tags", selected.joinToString(","))
            setResult(RESULT_OK, it)
            AppPointUtil.pc2(LibAppLogType.PC2001)
            finish()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_hobby_label
    }

    /**
     * The request sends gender, which stays at its default of 1 unless initAll has already read
     * the intent.
     */
    override fun processLogic() {
        requestList()
    }

    fun requestList() {
        EasyHttp.get(this)
            .api(HobbyTagApi().setGender(gender))
            .request(object : HttpCallback<HttpBaseData<List<ThemeBean>?>>(this) {
                override fun onSucceed(result: HttpBaseData<List<ThemeBean>?>?) {
                    runOnUiThread {
                        val list = result?.data
                        // A null result, null data or an empty list all render an empty label
                        // view, the same as a failed request.
                        if (list != null && list.isNotEmpty()) {
                            showLabel(list)
                        } else {
                            showLabel(mutableListOf())
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    showLabel(mutableListOf())
                }

                override fun onEnd(call: Call) {
                    super.onEnd(call)
                }
            })
    }

    fun showLabel(list: List<ThemeBean>) {
        // The callback supplies each label's text, using "" for a missing name, and records the
        // position of each name already in selected.
        findViewById<LabelsView>(id.labels_view).setLabels(list) { _, position, it ->
            val name = it?.name ?: ""
            if (selected.contains(name)) {
                selectedPosition.add(position)
            }
            name
        }
        // Must follow setLabels so it gets the positions gathered by that callback.
        findViewById<LabelsView>(id.labels_view).setSelects(selectedPosition)
    }
}
