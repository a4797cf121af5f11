/*
 * Shows a paged, pull-to-refresh friend list in one of two modes chosen by the "type" argument: 0
 * uses FriendAdapter, any other value uses FriendMiAdapter. initAll must create the adapter before
 * setListener runs, because a listener is only attached to an adapter that is not null. Refresh
 * and load-more both call requestList, which posts the current page and either replaces the list
 * on page 1 or appends later pages. onResume starts an automatic refresh each time the fragment
 * comes back into view.
 */
package com.alnobex.nuai.ui.index3.friend

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnobex.mylibrary.base.BaseFragment
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_general0.*
import org.jetbrains.anko.startActivity

class FriendFragment :BaseFragment() {
    /**
     * Mode read from the arguments, defaulting to 0 when absent; it selects both the adapter and
     * the request class.
     */
    private var type = 0
     /**
      * Only the adapter for the current mode is created; the other one stays null.
      */
     var adapter: FriendAdapter? = null
     var adapter2: FriendMiAdapter? = null

    override fun getLayoutRes(): Int = R.layout.fragment_general0



    override fun initAll() {
        type = arguments?.getInt("type") ?: 0
        if (type == 0) {
            adapter = FriendAdapter(mutableListOf())
            recyclerView?.layoutManager = LinearLayoutManager(mContext)
            recyclerView?.adapter = adapter
        } else {
            adapter2 = FriendMiAdapter(mutableListOf())
            recyclerView?.layoutManager = LinearLayoutManager(mContext)
            recyclerView?.adapter = adapter2
        }
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to page 1 makes onSucceed replace the list instead of appending to it.
                page = 1
                requestList(type)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request is sent. If that page comes back empty,
                // onSucceed steps it back: for example, if page 3 is empty, page returns to 2, and
                // the next pull asks for 3 again.
                page++
                requestList(type)
            }

        })
        // Both handlers open PersonalCenterActivity with the row's user_id as a string, but only
        // the adapter that exists for this mode receives a handler.
        adapter?.setOnItemClickListener { _, view, position ->
            val item = adapter?.getItem(position)
            requireActivity().startActivity<PersonalCenterActivity>("user_im_id" to item?.user_id.toString())
        }
        adapter2?.setOnItemClickListener { _, view, position ->
            val item = adapter2?.getItem(position)
            requireActivity().startActivity<PersonalCenterActivity>("user_im_id" to item?.user_id.toString())
        }
    }


    override fun onResume() {
        super.onResume()
        // autoRefresh fires onRefresh, so every resume reloads the list from page 1.
        srl?.autoRefresh()
    }

    fun requestList(type: Int) {
        var api : IRequestApi
        // FriendApi is the default request; type 1 replaces it with FriendMiApi and sets its type
        // to 1. Both responses are parsed as lists of FriendApi.Bean.
        api = FriendApi().setParameters(page)
        if (type == 1) {
            api = FriendMiApi().setParameters(page).setType(1)
        }
        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<MutableList<FriendApi.Bean>>>(this) {
                override fun onSucceed(data: HttpBaseData<MutableList<FriendApi.Bean>>) {
                    // Both finish calls run because the result may answer either a refresh or a
                    // load-more.
                    requireActivity().runOnUiThread {
                        srl?.finishRefresh()
                        srl?.finishLoadMore()
                        val items = data?.data
                        if (type == 0) {
                            if (page == 1) {
                                // On page 1, a null or empty result clears the list and shows an
                                // empty layout. Mode 0 uses layout_empty, while the other mode
                                // uses layout_empty_friend.
                                if (items == null || items?.size == 0) {
                                    adapter?.setNewInstance(mutableListOf())
                                    adapter?.setEmptyView(R.layout.layout_empty)
                                }else {
                                    adapter?.setNewInstance(items)
                                }
                            }else {
                                // Later pages are appended; an empty result undoes the page++ from
                                // onLoadMore.
                                if (items == null || items?.size == 0) page-- else adapter?.addData(
                                        items
                                    )
                            }
                        } else {
                            if (page == 1) {
                                if (items == null || items?.size == 0) {
                                    adapter2?.setNewInstance(mutableListOf())
                                    adapter2?.setEmptyView(R.layout.layout_empty_friend)
                                } else adapter2?.setNewInstance(items)
                            } else {
                                if (items == null || items?.size == 0) page-- else adapter2?.addData(
                                    items
                                )
                            }
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // This stops both indicators after an error so the list can be pulled again.
                    srl?.finishRefresh()
                    srl?.finishLoadMore()
                }
            })
    }

    override fun processLogic() {

    }

    companion object {
        /**
         * The bundle is passed straight through as the arguments; its "type" int is read in
         * initAll.
         */
        fun newInstance(bundle: Bundle?): FriendFragment {
            val fragment = FriendFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
