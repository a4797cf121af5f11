/*
 * Shows a paged list of the users who follow the current user, loaded through FollowMeApi ten at a
 * time into a FollowMeAdapter inside a pull-to-refresh layout. Refresh sets the page counter to 1
 * and replaces the list, while load-more increments it and appends. Empty or failed later pages
 * roll the counter back. Tapping a row opens that user's PersonalCenterActivity. The row's button
 * either sends a follow request through FollowViewModel or, for an already-followed user, opens
 * the same profile, and the tapped position is kept in index so the view model's success callback
 * can update that row.
 */
package com.alnobex.nuai.ui.index4.follow

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index0.nearby.NearbyApi
import com.alnobex.nuai.ui.index4.follow.api.FollowMeApi
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.Call
import org.jetbrains.anko.internals.AnkoInternals

class FollowMeActivity : BaseActivity2() {

    lateinit var recyclerView: RecyclerView
    lateinit var srl: SmartRefreshLayout
    /**
     * setListener registers its click listeners on this adapter, so it must already exist when
     * setListener runs.
     */
    var adapter: FollowMeAdapter? = null

    val viewModel: FollowViewModel by viewModels()
    /**
     * Position of the row whose follow button was last tapped; it stays -1 until a follow is sent
     * and is read back in the success callback.
     */
    var index: Int = -1



    override fun getLayoutRes(): Int {
        return R.layout.activity_follow
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "关注我的"
        recyclerView = findViewById(R.id.recyclerView)
        srl = findViewById(R.id.srl)
        // Both gestures go through one listener, which sets the page counter that requestList
        // reads.
        srl.setEnableRefresh(true)
        srl.setEnableLoadMore(true)
        adapter = FollowMeAdapter()
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        AppPointUtil.p2(LibAppLogType.P2016)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            finish()
        }
        srl.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // requestList decrements the page again when the page comes back empty or fails,
                // so the next load-more retries the same page.
                page++
                requestList()
                // Closes both indicators after one second whatever state the request is in; onEnd
                // also closes them when the call finishes.
                postMainRunnableDelay({
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }, 1000)
            }

        })

        // The tapped user's id is passed under the "user_im_id" extra, the same key the button
        // path uses.
        adapter?.setOnItemClickListener { _, _, position ->
            AppPointUtil.pc2(LibAppLogType.PC2051, adapter?.data?.get(position)?.id.toString())
            AnkoInternals.internalStartActivity(this, PersonalCenterActivity::class.java, kotlin.arrayOf(
                Pair("user_im_id", adapter?.data?.get(position)?.id.toString()),
            ))
        }
        adapter?.addChildClickViewIds(R.id.btn_container)
        adapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btn_container) {
                val item = adapter?.getItem(position)!!

                // followStatus 0 sends a follow request with first argument 1, followStatus 1
                // opens the profile, and any other value does nothing.
                if(item.followStatus == 0) {
                    AppPointUtil.pc2(LibAppLogType.PC2050)
                    index=position
                    viewModel.follow(1,item.id.toString())
                } else if(item.followStatus == 1) {
                    AppPointUtil.pc2(LibAppLogType.PC2051, item.id.toString())
                    AnkoInternals.internalStartActivity(this, PersonalCenterActivity::class.java, kotlin.arrayOf(
                        Pair("user_im_id", item.id.toString()),
                    ))
                }


            }

        }
        // Only result code 301 updates a row, and the size check keeps the saved index from
        // pointing past a list that a refresh has shortened.
        viewModel.setRequestSucceedListener { requestConnectMoneyApi, text ->
            if (requestConnectMoneyApi == 301) {
                if(adapter!!.data.size > index){
                    // The item is changed in place and only that position is rebound, so the
                    // adapter redraws that single row in the followed style.
                    adapter?.data?.get(index)?.followStatus=1
                    adapter?.notifyItemChanged(index)
                }
            }
        }


    }

    override fun processLogic() {
        requestList()
    }

    fun requestList() {
        // The page size is fixed at 10, and the page number is the one the refresh listener last
        // set.
        EasyHttp.get(this).api(FollowMeApi().setPageNo(page).setPageSize(10))
            .request(object : HttpCallback<HttpBaseData<NearbyApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<NearbyApi.Bean>?) {


                    runOnUiThread {
                        // A first page replaces the whole list. An empty or null result installs
                        // an empty list with the empty-state layout, so old rows do not stay
                        // visible.
                        if (page == 1) {
                            if (result?.data?.list.isNullOrEmpty()) {
                                adapter?.setNewInstance(mutableListOf())
                                adapter?.setEmptyView(R.layout.layout_empty)

                            } else {
                                adapter?.setNewInstance(result?.data?.list)
                            }
                        } else {
                            // An empty later page rolls the counter back, e.g. a load-more from 3
                            // to 4 that returns nothing leaves page at 3.
                            if (result?.data?.list.isNullOrEmpty()) {
                                page -= 1
                            } else {
                                // Rows are appended only while the adapter holds fewer than the
                                // server total, e.g. 20 shown of 25 appends but 25 of 25 does not.
                                if ((adapter?.data?.size ?: 0) < (result?.data?.total ?: 0)) {
                                    adapter?.addData(result?.data?.list.orEmpty())
                                }
                            }
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // A failed first page leaves page at 1, and a failed later page undoes the
                    // increment from onLoadMore.
                    if (page > 1) {
                        page--
                    }
                }

                // Runs after both success and failure, so the indicators stop once the call
                // completes.
                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }




}
