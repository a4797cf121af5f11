/*
 * Shows enrollment notices as a conversation-style feed, with the newest entries at the bottom and
 * older pages added above them. processLogic starts at page 1 and calls requestList, and both
 * pull-to-refresh and load-more raise the page before calling it again. On success, page 1
 * replaces the rows, posts a refresh_notice event and scrolls to the last row. Later pages are
 * inserted at index 0 until the row count reaches the server's total. Tapping a row logs a click
 * point and opens DynamicDetailActivity for its dtId.
 */
package com.alnobex.nuai.ui.index3.enroll

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.base2.BaseEventMessage
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index1.dynamic.DynamicDetailActivity
import com.alnobex.nuai.ui.index3.notify.EnrollNotice
import com.alnobex.nuai.ui.index3.notify.EnrollNoticeApi
import com.alnobex.nuai.ui.index3.notify.NotifyViewModel
import com.alnobex.nuai.utils.AppPointUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class EnrollActiveActivity : BaseActivity2() {
    override fun getLayoutRes() = R.layout.activity_notify_new

    private val viewModel by viewModels<NotifyViewModel>()

    private lateinit var srl: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView
    var adapter: EnrollAdapter? = null
    private var type = 1

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "报名通知"
        // Pads the top bar by the status bar height plus 4 pixels, so its contents start below the
        // status bar.
        findViewById<FrameLayout>(R.id.watch_top).setPadding(0, BarUtils.getStatusBarHeight() + 4, 0, 0);

        srl = findViewById(R.id.srl)
        recyclerView = findViewById(R.id.recyclerView)

        srl.setEnableRefresh(true)
        adapter = EnrollAdapter(ArrayList())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter

        AppPointUtil.p2(LibAppLogType.P2011)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh does not reset to 1: it fetches the next page, and the success branch
                // below inserts those rows above the current ones.
                setPage(getPage() + 1)
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                setPage(getPage() + 1)
                requestList()
            }
        })

        adapter?.setOnItemClickListener { quickAdapter, view, position ->
            val item = adapter?.getItem(position)

            AppPointUtil.pc2(LibAppLogType.PC2032)

            // A row with no dtId opens the detail screen with id 0.
            startActivity<DynamicDetailActivity>("id" to (item?.dtId ?: 0), "current" to 1)
        }
    }

    override fun processLogic() {
        // The first load starts from page 1, and onResume adds no further fetch.
        setPage(1)

        requestList()
    }

    override fun onResume() {
        super.onResume()

    }

    fun requestList() {

        EasyHttp.get(this)
            .api(EnrollNoticeApi().setParameters(getPage()))
            .request(object : HttpCallback<HttpBaseData<EnrollNotice>>(this) {
                override fun onSucceed(data: HttpBaseData<EnrollNotice>?) {
                    val act = this@EnrollActiveActivity
                    // Adapter and view changes are made on the main thread.
                    act.runOnUiThread {
                        val list = data?.data?.list
                        if (getPage() == 1) {
                            // This event is posted on every first-page success, including when the
                            // list is empty.
                            EventBus.getDefault().post(BaseEventMessage("refresh_notice"))
                            if (list == null || list.size == 0) {
                                adapter?.setNewInstance(ArrayList())
                                adapter?.setEmptyView(R.layout.layout_empty)
                            } else {
                                adapter?.setNewInstance(list)
                                // Scroll to the newest entry once the list has been laid out
                                recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
                                    ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        // The listener removes itself after the first layout pass,
                                        // so the jump happens once per reload; with 10 rows it
                                        // scrolls to position 9.
                                        recyclerView.scrollToPosition(adapter?.data?.size!! - 1)
                                        recyclerView.viewTreeObserver
                                            .removeOnGlobalLayoutListener(this)
                                    }
                                })
                            }

                        } else {
                            if (list != null && list.size != 0) {
                                // Rows are prepended only while fewer rows are shown than the
                                // server's total. With a total of 25, 20 rows shown and 5
                                // returned, the 5 go to index 0. Once 25 rows are shown, further
                                // rows are dropped and the page number stays where it is.
                                if (adapter?.data?.size ?: 0 < data?.data?.total ?: 0) {
                                    adapter?.addData(0, list)
                                }
                            } else {
                                // An empty later page restores the previous page number, so the
                                // next gesture asks for the same page again.
                                setPage(getPage() - 1)
                            }
                        }
                    }
                }

                // This runs after both success and failure, so the refresh and load-more
                // animations stop in either case.
                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }

}
