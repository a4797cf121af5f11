/*
 * Shows a paged list of help entries that expand on tap, with pull-to-refresh and load-more, and a
 * button that opens chat with a randomly picked support contact. initAll binds the views and an
 * empty adapter. setListener wires refresh, item toggling and the support button, and it reads srl
 * and adapter, so it relies on initAll running first. processLogic shows a wait dialog, loads page
 * 1 and requests the support list through HelpViewModel. The shared page counter is advanced
 * before each request and rolled back when a later page fails or comes back empty.
 */
package com.alnobex.nuai.ui.index4.setting.help

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.widget.sle.widget.layout.SleLinearLayout
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.section.chat.activity.ChatActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.WaitDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import okhttp3.Call
import java.util.Random

class HelpActivity : BaseActivity2() {

    val viewModel: HelpViewModel by viewModels()

    lateinit var srl: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView
    var adapter: HelpAdapter? = null
    var type = 1

    override fun getLayoutRes(): Int {
        return R.layout.activity_help
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "帮助中心"

        recyclerView = findViewById(R.id.recyclerView)
        srl = findViewById(R.id.srl)

        adapter = HelpAdapter(arrayListOf())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        srl.setOnRefreshLoadMoreListener(object :
            com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh restarts at page 1, which makes requestList replace the whole list
                // rather than append to it.
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                requestList()
            }

        })

        // A null checked counts as false, so the first tap expands the entry. Rebinding all rows
        // lets HelpAdapter redraw the arrow and content for the new state.
        adapter?.setOnItemClickListener { adapter, view, position ->
            this.adapter?.getItem(position)?.let {
                it.checked = !(it.checked ?: false)
            }
            this.adapter?.notifyDataSetChanged()
        }

        findViewById<SleLinearLayout>(R.id.ll_ke_fu).setOnClickListener {
            // 客服列表
            if (viewModel.keFuList.value?.size ?: 0 > 0) {
                val bean = viewModel.keFuList.value?.get(Random().nextInt(viewModel.keFuList.value?.size ?: 0))
                // A missing id is passed as the string "0".
                ChatActivity.actionStart(mContext, "${bean?.id ?: 0}", "${bean?.nickname}", 1)
            }
        }
    }

    override fun processLogic() {
        WaitDialog.show("")
        requestList()

        // The wait dialog is dismissed when the support list emits, not when the help list
        // arrives.
        viewModel.keFuList.observe(this) {
            WaitDialog.dismiss()
        }
        viewModel.requestKeFuList()
    }

    fun requestList() {
        EasyHttp.get(this)
            .api(HelpApi().setParameters(page))
            .request(object : HttpCallback<HttpBaseData<MutableList<HelpApi.Bean>?>>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<HelpApi.Bean>?>?) {
                    // Adapter changes are posted to the UI thread.
                    runOnUiThread(Runnable {
                        val arr = result?.data
                        // Page 1 replaces the data, and an empty result shows the empty layout. A
                        // later page that comes back empty undoes the increment, so if page 3 is
                        // empty the counter returns to 2 and the next load-more asks for 3 again.
                        if (page == 1) {
                            if (arr.isNullOrEmpty()) {
                                adapter?.setNewInstance(arrayListOf())
                                adapter?.setEmptyView(R.layout.layout_empty)
                            } else {
                                adapter?.setNewInstance(arr)
                            }
                        } else {
                            if (arr.isNullOrEmpty()) {
                                page--
                            } else {
                                adapter?.addData(arr)
                            }
                        }
                    })
                }
                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // A failed first page keeps page at 1, while a failed later page steps back so
                    // the same page is retried.
                    if (page > 1) {
                        page--
                    }
                }

                // onEnd runs after both success and failure, so whichever spinner is active always
                // stops.
                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }
}
