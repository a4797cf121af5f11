/*
 * Shows one pageable list of history entries with pull-to-refresh and load-more. onResume triggers
 * autoRefresh, whose onRefresh resets page to 1 and calls requestList, while each load-more
 * increments page first. requestList picks MoneyHistoryApi for type 0 and GoldHistoryApi
 * otherwise, and parses either reply as MoneyHistoryApi.Bean. Results replace the adapter's data
 * on page 1 and are appended on later pages.
 */
package com.alnobex.nuai.ui.index4.moneyhistory

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.mylibrary.base.BaseFragment
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.R
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class MoneyHistoryFragment : BaseFragment() {

    companion object {
        /**
         * The bundle should carry an Int under "type", which initAll reads.
         */
        fun newInstance(bundle: Bundle): MoneyHistoryFragment {
            val ui = MoneyHistoryFragment()
            ui.arguments = bundle
            return ui
        }
    }

    var type: Int = 1
    var adapter: MoneyHistoryAdapter? = null
    override fun processLogic() {
    }

    override fun getLayoutRes(): Int {
        return com.klfg.tbao.lyuan.R.layout.fragment_general0
    }

    override fun initAll() {
        // Overwrites the field's initial 1. A bundle without the key also yields 0 from getInt.
        type = arguments?.getInt("type") ?: 0
        view?.findViewById<SmartRefreshLayout>(R.id.srl)?.setEnableRefresh(true)
        view?.findViewById<SmartRefreshLayout>(R.id.srl)?.setEnableLoadMore(true)
        // Starts empty; rows arrive only through requestList's success callback.
        adapter = MoneyHistoryAdapter(mutableListOf())
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager =
            LinearLayoutManager(mContext)
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
    }

    override fun setListener() {
        view?.findViewById<SmartRefreshLayout>(R.id.srl)?.setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Reset before the request so the success handler sees page 1 and replaces the
                    // list instead of appending.
                    page = 1
                    requestList(type)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Incremented before the request. onSucceed rolls it back if this page comes
                    // back empty.
                    page++
                    requestList(type)
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen reloads from page 1 through onRefresh.
        view?.findViewById<SmartRefreshLayout>(R.id.srl)?.autoRefresh()
    }

    fun requestList(type: Int) {
        val api: IRequestApi = if (type == 0) {
            MoneyHistoryApi().setParameters(type, page)
        } else {
            GoldHistoryApi().setParameters(type, page)
        }

        EasyHttp.get(this)
            .api(
                api
            )
            .request(object : HttpCallback<HttpBaseData<MoneyHistoryApi.Bean>>(this) {

                override fun onSucceed(data: HttpBaseData<MoneyHistoryApi.Bean>?) {
                    // Both finish calls run whichever gesture started the request, so the active
                    // indicator stops in either case.
                    requireActivity().runOnUiThread {
                        view?.findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                        view?.findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()

                         // let is called on a nullable list, so it may be null and is checked in
                         // both branches.
                         data?.data?.list.let {
                            if (page == 1) {
                                if (it == null || it.size == 0) {
                                    adapter?.setNewInstance(mutableListOf())
                                    // An empty first page clears the old rows and shows the empty
                                    // layout.
                                    adapter?.setEmptyView(com.klfg.tbao.lyuan.R.layout.layout_empty)
                                } else {
                                    adapter?.setNewInstance(it)
                                }
                            } else {
                                if (it == null || it.size == 0) {
                                    // Undoes the increment from onLoadMore. For example, if page 3
                                    // comes back empty, page returns to 2, so the next load-more
                                    // asks for 3 again.
                                    page--
                                } else {
                                    adapter?.addData(it)
                                }
                            }
                        }
                    }
                }

                // Both indicators end with false to mark the failure, and the adapter data is left
                // unchanged.
                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    requireActivity().runOnUiThread {
                        view?.findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh(false)
                        view?.findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore(false)
                    }
                }
            })
    }

    override fun onDestroyView() {

        super.onDestroyView()

    }
}
