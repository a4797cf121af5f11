/*
 * Shows a paged list of the users who visited the current user. Each page is fetched through
 * EasyHttp with ViewMeApi and shown by ViewMeAdapter inside a SmartRefreshLayout. initAll assigns
 * srl, recyclerView and adapter, so it must run before setListener, initBottomType or requestList
 * touch them. The inherited page counter is shared by every path: refresh resets it to 1,
 * load-more increments it, and an empty or failed later page steps it back. The EventBus
 * registration in initAll is paired with the unregister in onDestroy.
 */
package com.alnobex.nuai.ui.index3.viewme

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.R.id
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.base2.BaseEventMessage
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.alnobex.nuai.ui.index4.vip.VipActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

//谁看过我
class ViewMeActivity : BaseActivity2() {

    /**
     * Assigned in initAll; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var srl: SmartRefreshLayout
    /**
     * Nullable, so each use goes through ?. and a missing adapter silently skips list updates.
     */
    var adapter: ViewMeAdapter? = null
    private val viewModel: ViewMeViewModel by viewModels()
    var type = 1
    /**
     * Sent with every request; initBottomType sets it to 10 on both of its paths.
     */
    var pageSize = 10

    override fun getLayoutRes(): Int {
        return R.layout.activity_view_me
    }

    override fun initAll() {
        // Needed for resultMsg to receive "refresh_current_info".
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.tv_topbar_title).text = "谁看过我"
        // Pushes the top bar below the status bar, with a 4 px gap.
        findViewById<FrameLayout>(id.watch_top).setPadding(0, BarUtils.getStatusBarHeight() + 4, 0, 0);
        recyclerView = findViewById(R.id.recyclerView)
        srl = findViewById(R.id.srl)
        srl.setEnableRefresh(true)

        // Starts empty; the first successful page-1 response replaces this list.
        adapter = ViewMeAdapter(arrayListOf())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter

        initBottomType()

        AppPointUtil.p2(LibAppLogType.P2013)
    }


    /**
     * Load-more is enabled only when the user has isVip == 1 or isWomen is true, so other users
     * can reach only the first page of pageSize items. Both paths hide ll_vip_group.
     */
    fun initBottomType() {
        var isVip = MyApplication.getInstance().user_2.isVip
        if (isVip != 1 && !MyApplication.getInstance().isWomen) {
            findViewById<LinearLayout>(id.ll_vip_group).visibility = View.GONE
            srl.setEnableLoadMore(false)
            pageSize = 10
        } else {
            findViewById<LinearLayout>(id.ll_vip_group).visibility = View.GONE
            srl.setEnableLoadMore(true)
            pageSize = 10
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                setPage(1)
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is incremented before the request, and requestList steps it back when
                // the page comes back empty or fails.
                page++
                requestList()
                // Stops both indicators after 1000 ms whatever the response, in addition to the
                // stop in onEnd.
                postMainRunnableDelay(Runnable {
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }, 1000)
            }
        })

        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = if (this.adapter != null) adapter.getItem(position) as ViewMeApi.Bean.ListDTO else null
            // The uid is logged as a string, so a null item gives the text "null".
            AppPointUtil.pc2(LibAppLogType.PC2034, item?.uid.toString())
            // Opens the profile keyed by uid as a string, except when the row's id is 0.
            if (item?.id != 0) {
                startActivity<PersonalCenterActivity>("user_im_id" to item?.uid.toString())
            }
        }

        findViewById<AppCompatTextView>(id.btn_vip).setOnClickListener {

            AppPointUtil.pc2(LibAppLogType.PC2035)

            startActivity<VipActivity>()
        }
    }


    override fun processLogic() {
        requestList()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs on the main thread. It reloads with the current page value without resetting it, so
     * after page 3 it requests page 3 again, which is appended only while the list is below total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resultMsg(message: BaseEventMessage) {
        if (message.message == "refresh_current_info") {
            initBottomType()//刷新VIP球底部
            requestList()
        }
    }

    /**
     * A page-1 response replaces the list and posts "refresh_notice". A later page is appended, or
     * rolls page back when it is empty.
     */
    fun requestList() {
        EasyHttp.get(this).api(ViewMeApi().setParameters(page).setPageSize(pageSize)).request(object : HttpCallback<HttpBaseData<ViewMeApi.Bean>>(this) {
            override fun onSucceed(data: HttpBaseData<ViewMeApi.Bean>?) {
                // All adapter and view changes happen on the UI thread.
                runOnUiThread {
                    val list: List<ViewMeApi.Bean.ListDTO>? = data?.data?.list
                    if (page == 1) {
                        EventBus.getDefault().post(BaseEventMessage("refresh_notice"))
                        if (list == null || list.size == 0) {
                            adapter?.setNewInstance(arrayListOf())
                            // An empty first page clears old rows and shows layout_empty.
                            adapter?.setEmptyView(R.layout.layout_empty)
                        } else {
                            adapter?.setNewInstance(list.toMutableList())
                        }
                    } else {
                        if (list == null || list.size == 0) {
                            // This lets the next load-more ask for the same page again. For
                            // example, page 3 comes back empty, page returns to 2, and the next
                            // load-more asks for page 3 again.
                            page--
                        } else {
                            // Rows are appended only while the count shown is below the server
                            // total. For example, with 20 shown and a total of 25, page 3 is
                            // added; with 30 shown and a total of 25, it is dropped.
                            if ((adapter?.data?.size ?: 0) < (data?.data?.total ?: 0)) {
                                adapter?.addData(list)
                            }
                        }
                    }

                    // Uses the total from this response, or 0 when it is missing.
                    findViewById<TextView>(id.tv_view_number).text = "过去有${data?.data?.total ?: 0}个人访问过你哟~"
                }
            }

            override fun onFail(e: Exception?) {
                super.onFail(e)
                // Only later pages roll back; page 1 stays at 1.
                if (page > 1) {
                    page--
                }
            }

            // Runs after both success and failure, so the spinners always stop.
            override fun onEnd(call: Call?) {
                super.onEnd(call)
                srl.finishRefresh()
                srl.finishLoadMore()
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initAll.
        EventBus.getDefault().unregister(this)
    }

}
