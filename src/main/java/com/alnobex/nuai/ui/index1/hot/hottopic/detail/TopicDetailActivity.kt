/*
 * Shows one topic's header and a paged list of posts, with pull-to-refresh and load-more. initAll
 * reads the topic id, sets up the list and starts two independent requests: the header through
 * TopicDetailViewModel and the first list page through requestList. processLogic binds the view
 * model's header LiveData and listens for its type 99 success report. First load, refresh and
 * load-more all go through requestList, which depends on page being set before it is called and
 * steps page back when a later page is empty or fails. Tapping a row opens the post detail, the
 * video area opens the player, and the like area toggles the like through the view model.
 */
package com.alnobex.nuai.ui.index1.hot.hottopic.detail

import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.utils.ImageLoader
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.ui.index1.api.DynamicListApi
import com.alnobex.nuai.ui.index1.api.DynamicListBean
import com.alnobex.nuai.ui.index1.dynamic.DynamicAdapter
import com.alnobex.nuai.ui.index1.dynamic.DynamicDetailActivity
import com.alnobex.nuai.widget.player.PlayerActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.PopTip
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_topic_detail.*
import okhttp3.Call
import org.jetbrains.anko.startActivity

class TopicDetailActivity:BaseActivity2() {
    val viewModel: TopicDetailViewModel by viewModels()
    private var dynamicAdapter: DynamicAdapter?=null
    private var topicId:Int=0
    override fun getLayoutRes(): Int =R.layout.activity_topic_detail
    override fun initAll() {
        BarUtils.setStatusBarColor(this, Color.parseColor("#151515"))
        // A missing extra and a null intent both give 0, which is treated as an invalid topic.
        topicId=intent?.getIntExtra("id",0)?:0
        if(topicId==0){
            PopTip.show("无效的话题").iconError()
            finish()
        }
        dynamicAdapter= DynamicAdapter(ArrayList())
        recyclerView.layoutManager= LinearLayoutManager(mContext)
        recyclerView.adapter=dynamicAdapter
        // The header and list requests do not depend on each other, so they may finish in either
        // order.
        viewModel.requestData(topicId)
        requestList()
    }
    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Setting page back to 1 makes requestList replace the adapter contents instead of
                // appending to them.
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // The page is advanced before the request; it is undone when the page comes back
                // empty or the request fails.
                page++
                requestList()
            }
        })
        dynamicAdapter?.setOnItemClickListener{_,_,position->
            val item=dynamicAdapter?.getItem(position)
            // An item without an id opens the detail screen with id 0.
            startActivity<DynamicDetailActivity>("id" to (item?.id?:0))
        }
        dynamicAdapter?.addChildClickViewIds(R.id.cl_video,R.id.ll_like)
        dynamicAdapter?.setOnItemChildClickListener{_,view,position->
            val item=dynamicAdapter?.getItem(position)
            when(view.id){
                R.id.cl_video ->{
                    // The first entry of fileList is used as the video; the url falls back to an
                    // empty string when the item or its url is null.
                    val url=item?.fileList?.get(0)?.url?:""
                    PlayerActivity.start(mContext,url,item?.content?:"")
                }
                R.id.ll_like ->{
                    // A curUserGood of 1 means the user already liked the item, so the tap cancels
                    // the like; any other value sends a like.
                    if(item?.curUserGood==1){
                        viewModel.cancelDianZan(item.id)
                    }else{
                        viewModel.dianZan(item?.id?:0)
                    }
                }
            }
        }
    }
    override fun processLogic() {
        viewModel.data.observe(this) {
            // The value is null when the header response carried no data.
            if (it == null) return@observe
            ImageLoader.loadImage(mContext,iv_bg,it.image)
            ImageLoader.loadImage(mContext,riv,it.image)
            tv_name.text = it.name
            tv_number.text = "${it.t_number}条动态"
            tv_gonggao.text = it.info
            // An icon_type of 1 shows the hot badge and 2 the new badge; any other value hides
            // both.
            when(it.icon_type){
                1 ->{
                    iv_hot.visibility=View.VISIBLE
                    iv_new.visibility=View.GONE
                }
                2 ->{
                    iv_hot.visibility=View.GONE
                    iv_new.visibility=View.VISIBLE
                }
                else ->{
                    iv_hot.visibility=View.GONE
                    iv_new.visibility=View.GONE
                }
            }
        }
        // dianZan and cancelDianZan report 99 on success; autoRefresh fires onRefresh, so the list
        // reloads from page 1 and shows the new like state.
        viewModel.setRequestSucceedListener { type, _ ->
            if(type==99){
                srl?.autoRefresh()
            }
        }
    }
    fun requestList() {
        EasyHttp.get(this).api(DynamicListApi().setPage(page).setAuitStatus("1"))
            .request(object : HttpCallback<HttpBaseData<DynamicListBean>?>(this) {

                override fun onSucceed(data: HttpBaseData<DynamicListBean>?) {
                    runOnUiThread {
                        val list = data?.data?.list
                        // Page 1 replaces the whole list, and an empty first page shows the empty
                        // layout instead.
                        if (page == 1) {
                            if (list == null || list.size == 0) {
                                dynamicAdapter?.setNewInstance(ArrayList())
                                dynamicAdapter?.setEmptyView(R.layout.layout_empty)
                            } else dynamicAdapter?.setNewInstance(list)
                        } else {
                            // For later pages, an empty result steps page back so the next
                            // load-more asks for the same page again. Otherwise rows are appended
                            // only while the adapter holds fewer rows than total; with 20 shown
                            // and a total of 20, the page is dropped and page stays advanced.
                            if (list == null || list.size == 0) page-- else if ((dynamicAdapter?.data?.size ?: 0) < (data?.data?.total ?: 0)) dynamicAdapter?.addData(
                                list
                            )
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // Page 1 is never stepped back, so it stays at 1 after a failed refresh or
                    // first load.
                    if (page > 1) page--
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    // onEnd runs after both success and failure, so both indicators are stopped
                    // whichever gesture started the request.
                    srl?.finishRefresh()
                    srl?.finishLoadMore()
                }
            })
    }
}
