/*
 * Shows a paged list of invite records in a pull-to-refresh list and loads each page from the
 * server. initAll builds the adapter with the type taken from the arguments, setListener ties
 * refresh to the first page and load-more to the next page, and processLogic starts the first
 * load. requestList sends the current page and, on success, either replaces the list or appends to
 * it, showing an empty layout when the first page has nothing.
 */
package com.alnobex.nuai.ui.index4.invite.my

import androidx.recyclerview.widget.LinearLayoutManager
import com.alnobex.mylibrary.base.BaseFragment
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_my_invite.*

class MyInviteFragment : BaseFragment() {

    private var adapter: InviteAdapter? = null
    private var type = 1

    override fun getLayoutRes() = R.layout.fragment_my_invite

    override fun initAll() {
        // With no arguments or no "type" key this yields 0, replacing the initial 1.
        type = arguments?.getInt("type") ?: 0
        adapter = InviteAdapter(arrayListOf(), type)
        recyclerView?.layoutManager = LinearLayoutManager(mContext)
        recyclerView?.adapter = adapter
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh restarts from page 1, so the response replaces the list instead of being
                // appended.
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                requestList()
            }
        })
        adapter?.setOnItemClickListener { adapter, view, position ->
        }
    }

    override fun processLogic() {
        page = 1
        requestList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun requestList() {
        EasyHttp.get(this).api(MyInviteListApi().setParameters(page))
            .request(object : HttpCallback<HttpBaseData<MyInviteListApi.Bean>>(this) {
                override fun onSucceed(data: HttpBaseData<MyInviteListApi.Bean>?) {
                    // Adapter and refresh-layout updates are posted to the main thread.
                    requireActivity().runOnUiThread {
                        // Both indicators are stopped because the same request serves refresh and
                        // load-more.
                        srl?.finishRefresh()
                        srl?.finishLoadMore()
                        val list = data?.data?.list
                        if (page == 1) {
                            if (list == null || list.size == 0) {
                                adapter?.setNewInstance(arrayListOf())
                                adapter?.setEmptyView(R.layout.layout_invite_empty)
                            } else {
                                adapter?.setNewInstance(list)
                            }
                        } else {
                            if (list == null || list.size == 0) {
                                // An empty later page steps the counter back: asking for page 3
                                // and getting nothing leaves page at 2, so the next load-more asks
                                // for 3 again.
                                --page
                            } else {
                                adapter?.addData(list)
                            }
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    srl?.finishRefresh()
                    srl?.finishLoadMore()
                }
            })
    }

    companion object
}
