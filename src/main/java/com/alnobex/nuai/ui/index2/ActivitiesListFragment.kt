/*
 * Shows a paged list of activities with pull-to-refresh and load-more, and opens a detail screen
 * when an item is tapped. The list adapter is built only once the view model's member tag arrives,
 * and that same step fires the first request. Each request sends the page counter plus optional
 * type and inviter filters; page 1 replaces the adapter's contents, and later pages append.
 * Refresh resets the counter to 1 and load-more advances it, while the response handler steps it
 * back when a later page comes back empty.
 */
package com.alnobex.nuai.ui.index2

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnobex.mylibrary.base.BaseFragment
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index2.detail.ActivitiesDetailActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_activities.*
import okhttp3.Call
import org.jetbrains.anko.support.v4.startActivity

class ActivitiesListFragment : BaseFragment() {
    val viewModel by viewModels<Index2ViewModel>()
    // empty means no type filter is sent
    private var type = ""
    /**
     * Set by refreshData; an empty value leaves the inviter out of the request.
     */
    private var inviter = ""

    override fun getLayoutRes() = R.layout.fragment_activities

    private var adapter: ActivitiesListAdapter? = null

    override fun initAll() {
        type = arguments?.getString("type") ?: ""
    }

    override fun setListener() {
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
    }

    override fun processLogic() {
        viewModel.getMemberTag().observe(this) {
            // A new adapter is made on every emission of the tag, so a later emission discards the
            // rows already loaded and requests the list again.
            adapter = ActivitiesListAdapter(ArrayList(), it)
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.adapter = adapter
            adapter?.setOnItemClickListener { _, _, position ->
                val item = adapter?.getItem(position)
                startActivity<ActivitiesDetailActivity>(
                    "id" to (item?.id ?: 0).toString()
                )
            }
            requestList()
        }
    }

    fun refreshData(inviter: String) {
        this.inviter = inviter
        // autoRefresh goes through onRefresh, so the page resets to 1 before the list is requested
        // with the new inviter.
        srl?.autoRefresh()
    }

    fun requestList() {
        EasyHttp.get(this)
            .api(
                ActivitiesListApi()
                    .setPageNo(page)
                    .setType(type.ifEmpty { null })
                    .setInviter(inviter.ifEmpty { null })
            )
            .request(object : HttpCallback<HttpBaseData<ActivitiesListApi.Bean>>(this) {
                override fun onSucceed(data: HttpBaseData<ActivitiesListApi.Bean>) {
                    requireActivity().runOnUiThread {
                        val list = data.data?.list
                        if (page == 1) {
                            if (!list.isNullOrEmpty()) {
                                adapter?.setNewInstance(list)
                            } else {
                                adapter?.setNewInstance(ArrayList())
                                adapter?.setEmptyView(R.layout.layout_empty)
                            }

                        } else {
                            if (list.isNullOrEmpty()) {
                                // Undoes the increment from onLoadMore so the next load-more asks
                                // for the same page again.
                                page--
                                return@runOnUiThread
                            } else {
                                // Rows are appended only while fewer are shown than the reported
                                // total; with a total of 20 and 20 rows shown, a further page is
                                // dropped and the page counter keeps its increment.
                                if ((adapter?.data?.size ?: 0) < (data.data?.total ?: 0)) {
                                    adapter?.addData(list)
                                }
                            }
                        }
                    }
                }

                // Runs after success or failure, so both indicators stop whichever gesture started
                // the request.
                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    srl?.finishRefresh()
                    srl?.finishLoadMore()
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The bundle may carry a "type" string, which initAll reads.
         */
        fun newInstance(bundle: Bundle?) = ActivitiesListFragment().apply { arguments = bundle }
    }
}
