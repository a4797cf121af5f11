/*
 * Shows system notices in a pull-to-refresh list. initAll wires the RecyclerView to an empty
 * NotifyAdapter, processLogic fetches page 1, and requestList sends NotifyApi with the shared page
 * counter, which the success and failure paths adjust. On page 1 the list is replaced and scrolled
 * to its last item. Later pages are inserted above the existing items, so page 1 ends up at the
 * bottom and paging grows the list upward. Tapping a notice opens a screen chosen by its type.
 */
package com.alnobex.nuai.ui.index3.notify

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
import com.alnobex.nuai.ui.index4.myalbum.MyAlbumActivity
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.alnobex.nuai.ui.index4.personalcenter.edit.EditInfoActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_notify_new.watch_top
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import android.view.ViewTreeObserver

class NotifyActivity : BaseActivity2() {

    val viewModel: NotifyViewModel by viewModels()

    private var adapter: NotifyAdapter? = null
    lateinit var recyclerView: RecyclerView
    lateinit var srl: SmartRefreshLayout
    lateinit var layoutManager: LinearLayoutManager
    private var type = 1

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "系统通知"
        // Pushes the title bar below the status bar, plus 4 px.
        watch_top.setPadding(0, BarUtils.getStatusBarHeight() + 4, 0, 0)
        recyclerView = findViewById(R.id.recyclerView)
        srl = findViewById(R.id.srl)
        srl.setEnableRefresh(true)
        adapter = NotifyAdapter(arrayListOf())
        layoutManager = LinearLayoutManager(mContext)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        AppPointUtil.p2(LibAppLogType.P2012)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // 加载更多
                page = 1
                requestList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // 刷新
                page++
                requestList()
            }

        })
        // Only types 3, 7, 10 and 12 navigate; any other type, or a null item, does nothing beyond
        // the AppPointUtil.pc2 call.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val bean = this.adapter?.getItem(position)
            AppPointUtil.pc2(LibAppLogType.PC2033)
            when (bean?.type) {
                3 -> {
                    startActivity<DynamicDetailActivity>(
                        "id" to bean.toId,
                        "current" to 0
                    )
                }

                7 -> {
                    startActivity<EditInfoActivity>("id" to "")
                }

                10 -> {
                    startActivity<MyAlbumActivity>()
                }

                12 -> {
                    startActivity<PersonalCenterActivity>("user_im_id" to "")
                }
            }
        }
    }

    override fun processLogic() {
        // Every first load starts from page 1, so its result replaces the list rather than being
        // prepended to it.
        page = 1
        requestList()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_notify_new
    }

    override fun onResume() {
        super.onResume()
    }

    private fun requestList() {
        EasyHttp.get(this@NotifyActivity).api(
            NotifyApi()
                .setParameters(page)
        )
            .request(object : HttpCallback<HttpBaseData<SystemNoticeBean>>(this@NotifyActivity) {

                override fun onSucceed(data: HttpBaseData<SystemNoticeBean>?) {
                    // Adapter and view changes are posted to the main thread.
                    runOnUiThread {
                        val beans = data?.data?.list
                        if (page == 1) {
                            // Every page-1 success posts refresh_notice on EventBus, even when the
                            // list comes back empty.
                            EventBus.getDefault().post(BaseEventMessage("refresh_notice"))
                            if (beans != null && beans.size != 0) {
                                adapter?.setNewInstance(beans)
                                // Scrolling has to wait for the next layout pass, because the new
                                // items have no positions yet right after setNewInstance.
                                recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
                                    ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        recyclerView.scrollToPosition(adapter?.data?.size!! - 1)
                                        // 移除观察者，否则会导致多次滚动
                                        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(
                                            this
                                        )
                                    }
                                })
                            } else {
                                // An empty or null page 1 clears the old items and shows
                                // layout_empty.
                                adapter?.setNewInstance(arrayListOf())
                                adapter?.setEmptyView(R.layout.layout_empty)
                            }
                        } else {
                            if (beans != null && beans.size != 0) {
                                // Example: with 20 items shown and a total of 35, the page is
                                // inserted; at 35 of 35 the returned page is dropped and page
                                // stays advanced.
                                if ((adapter?.data?.size ?: 0) < (data?.data?.total ?: 0)) {
                                    adapter?.addData(0, beans)
                                }
                            } else {
                                // An empty later page undoes the increment, so the next request
                                // asks for the same page again.
                                page--
                            }
                        }
                    }

                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // A failed later page rolls the counter back; page 1 is left as it is.
                    if (page > 1) {
                        page--
                    }
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    // onEnd runs after both success and failure, so the refresh and load-more
                    // indicators are both closed, whichever one started the request.
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }

            })
    }
}
