/*
 * Lets the user pick labels in three groups, each shown in its own four-column grid backed by an
 * EditHobbyAdapter. Previously saved selections arrive as three intent strings. When the view
 * model delivers each option list, the matching labels are pre-checked before the list goes into
 * its adapter. Taps toggle a label's checked flag. The save button gathers each group's checked
 * labels, joins them with MyUtils.listToString, sends all three in one PUT, and on success returns
 * RESULT_OK to the caller and closes.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.hobby

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.utils.MyUtils
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.base2.printE
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.EditInfoApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R

/**
 * @Desc: 个性信息（爱好）
 */
class EditHobbyActivity : BaseActivity2() {

    val viewModel by viewModels<EditHobbyViewModel>()
    /**
     * adapter1 holds the activity_type options, adapter2 member_tag and adapter3 member_marital;
     * the same pairing is used for pre-checking and for collecting on save.
     */
    private var adapter1: EditHobbyAdapter? = null
    private var adapter2: EditHobbyAdapter? = null
    private var adapter3: EditHobbyAdapter? = null
    /**
     * These hold the caller's saved selections until the option lists arrive, and are overwritten
     * with the newly joined selections just before the request.
     */
    private var hobbys = ""
    private var tags = ""
    private var maritals = ""

    override fun getLayoutRes(): Int {
        return R.layout.activity_edit_hobby
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "个性标签"
        findViewById<TextView>(R.id.tv_right).text = "保存"

        adapter1 = EditHobbyAdapter(mutableListOf())
        findViewById<RecyclerView>(R.id.recyclerView1).layoutManager =
            GridLayoutManager(mContext, 4)
        findViewById<RecyclerView>(R.id.recyclerView1).adapter = adapter1

        adapter2 = EditHobbyAdapter(mutableListOf())
        findViewById<RecyclerView>(R.id.recyclerView2).layoutManager =
            GridLayoutManager(mContext, 4)
        findViewById<RecyclerView>(R.id.recyclerView2).adapter = adapter2

        adapter3 = EditHobbyAdapter(mutableListOf())
        findViewById<RecyclerView>(R.id.recyclerView3).layoutManager =
            GridLayoutManager(mContext, 4)
        findViewById<RecyclerView>(R.id.recyclerView3).adapter = adapter3

        // A missing extra becomes an empty string, so nothing in that group is pre-checked.
        hobbys = intent?.getStringExtra("hobby") ?: ""
        tags = intent?.getStringExtra("tag") ?: ""
        maritals = intent?.getStringExtra("marital") ?: ""

        "hobbys: $hobbys".printE()
        "tags: $tags".printE()
        "maritals: $maritals".printE()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        findViewById<AppCompatTextView>(R.id.btn_submit).setOnClickListener {
            val hs: MutableList<String> = mutableListOf()
            val ts: MutableList<String> = mutableListOf()
            val ms: MutableList<String> = mutableListOf()

            // Only items whose checked is exactly true are collected, so null counts as unchecked,
            // and labels keep the adapter's list order.
            adapter1?.data?.forEach {
                if (it.checked == true) {
                    hs.add(it.label)
                }
            }
            adapter2?.data?.forEach {
                if (it.checked == true) {
                    ts.add(it.label)
                }
            }
            adapter3?.data?.forEach {
                if (it.checked == true) {
                    ms.add(it.label)
                }
            }

            // The fields are replaced here because editHobby reads them rather than taking
            // parameters, so this must happen before the call.
            hobbys = MyUtils.listToString(hs)
            tags = MyUtils.listToString(ts)
            maritals = MyUtils.listToString(ms)

            editHobby()
        }

        adapter1?.setOnItemClickListener { adapter, view, position ->
            val t = adapter1?.getItem(position)
            // A null flag is treated as false, so the first tap on a fresh item checks it and a
            // second tap unchecks it.
            t?.checked = !(t?.checked ?: false)
            // Redrawing the whole list lets EditHobbyAdapter.convert apply the new background and
            // text color to the tapped cell.
            adapter1?.notifyDataSetChanged()
        }

        adapter2?.setOnItemClickListener { adapter, view, position ->
            val t = adapter2?.getItem(position)
            t?.checked = !(t?.checked ?: false)
            adapter2?.notifyDataSetChanged()
        }

        adapter3?.setOnItemClickListener { adapter, view, position ->
            val t = adapter3?.getItem(position)
            t?.checked = !(t?.checked ?: false)
            adapter3?.notifyDataSetChanged()
        }
    }

    override fun processLogic() {
        setDialogIsShow(true)

        // Reading activityType creates the lazy LiveData in the view model, which starts its
        // request, so these three observers are what trigger the three fetches.
        viewModel.activityType.observe(this) {
            it?.forEach {
                // contains is a substring test on the whole saved string, so a label is
                // pre-checked whenever its text appears anywhere in it, including inside a longer
                // label; a null list skips this and reaches the adapter as null.
                if (hobbys.contains(it.label)) {
                    it.checked = true
                }
            }
            // The checked flags set above travel with the list into the adapter and decide each
            // cell's first styling.
            adapter1?.setNewInstance(it)
        }

        viewModel.memberTag.observe(this) {
            it?.forEach {
                if (tags.contains(it.label)) {
                    it.checked = true
                }
            }
            adapter2?.setNewInstance(it)
        }

        viewModel.memberMarital.observe(this) {
            it?.forEach {
                if (maritals.contains(it.label)) {
                    it.checked = true
                }
            }
            adapter3?.setNewInstance(it)
        }
    }

    /**
     * Sends the three joined strings in one PUT through EditInfoApi; only the success path is
     * handled here, returning content "ok" with RESULT_OK and closing the screen.
     */
    fun editHobby() {
        EasyHttp.put(this).api(
            EditInfoApi()
                .setHobby(hobbys)
                .setTag(tags)
                .setMarital(maritals)
        ).request(object : HttpCallback<HttpBaseData<String>>(this) {
            override fun onSucceed(result: HttpBaseData<String>) {
                val intent = Intent()
                intent.putExtra("content", "ok")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }
}
