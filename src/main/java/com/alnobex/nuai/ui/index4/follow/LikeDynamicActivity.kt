/*
 * Shows the current user's liked posts in a paged list with pull-to-refresh and load-more, and
 * lets each row open the poster's profile, undo the like, report, play a video or sign up for an
 * activity. initAll builds the views and adapter that setListener and requestList then use, so it
 * must run before them. The page counter is shared by the refresh listener, the load-more listener
 * and requestList's callbacks, which roll it back when a page fails or comes back empty. item and
 * unlikeItem carry the tapped row from the click handler to the async callbacks.
 */
package com.alnobex.nuai.ui.index4.follow

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index1.api.DynamicListBean
import com.alnobex.nuai.ui.index1.dynamic.fragment.enroll.EnrollSuccessDialog
import com.alnobex.nuai.ui.index2.detail.JoinActivitiesDetailApi
import com.alnobex.nuai.ui.index4.follow.api.LikeDynamicApi
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.alnobex.nuai.ui.index4.personalcenter.dialog.SingleReportPop
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.widget.player.PlayerActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.Call
import org.jetbrains.anko.startActivity

/**
 * 我赞过的
 */
class LikeDynamicActivity : BaseActivity2() {

    lateinit var recyclerView: RecyclerView
    lateinit var srl: SmartRefreshLayout
    var dynamicAdapter: LikeDynamicAdapter? = null

    val viewModel by viewModels<FollowViewModel>()

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "我赞过的"
        recyclerView = findViewById(R.id.recyclerView)
        srl = findViewById(R.id.srl)
        // Starts with an empty list; rows arrive only through requestList, which either replaces
        // the data on page 1 or appends to it.
        dynamicAdapter = LikeDynamicAdapter(arrayListOf())
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = dynamicAdapter

        // Records the P2017 point once each time the screen is built.
        AppPointUtil.p2(LibAppLogType.P2017)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            finish()
        }

        srl.setEnableRefresh(true)
        srl.setEnableLoadMore(true)
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh always reloads from the first page, so requestList replaces the list
                // instead of appending.
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                requestList()
                // Stops both indicators after 1000 ms, whether or not the request has ended; onEnd
                // also stops them when it ends.
                postMainRunnableDelay({
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }, 1000)
            }
        })
        // Only these child views fire the child-click listener below; taps on other views in the
        // row are not routed to it.
        dynamicAdapter?.apply {
            addChildClickViewIds(
                R.id.rv_pics,
                R.id.riv,
                R.id.cl_video,
                R.id.ll_like,
                R.id.iv_more_actions,
                R.id.ll_sign_up
            )
        }
        dynamicAdapter?.apply {
            setOnItemChildClickListener { adapter, view, position ->
                item = dynamicAdapter?.getItem(position)
                when (view.id) {
                    R.id.riv -> {// 头像
                        // Logs the click point with the poster's id, then opens their personal
                        // centre with that id passed as user_im_id.
                        AppPointUtil.pc2(LibAppLogType.PC2052, item?.userId.toString())
                        startActivity<PersonalCenterActivity>("user_im_id" to (item?.userId.toString()))
                    }
                    R.id.ll_like -> {
                        AppPointUtil.pc2(LibAppLogType.PC2054, item?.userId.toString())
                        // Remembers which row was unliked so the view model's succeed listener can
                        // remove that exact row later; the id sent falls back to 0 when no row is
                        // found.
                        unlikeItem = item
                        viewModel.cancelDianZan(item?.id ?: 0)
                    }
                    R.id.iv_more_actions -> {
                        // Popup is anchored to the tapped button and shifted 15 px left. Its third
                        // argument is true when the current user's gender equals the poster's.
                        XPopup.Builder(this@LikeDynamicActivity)
                            .hasShadowBg(false)
                            .isLightStatusBar(true)
                            .isTouchThrough(false)
                            .isCenterHorizontal(false)
                            .isDestroyOnDismiss(true)
                            .atView(view)
                            .offsetX(-15)
                            .asCustom(SingleReportPop(
                                this@LikeDynamicActivity,
                                item?.userId.toString(),
                                MyApplication.getInstance().user_2.gender == item?.user?.gender,
                                true
                            ))
                            .show()
                    }
                    R.id.cl_video -> {
                        // Plays the url of the row's first file; a null item, list or url gives an
                        // empty path.
                        val path = item?.fileList?.get(0)?.url ?: ""
                        PlayerActivity.start(mContext, path, item?.content ?: "")
                    }
                    R.id.ll_sign_up -> {
                        item?.apply {
                            // Sign-up only applies to activity posts (activityFlag 1) the user has
                            // not joined yet (curUserEnroll 0); any other row does nothing.
                            if (activityFlag == 1) {
                                if (curUserEnroll == 0) {
                                    // Blocks sign-up when the poster's gender matches the current
                                    // user's, returning from the click lambda before any request
                                    // is sent.
                                    if (user != null && user?.gender == MyApplication.getInstance().user_2.gender) {
                                        ToastUtils.showShort("不能报名同性发布的动态")
                                        return@setOnItemChildClickListener
                                    }
                                    EasyHttp.post(this@LikeDynamicActivity)
                                        .api(JoinActivitiesDetailApi().setParameters(id.toString()))
                                        .request(object :
                                            HttpCallback<HttpBaseData<String>>(this@LikeDynamicActivity) {
                                            override fun onSucceed(result: HttpBaseData<String>) {
                                                // Marks the row as joined in place and redraws the
                                                // row at the position captured when it was clicked,
                                                // so a second tap on it sends no request.
                                                this@apply.curUserEnroll = 1
                                                dynamicAdapter?.notifyItemChanged(position)
                                                EnrollSuccessDialog.show(
                                                    (this@apply.userId.toString()),
                                                    this@LikeDynamicActivity
                                                )
                                            }
                                        })
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        // Only tag 1 is handled here; it removes the row saved in unlikeItem and then clears it so
        // a later result cannot remove it again.
        viewModel.setRequestSucceedListener { tag, data ->
            if (tag == 1) {
                unlikeItem?.apply {
                    dynamicAdapter?.remove(this)
                    // Shows the empty layout once the last liked row has been removed.
                    if (dynamicAdapter?.data?.size == 0) {
                        dynamicAdapter?.setEmptyView(R.layout.layout_empty)
                    }
                }
                unlikeItem = null
            }
        }
    }

    /**
     * First load runs with the current page value; refresh later resets it to 1.
     */
    override fun processLogic() {
        requestList()
    }

    /**
     * Holds the row last tapped. The tag 1 result removes the row whose like button was tapped.
     */
    var item: DynamicListBean.ListDTO? = null
    private var unlikeItem: DynamicListBean.ListDTO? = null
    fun requestList() {
        // Requests 10 rows per page for the current page number.
        EasyHttp.get(this)
            .api(
                LikeDynamicApi().setPageNo(page)
                    .setPageSize(10)
            )
            .request(object : HttpCallback<HttpBaseData<DynamicListBean>>(this@LikeDynamicActivity) {
                override fun onSucceed(data: HttpBaseData<DynamicListBean>?) {
                    // Adapter changes are posted to the main thread before the list is touched.
                    runOnUiThread {
                        val items = data?.data?.list
                        if (page == 1) {
                            if (items.isNullOrEmpty()) {
                                // An empty first page clears old rows before showing the empty
                                // layout, so stale rows do not stay on screen.
                                dynamicAdapter?.setNewInstance(arrayListOf())
                                dynamicAdapter?.setEmptyView(R.layout.layout_empty)
                            } else {
                                dynamicAdapter?.setNewInstance(items)
                            }
                        } else {
                            if (items.isNullOrEmpty()) {
                                // An empty later page moves page back by one, so the next
                                // load-more asks for the same page number again: page 3 comes back
                                // empty, page returns to 2, and the next load-more asks for 3.
                                page--
                            } else {
                                // Appends only while fewer rows are shown than the server total:
                                // with total 25 and 20 shown, a 5-row page is added to make 25,
                                // and any later page is dropped.
                                if ((dynamicAdapter?.data?.size ?: 0) < (data?.data?.total
                                        ?: 0)
                                ) {
                                    dynamicAdapter?.addData(items)
                                }
                            }
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // A failed later page moves page back by one so load-more can retry it; a
                    // failed first page leaves page at 1.
                    if (page > 1) {
                        page--
                    }
                }

                // Stops both indicators whether the request succeeded or failed.
                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_follow
    }
}
