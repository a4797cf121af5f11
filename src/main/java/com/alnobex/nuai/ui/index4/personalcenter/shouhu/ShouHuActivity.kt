/*
 * Shows a paged list of guardians for the user whose id arrives in the "id" extra, with rows
 * loaded through ShouHuApi and bound by ShouHuAdapter. Pull-to-refresh resets page to 1, and
 * load-more increments it before requesting. When a later page comes back empty or fails, page is
 * stepped back, so the next load-more asks for the same page again. The response is applied on the
 * UI thread, and both refresh indicators are stopped at the end of every request. Tapping a row
 * opens PersonalCenterActivity for that row's id.
 */
package com.alnobex.nuai.ui.index4.personalcenter.shouhu

import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import okhttp3.Call

import org.jetbrains.anko.internals.AnkoInternals

/**
 * 守护列表
 */
class ShouHuActivity : BaseActivity2() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_general0
    }

    private val viewModel: ShouHuViewModel by viewModels()
    lateinit var srl: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView
    var adapter: ShouHuAdapter? = null
    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "守护列表"
        // A missing extra leaves an empty string, which is still sent as the user parameter.
        user_id = intent?.getStringExtra("id") ?: ""

        recyclerView = findViewById(R.id.recyclerView)
        srl = findViewById(R.id.srl)

        // Starts empty; the first response either replaces the data or installs the empty view.
        adapter = ShouHuAdapter(ArrayList())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener{
            onBackPressed()
        }

        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page += 1
                requestList()
            }

        })




        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position)
            // The row's id is passed under the "user_im_id" key.
            AnkoInternals.internalStartActivity(this, PersonalCenterActivity::class.java, arrayOf("user_im_id" to item?.id))
        }


    }

    var user_id: String = ""

    override fun processLogic() {
        // The first load uses whatever value page holds at this point.
        requestList()
    }

    /** 按页请求守护列表 */
    fun requestList() {
        EasyHttp.get(this)
            .api(ShouHuApi().setParameters(user_id, page))
            .request(object : HttpCallback<HttpBaseData<List<ShouHuApi.Bean>>>(this) {
                override fun onSucceed(data: HttpBaseData<List<ShouHuApi.Bean>>?) {
                    runOnUiThread {
                        // Uses let without a safe call, so a null body reaches the block, and the
                        // null checks inside handle it.
                        data?.data.let {
                            // Page 1 replaces the whole list, so a refresh drops rows appended
                            // earlier.
                            if (page == 1) {
                                //第一页
                                if (it == null || it.size == 0) {
                                    adapter?.setNewInstance(java.util.ArrayList())
                                    // The empty layout appears only when the first page has no
                                    // rows.
                                    adapter?.setEmptyView(R.layout.layout_empty)
                                } else {
                                    adapter?.setNewInstance(it.toMutableList())
                                }
                            } else {
                                if (it == null || it.size == 0) {
                                    // Example: page 3 returns nothing, so page goes back to 2, and
                                    // the next load-more requests 3 again.
                                    page -= 1
                                } else {
                                    adapter?.addData(it)
                                }
                            }

                        }
                    }

                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // Page 1 is never decremented, which keeps the counter at 1 or above.
                    if (page > 1) {
                        page--
                    }
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    // Both indicators are finished whatever the outcome, so neither spinner stays
                    // stuck.
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }


}
