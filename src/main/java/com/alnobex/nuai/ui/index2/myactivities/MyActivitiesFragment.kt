/*
 * Shows a paged, pull-to-refresh list of activities whose source depends on the "type" argument.
 * Type 0 loads MyPublishActivitiesApi and opens the detail screen on click. Other types load
 * MyJoinActivitiesApi, and only type 1 opens the cancel dialog on click. initAll attaches an empty
 * adapter, setListener wires refresh, load-more and clicks, and processLogic makes the first
 * request. The refresh listeners and the response handler share the page counter: they set it,
 * then read or roll it back.
 */
package com.alnobex.nuai.ui.index2.myactivities

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.alnobex.mylibrary.base.BaseFragment
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.R.id
import com.alnobex.nuai.ui.index2.detail.ActivitiesDetailActivity
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.Call
import org.jetbrains.anko.startActivity

class MyActivitiesFragment : BaseFragment() {
    companion object {
        /**
         * A null bundle leaves arguments empty, so type falls back to 0.
         */
        fun newInstance(bundle: Bundle?): MyActivitiesFragment {
            return MyActivitiesFragment().apply {
                arguments = bundle
            }
        }
    }

    private val viewModel: MyActivitiesViewModel by viewModels()
    var type = 0
    var adapter: MyActivitiesAdapter? = null
    override fun getLayoutRes(): Int {
        return R.layout.fragment_activities
    }

    override fun initAll() {
        // A missing "type" key also reads as 0.
        type = arguments?.getInt("type") ?: 0
        // The adapter is created here, and setListener reaches it through adapter?, so a click
        // handler set before this line would silently do nothing.
        adapter = MyActivitiesAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = this@MyActivitiesFragment.adapter
        }
    }

    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Resetting to page 1 makes the response handler replace the list rather than
                    // append.
                    page = 1
                    requestList()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Advancing before the request lets the handler undo it if the page comes back
                    // empty.
                    page = page + 1
                    requestList()
                }

            })
        adapter?.setOnItemClickListener { adapter, view, position ->
            var bean: MyPublishActivitiesApi.Bean.ListDTO? =
                this@MyActivitiesFragment.adapter?.getItem(position)
            // Any type other than 0 or 1 ignores clicks.
            when (type) {
                0 -> {
                    requireActivity().startActivity<ActivitiesDetailActivity>(
                        "id" to "${bean?.id ?: 0}"
                    )
                }

                1 -> {//取消活动
                    val bdl = Bundle()
                    bdl.putSerializable("type", 1)
                    bdl.putSerializable("id", "${bean?.id}")
                    var dialog: DialogFragment? =
                        DialogCancelActivities.newInstance(bdl)
                            .setRequestResultListener(object :
                                BaseDialogFragment.OnRequestSucceedListener {
                                override fun result(code: Int, outPut: Any?) {
                                }
                            })
                    dialog?.show(childFragmentManager, "DialogMoreAction")
                }
            }

        }
    }

    override fun processLogic() {
        requestList()
    }

    fun requestList() {
        // Both APIs get the current page, and both responses are parsed as
        // MyPublishActivitiesApi.Bean.
        var request: IRequestApi = MyPublishActivitiesApi().setParameters(page)
        if (type != 0) {
            request = MyJoinActivitiesApi().setParameters(page)
        }
        EasyHttp.get(this)
            .api(request)
            .request(object : HttpCallback<HttpBaseData<MyPublishActivitiesApi.Bean>>(this) {
                override fun onSucceed(data: HttpBaseData<MyPublishActivitiesApi.Bean>?) {
                    requireActivity().runOnUiThread {
                        var datas = data?.data?.list
                        // On page 1 the list is replaced; an empty or null result clears it and
                        // shows the empty layout.
                        if (page == 1) {
                            if (!datas.isNullOrEmpty()) {
                                adapter?.setNewInstance(datas)
                            } else {
                                adapter?.setNewInstance(ArrayList())
                                adapter?.setEmptyView(R.layout.layout_empty)
                            }
                        } else {
                            if (!datas.isNullOrEmpty()) {
                                // New items are appended only while the adapter holds fewer than
                                // total. For example, with 20 held and a total of 25 the page is
                                // added, but with 25 of 25 it is dropped. A null total counts as
                                // 0, so nothing is appended.
                                if ((adapter?.data?.size ?: 0) < (data?.data?.total ?: 0)) {
                                    adapter?.addData(datas)
                                }
                            } else {
                                // An empty later page steps the counter back. If page 3 returns
                                // nothing, page becomes 2 and the next load-more asks for 3 again.
                                page = page - 1
                            }
                        }
                    }
                }


                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    // Both indicators are stopped whichever one started the request; view? skips
                    // this once the fragment's view is gone.
                    view?.findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                    view?.findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()

                }


            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
