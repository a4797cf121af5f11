/*
 * Shows the users the current user follows, ten per page, in a FollowedAdapter inside a
 * pull-to-refresh layout. requestList fetches whatever page number is currently held in page:
 * refresh resets it to 1 and replaces the rows, while load-more bumps it and appends. Tapping a
 * row opens that user's profile and sets needRefresh, so onResume reloads from page 1. Tapping the
 * row's button unfollows through FollowViewModel, and its 302 reply removes the row. page is
 * shared by load-more, failures and onResume, so each path either sets it or rolls it back.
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
import com.alnobex.nuai.ui.index4.follow.api.FollowedApi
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

class FollowedActivity : BaseActivity2() {

    val viewModel:FollowViewModel by viewModels()
    lateinit var  recyclerView:RecyclerView
    /**
     * Starts null and is created in initAll, so setListener's ?. calls do nothing unless initAll
     * has run first.
     */
    var followedadapter: FollowedAdapter?=null
    lateinit var  srl:SmartRefreshLayout
    /**
     * Set when the unfollow button is tapped and cleared on the 302 reply; the removal itself
     * matches on the reply's id, not on this field.
     */
    var removeItem:NearbyApi.Bean.ListDTO?=null
    /**
     * Set after opening a profile, so returning to this screen reloads the list once.
     */
    var needRefresh = false
    override fun initAll() {
        findViewById<TextView>(
            R.id.tv_topbar_title
        ).text = "我已关注"
        recyclerView = findViewById(R.id.recyclerView)
        srl = findViewById(R.id.srl)
        srl.setEnableRefresh(true)
        srl.setEnableLoadMore(true)

        followedadapter = FollowedAdapter()
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = followedadapter

        AppPointUtil.p2(LibAppLogType.P2015)
    }

    override fun setListener() {

        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            finish()
        }
        srl.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            // Requests the next page. The indicators are also closed after 1000 ms.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raised before the request; requestList lowers it again on an empty page or a
                // failure.
                page++
                requestList()
                postMainRunnableDelay({
                    srl.finishRefresh()
                    srl.finishLoadMore()

                },1000)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // With page at 1, requestList replaces the adapter contents instead of appending.
                page = 1
                requestList()
            }
        })

        followedadapter?.setOnItemClickListener { adapter, view, position ->
            AppPointUtil.pc2(LibAppLogType.PC2049, followedadapter?.data?.get(position)?.id.toString())
            // The row's id is passed as a string under "user_im_id"; a null row gives the string
            // "null".
            val startId =
                followedadapter?.data?.get(position)?.id
            AnkoInternals.internalStartActivity(this, PersonalCenterActivity::class.java,
                arrayOf<Pair<String, Any>>(
                    "user_im_id" to startId.toString())
            )
            needRefresh = true
        }

        followedadapter?.addChildClickViewIds(R.id.btn_container)
        followedadapter?.setOnItemChildClickListener {adapter, view, position->

            if (view.id == R.id.btn_container){
                AppPointUtil.pc2(LibAppLogType.PC2048)
                // The 302 reply names this row's user, so the listener knows which row to drop.
                removeItem = followedadapter?.getItem(position)
                viewModel.follow(
                    0,
                    removeItem?.id.toString()
                )
            }
        }

        // Only 302 (unfollow done) is handled here. It carries the unfollowed user's id, so that
        // user's row is removed, whichever row was tapped since.
        viewModel.setRequestSucceedListener { code, result ->
            if (code == 302) {
                // Compares the id's string form with the reply string; if no row matches, nothing
                // is removed but removeItem is still cleared.
                followedadapter?.data?.firstOrNull { it.id.toString() == result }?.let {
                    followedadapter?.remove(it)
                    // The empty view appears only once the last row is gone.
                    var isEmpty = followedadapter?.data?.size == 0
                    if (isEmpty){
                        followedadapter?.setEmptyView(
                            R.layout.layout_empty
                        )
                    }
                }
                removeItem = null
            }
        }
    }

    override fun processLogic() {
        requestList()
    }
    
    /**
     * Asks for the page in page with a page size of 10.
     */
    fun requestList(){
        val followedApi = FollowedApi()
        followedApi.setPageNo(
            page
        )
            .setPageSize(
                10
            )
        EasyHttp.get(this)
            .api(
                followedApi
            ).request(object :HttpCallback<HttpBaseData<NearbyApi.Bean>>(this){
                override fun onSucceed(data: HttpBaseData<NearbyApi.Bean>?) {
                    runOnUiThread{
                        var list = data?.data?.list
                        // Page 1 replaces the whole list; an empty or null list becomes a fresh
                        // empty ArrayList plus the empty view.
                        if (page == 1) {
                            if ((list?.size ?: 0) == 0) {
                                followedadapter?.setNewInstance(
                                    kotlin.collections.ArrayList()
                                )
                                followedadapter?.setEmptyView(
                                    R.layout.layout_empty
                                )
                            } else {
                                followedadapter?.setNewInstance(list)
                            }
                        }else{
                            if ((list?.size ?: 0) == 0) {
                                // An empty later page steps back one, e.g. page 3 empty makes page
                                // 2, so the next load-more asks for 3 again.
                                page -= 1
                            }else if ((followedadapter?.data?.size ?: 0) < (data?.data?.total
                                    ?: 0)) {
                                followedadapter?.addData(list!!)
                            }
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // A failed first page leaves page at 1.
                    if (page > 1) {
                        page--
                    }
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    // Runs after success or failure, so both indicators always close here.
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            page = 1
            requestList()
            // Cleared after starting the reload, so later resumes don't reload again.
            needRefresh = false
        }
    }
    override fun getLayoutRes(): Int = R.layout.activity_follow

}
