/*
 * Shows the user's blocked list as a paged, pull-to-refresh list and lets each row be unblocked.
 * Pull-to-refresh resets the page counter to 1 and load-more advances it. Both then call
 * requestList, whose callback replaces the rows for page 1 and appends them for later pages. The
 * remove button keeps the tapped row in removeItem and asks the view model to lift the block; when
 * the view model reports flag 1, that kept row is dropped from the adapter.
 */
package com.alnobex.nuai.ui.index3.blackhouse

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
import org.jetbrains.anko.startActivity

class BlackHouseActivity : BaseActivity2() {
    val viewModel by viewModels<BlackHouseViewModel>()

    lateinit var recyclerView: RecyclerView
    lateinit var srl: SmartRefreshLayout
    var adapter: BlackHouseAdapter? = null
    var type = 1
    /**
     * Holds the row waiting for the unblock reply, and only one at a time. A second tap before the
     * first reply replaces it, so only the later row is removed.
     */
    var removeItem: BlackHouseApi.Bean? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_general0
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).setText("小黑屋")
        recyclerView = findViewById(R.id.recyclerView)
        srl = findViewById(R.id.srl)

        adapter = BlackHouseAdapter(ArrayList())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }

        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                requestList()
            }
        })

        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position)
            // A null item gives the text "null" here, since Kotlin allows toString on a null
            // receiver.
            startActivity<PersonalCenterActivity>("user_im_id" to item?.id.toString())
        }

        // Child clicks fire only for registered view ids, so the remove button must be registered
        // for the listener below to see it.
        adapter?.addChildClickViewIds(R.id.btn_remove)
        adapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btn_remove) {
                removeItem = adapter?.getItem(position)
                // Flag 0 selects the unblock request in the view model.
                viewModel.black(0, removeItem?.id ?: "")
            }
        }
    }

    override fun processLogic() {
        requestList()
        viewModel.setRequestSucceedListener { flag, data ->
            if (flag == 1) {
                var tempItem = removeItem
                if (tempItem != null) {
                    adapter?.remove(tempItem)
                    removeItem = null

                    // Once the last row is gone, the empty view plus a fresh empty list makes the
                    // adapter show the empty layout rather than a blank list.
                    adapter?.setEmptyView(R.layout.layout_empty)
                    if (adapter?.data?.isEmpty() == true) {
                        adapter?.setNewInstance(ArrayList())
                    }
                }
            }
        }
    }

    fun requestList() {
        EasyHttp.get(this).api(BlackHouseApi().setParameters(page))
            .request(object : HttpCallback<HttpBaseData<MutableList<BlackHouseApi.Bean>?>>(this) {
                override fun onSucceed(data: HttpBaseData<MutableList<BlackHouseApi.Bean>?>?) {
                    // Adapter changes touch views, so the result is applied on the main thread.
                    runOnUiThread {
                        val list = data?.data
                        if (page == 1) {
                            if (list?.isNotEmpty() == true) {
                                adapter?.setNewInstance(list)
                            } else {
                                adapter?.setNewInstance(ArrayList())
                                adapter?.setEmptyView(R.layout.layout_empty)
                            }
                        } else {
                            if (list?.isNotEmpty() == true) {
                                list?.let { adapter?.addData(it) }
                            } else {
                                // An empty later page undoes the increment. If page 3 comes back
                                // empty, the counter returns to 2 and the next load-more asks for
                                // page 3 again.
                                page--
                            }
                        }
                    }
                }

                // A failed load-more steps the counter back so the same page is requested again.
                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    if (page > 1) {
                        page--
                    }
                }

                // Runs after success or failure. Both indicators are closed because the callback
                // does not know whether a refresh or a load-more started the request.
                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }
}
