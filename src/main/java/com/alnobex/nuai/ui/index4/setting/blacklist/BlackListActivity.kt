/*
 * Lists blocked users page by page with pull-to-refresh and load-more, and loads each page
 * directly through BlackListApi. Taps open the user's profile. Remove buttons ask
 * BlackListViewModel to unblock the user, and the view model's result codes drive reloads and
 * local row removal.
 */
package com.alnobex.nuai.ui.index4.setting.blacklist

import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import okhttp3.Call

import org.jetbrains.anko.startActivity

class BlackListActivity : BaseActivity2() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var srl: SmartRefreshLayout
    private val viewModel: BlackListViewModel by viewModels()
    private var adapter: BlackListAdapter? = null
    /**
     * This is set when a profile is opened, so onResume reloads page 1 once on return.
     */
    private var needRefresh: Boolean = false
    /**
     * The row being unblocked is held here until the view model reports code 4, then removed
     * locally without a refetch.
     */
    private var removeItem: BlackListApi.Bean.ListDTO? = null
    override fun getLayoutRes(): Int {
        // The dynamic-list layout is reused here; it must provide the recyclerView and srl ids.
        return R.layout.activity_my_dynamic
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = intent.getStringExtra("title")?: "黑名单"
        recyclerView = findViewById(R.id.recyclerView)
        srl = findViewById(R.id.srl)
        srl.setEnableRefresh(true)
        srl.setEnableLoadMore(true)
        adapter = BlackListAdapter(mutableListOf())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        AppPointUtil.p3(LibAppLogType.P3023)
    }

    override fun processLogic() {
        requestList()
        // Code 1 reloads from page 1 and code 4 drops the pending row; all other codes are
        // ignored.
        viewModel.setRequestSucceedListener { i, o ->
            when (i){
                1 ->{
                    page = 1
                    requestList()
                }
                4 ->{
                    removeItem?.run {
                        adapter?.remove(this)
                    }
                    removeItem = null
                }
            }
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page advances before the request; an empty result or a failure steps it
                // back.
                page++
                requestList()
            }
        })
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position)
            startActivity<PersonalCenterActivity>("user_im_id" to item?.blackUid.toString())
            needRefresh = true
        }
        adapter?.addChildClickViewIds(R.id.btn_remove)
        adapter?.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                R.id.btn_remove ->{
                    AppPointUtil.pc3(LibAppLogType.PC3068)
                    removeItem = adapter?.getItem(position)
                    // The row is not removed here; it disappears only when the view model reports
                    // code 4.
                    viewModel.black(0, removeItem?.blackUid.toString())
                }
            }
        }
    }

    private fun requestList() {
        EasyHttp.get(this)
            .api(BlackListApi().setParameters(page))
            .request(object : HttpCallback<HttpBaseData<BlackListApi.Bean>>(this) {
                override fun onSucceed(data: HttpBaseData<BlackListApi.Bean>?) {
                    runOnUiThread {
                        val newData = data?.data
                        val list = newData?.list
                        // On page 1 the list is replaced, so an empty result clears the list and
                        // shows the empty layout.
                        if (page == 1) {
                            if (list == null || list.size == 0){
                                adapter?.setNewInstance(mutableListOf())
                                adapter?.setEmptyView(R.layout.layout_empty)
                            } else {
                                adapter?.setNewInstance(list)
                            }
                        } else {
                            if (list == null || list.size == 0){
                                // For example, if page 3 comes back empty, page returns to 2, so
                                // the next load-more asks for page 3 again.
                                page--
                            }else{
                                // Rows are appended only while fewer are shown than the server
                                // total; with 20 shown and a total of 20, the new list is dropped.
                                if ((adapter?.data?.size ?: 0) < (data?.data?.total ?: 0)) {
                                    adapter?.addData(list)
                                }
                            }
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // A failed first page keeps page at 1, while later pages roll back so the same
                    // page is requested again.
                    if (page > 1) {
                        page--
                    }
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    // Both indicators are finished because onEnd cannot tell whether a refresh or
                    // a load-more started the request.
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh){
            page = 1
            requestList()
            needRefresh = false
        }
    }
}
