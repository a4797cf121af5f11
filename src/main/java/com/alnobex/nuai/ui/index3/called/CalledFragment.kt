/*
 * Shows a paged list of call records in a pull-to-refresh RecyclerView. Each resume triggers
 * autoRefresh, whose onRefresh resets the page to 1 and calls requestList; load-more raises the
 * page and calls it again. On success, page 1 replaces the adapter's rows and later pages are
 * appended, and both refresh animations are stopped. Tapping a row opens PersonalCenterActivity
 * for that row's user.
 */
package com.alnobex.nuai.ui.index3.called

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnobex.mylibrary.base.BaseFragment
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_general0.*
import org.jetbrains.anko.startActivity

class CalledFragment : BaseFragment() {

    override fun getLayoutRes() = R.layout.fragment_general0

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun processLogic() {

    }

    var adapter: CalledAdapter? = null

    var type = 1

    companion object {
        /**
         * Stores the given bundle as the fragment's arguments; initAll later reads its "type" int
         * from there.
         */
        fun newInstance(bundle: Bundle?): CalledFragment {

            val calledFragment = CalledFragment()
            calledFragment.arguments = bundle
            return calledFragment
        }
    }

    override fun initAll() {
        type = arguments?.getInt("type") ?: 0
        adapter = CalledAdapter(ArrayList())
        recyclerView?.layoutManager = LinearLayoutManager(mContext)
        recyclerView?.adapter = adapter
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                requestList()
            }
        })

        adapter?.setOnItemClickListener { quickAdapter, view, position ->
            val item = adapter?.getItem(position)
            requireActivity().startActivity<PersonalCenterActivity>("user_im_id" to item?.user_id.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, the list restarts from page 1 whenever the user
        // returns from another screen.
        srl?.autoRefresh()
    }

    fun requestList() {
        EasyHttp.get(this)
            .api(CalledApi().setParameters(page))
            .request(object : HttpCallback<HttpBaseData<MutableList<CalledApi.Bean>>>(this) {
                override fun onSucceed(data: HttpBaseData<MutableList<CalledApi.Bean>>?) {
                    requireActivity().runOnUiThread {
                        srl?.finishRefresh()
                        srl?.finishLoadMore()
                        val list = data?.data
                        // On page 1 the returned rows replace everything; a null or empty result
                        // clears the list and shows the empty-call layout.
                        if (page == 1) {
                            if (list == null || list.size == 0) {
                                adapter?.setNewInstance(ArrayList())
                                adapter?.setEmptyView(R.layout.layout_empty_call)
                            } else {
                                adapter?.setNewInstance(list)
                            }

                        } else {
                            if (list != null && list.size != 0) {
                                adapter?.addData(list)
                            } else {
                                // An empty later page rolls the counter back, so the next
                                // load-more asks for the same page again: if page 3 comes back
                                // empty, the counter returns to 2, and the next swipe requests 3
                                // again.
                                page--
                            }
                        }
                    }
                }

                // Stops both animations, and the rows already shown are kept.
                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    srl?.finishRefresh()
                    srl?.finishLoadMore()
                }
            })
    }

}
