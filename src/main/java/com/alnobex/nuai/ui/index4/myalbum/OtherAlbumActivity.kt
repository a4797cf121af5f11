/*
 * Shows another user's album as a two-column grid, loaded page by page from MyAlbumListApi for the
 * "userId" extra. Pull-to-refresh sets the inherited page counter to 1 and replaces the list.
 * Load-more raises the counter and appends, and rolls it back on an empty page or a failure. A tap
 * leads to VipActivity, to AlbumViewerActivity for one item, or to an image viewer over every
 * photo the current user may browse. viewerPosition keeps the item sent to AlbumViewerActivity, so
 * a later "fired_photo" event can set that item's status to 2 and redraw it.
 */
package com.alnobex.nuai.ui.index4.myalbum

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.common.livedatas.LiveDataBus
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.imui.widget.extension.ImageViewerHelper
import com.alnobex.nuai.ui.index4.myalbum.api.MyAlbumBean
import com.alnobex.nuai.ui.index4.myalbum.api.MyAlbumListApi
import com.alnobex.nuai.ui.index4.myalbum.api.MyAlbumListBean
import com.alnobex.nuai.ui.index4.myalbum.api.MyMultiAlbumBean
import com.alnobex.nuai.ui.index4.myalbum.viewer.AlbumViewerActivity
import com.alnobex.nuai.ui.index4.vip.VipActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_other_album.*
import okhttp3.Call
import org.jetbrains.anko.startActivity

class OtherAlbumActivity : BaseActivity2() {

    override fun getLayoutRes(): Int = R.layout.activity_other_album


    /**
     * Empty when the starting intent has no "userId" extra; it is sent with every list request.
     */
    var userId:String = ""
    var adapter: MyAlbumImageAdapter? = null
    /**
     * Adapter index of the item last opened in AlbumViewerActivity, or -1 when no update is
     * waiting.
     */
    var viewerPosition = -1
    override fun initAll() {
        tv_topbar_title.text = "TA的相册"
        userId = intent?.getStringExtra("userId") ?: ""
        // Starts empty; rows come only from requestList through makeData.
        adapter = MyAlbumImageAdapter(R.layout.item_other_album_main, false,false, mutableListOf())
        recyclerView.layoutManager = GridLayoutManager(mContext,2)
        recyclerView.adapter = adapter
        AppPointUtil.p3(LibAppLogType.P3010,userId)
    }

    override fun setListener() {
        iv_left.setOnClickListener { finish() }
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                requestList()
            }
        })

        // The checks run in order: the member gate first, then status 2 goes straight to the
        // single-item viewer, and only the rest reach the gallery path.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val myMultiAlbumBean: MyMultiAlbumBean = adapter.getItem(position) as MyMultiAlbumBean
            val albumBean = myMultiAlbumBean.albumBean
            // A type 1 item is blocked only when the app reports a male user whose isVip is not 1.
            if (albumBean.type == 1 && MyApplication.getInstance().isMan() && MyApplication.getInstance().user_2.isVip != 1) {
                ToastUtils.showLong("仅会员可看")
                startActivity<VipActivity>()
                return@setOnItemClickListener
            }
            if (albumBean.status == 2) {
                viewerPosition = position
                startActivity<AlbumViewerActivity>("id" to albumBean.id.toString() , "type" to 0)
                return@setOnItemClickListener
            }

            // 收集可在图片查看器中浏览的图片
            val allData: List<MyMultiAlbumBean> = adapter.data as List<MyMultiAlbumBean>
            val imageList = arrayListOf<String>()
            // An item can be browsed when it has status 0 and type 0, or type 1 while the user is
            // VIP. An item that meets both tests is added twice.
            for (bean in allData) {
                val albumBean = bean.albumBean
                if(albumBean.status == 0 && albumBean.type == 0){
                    imageList.add(albumBean.photo)
                }
                if(albumBean.type == 1 && MyApplication.getInstance().user_2.isVip == 1){
                    imageList.add(albumBean.photo)
                }
            }
            var targetPosition = 0 //初始值为0,但是如果找到点击的条目,身份是 免费or VIP
            // The loop keeps the last match, so a photo URL that appears twice opens at its later
            // index. With no match, the viewer opens at 0.
            for ((index,s) in imageList.withIndex()) {
                if(StringUtils.equals(s,albumBean.photo)){
                    targetPosition = index
                }
            }

            if(albumBean.status == 0 && albumBean.type == 0) {
                ImageViewerHelper.showImages(mContext, imageList as List<Any>?, targetPosition, false)
                return@setOnItemClickListener
            }
            if(albumBean.type == 1 && MyApplication.getInstance().user_2.isVip == 1) {
                ImageViewerHelper.showImages(mContext, imageList as List<Any>?, targetPosition, false)
                return@setOnItemClickListener
            }
            // Items that reach here, such as status 1 items, go to the single-item viewer. Their
            // position is kept for the fired_photo update.
            viewerPosition = position
            startActivity<AlbumViewerActivity>("id" to albumBean.id.toString() , "type" to 0)

        }
    }

    override fun processLogic() {
        srl.autoRefresh()
        LiveDataBus
            .get()
            .with("fired_photo", Boolean::class.java)
            .observe(this, androidx.lifecycle.Observer {
                // Only an item with status 1 changes to 2. The position is then cleared, so a
                // second event changes nothing.
                if(it == true && viewerPosition != -1) {
                    val status = adapter?.data?.get(viewerPosition)?.albumBean?.status
                    if (status == 1) {
                        adapter?.data?.get(viewerPosition)?.albumBean?.status = 2
                        adapter?.notifyItemRangeChanged(viewerPosition,1)
                        viewerPosition = -1
                    }
                }
            })
    }

    fun requestList() {
        val api = MyAlbumListApi().setPage(page).setUserId(userId)
        EasyHttp.get(this).api(api).request(object : HttpCallback<HttpBaseData<MyAlbumListBean?>?>(this) {
            override fun onSucceed(data: HttpBaseData<MyAlbumListBean?>?) {
                runOnUiThread {
                    val list = data?.data?.list
                    if (page == 1) { //首页刷新
                        if (list == null || list.isEmpty()) {
                            adapter?.setNewInstance(mutableListOf())
                            empty_view.visibility = View.VISIBLE
                        } else {
                            empty_view.visibility = View.GONE
                            adapter?.setNewInstance(makeData(list))
                        }
                    } else { //翻页加载
                        if (list == null || list.isEmpty()) {
                            // An empty page means there is nothing more to load, so the counter
                            // returns to the last page that had data.
                            page--
                        } else {
                            // Appends only while the number of items shown is below the server's
                            // total.
                            if(adapter?.data?.size?: 0< (data?.data?.total ?: 0)){
                                empty_view.visibility = View.GONE
                                adapter?.addData(makeData(list))
                            }
                        }
                    }
                }
                viewerPosition = -1
            }

            override fun onFail(e: Exception?) {
                super.onFail(e)
                // Undoes the increment from onLoadMore; a failed first page stays at 1.
                if (page > 1) page--
            }

            // Runs after both success and failure. It stops the refresh and the load-more
            // indicators, whichever one started the request.
            override fun onEnd(call: Call?) {
                super.onEnd(call)
                srl.finishRefresh()
                srl.finishLoadMore()
            }
        })
    }

    fun makeData(list:List<MyAlbumBean>) : MutableList<MyMultiAlbumBean>{
        val newList = arrayListOf<MyMultiAlbumBean>()
        list.forEach {
            // Each item is wrapped with the fixed value 1 as the second constructor argument, in
            // the same order as the response.
            val myMultiAlbumBean = MyMultiAlbumBean(it,1)
            newList.add(myMultiAlbumBean)
        }
        return newList
    }

}
