/*
 * Shows a paged list of user entries fetched with EasyHttp into a SpecialAdapter inside a
 * SmartRefreshLayout. processLogic loads page 1. Refresh resets the page counter and load-more
 * advances it before calling requestList, which steps the counter back when a later page is empty
 * or fails. Tapping a row keeps it in selectItem and opens PersonalCenterActivity with request
 * code 9999. A successful result with cancel=true removes that kept row.
 */
package com.alnobex.nuai.ui.index3.special

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import okhttp3.Call

import org.jetbrains.anko.startActivityForResult

class SpecialActivity : BaseActivity2() {
    var adapter: SpecialAdapter? = null

    lateinit var recyclerView: RecyclerView

    lateinit var srl: SmartRefreshLayout

    val viewModel: SpecialViewModel by viewModels()

    /**
     * Row tapped last, held until onActivityResult so the matching row can be removed from the
     * adapter.
     */
    var selectItem: SpecialApi.Bean.ListDTO? = null

     var type = 1


    override fun getLayoutRes(): Int {
        return R.layout.activity_my_dynamic
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).apply {
            text = "特别关注"
        }
        recyclerView = findViewById(R.id.recyclerView)
        srl = findViewById(R.id.srl)

        // Starts empty; requestList fills it with setNewInstance on page 1 and addData on later
        // pages.
        adapter = SpecialAdapter(mutableListOf())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Restarting at page 1 makes the response replace the adapter data instead of
                // appending.
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The counter moves before the request, and requestList undoes it on an empty or
                // failed page. For example, if page 3 comes back empty, page returns to 2 and the
                // next load-more asks for 3 again.
                page ++
                requestList()
            }
        })
        adapter?.setOnItemClickListener { _, _, position ->
            selectItem = adapter?.getItem(position)
            // Code 9999 is what onActivityResult matches to recognise this screen's result.
            startActivityForResult<PersonalCenterActivity>(9999,"user_im_id" to selectItem?.followUid.toString(),
                "target" to 1
            )
        }
    }

    override fun processLogic() {
        page = 1
        requestList()

        viewModel.setRequestSucceedListener { _, _ -> }
    }

    override fun onResume() {
        super.onResume()
 
    }

    fun requestList() {
        EasyHttp.get(this)
            .api(SpecialApi().setParameters(page))
            .request(object : HttpCallback<HttpBaseData<SpecialApi.Bean>>(this){
                override fun onSucceed(it: HttpBaseData<SpecialApi.Bean>?) {
                    // Adapter changes are wrapped so they run on the UI thread whatever thread
                    // delivers the callback.
                    runOnUiThread {
                        val list = it?.data?.list
                        // The first page replaces the whole list, and an empty first page shows
                        // layout_empty instead.
                        if (page == 1){
                            if (list.isNullOrEmpty()){
                                adapter?.setNewInstance(mutableListOf())
                                adapter?.setEmptyView(R.layout.layout_empty)
                            }else{
                                adapter?.setNewInstance(list)
                            }
                        }else{
                            if (list.isNullOrEmpty()){
                                // An empty later page undoes the increment made in onLoadMore.
                                page--
                            }else{
                                // Rows are appended only while fewer are shown than the server's
                                // total. For example, with 20 rows shown and a total of 20, the
                                // new list is dropped.
                                if ((adapter?.data?.size ?: 0) < (it?.data?.total ?: 0)){
                                    adapter?.addData(list)
                                }
                            }
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // Page 1 is never decremented, so a retried refresh still asks for the first
                    // page.
                    if (page > 1) {
                        page--
                    }
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    // Both indicators are stopped because either gesture may have started this
                    // request.
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the profile opened by a row click is handled.
        if (resultCode == RESULT_OK && requestCode == 9999){
            if (data?.getBooleanExtra("cancel",false) == true){
                selectItem?.let {
                    adapter?.remove(it)
                    // BaseQuickAdapter shows the empty view only when no rows remain, so this
                    // covers removing the last row.
                    adapter?.setEmptyView(R.layout.layout_empty)
                }
                // Cleared so a later result cannot act on the same row again.
                selectItem = null
            }
        }
    }
}
