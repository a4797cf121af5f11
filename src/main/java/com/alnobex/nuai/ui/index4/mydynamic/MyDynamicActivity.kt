/*
 * Shows the current user's own dynamic posts in a paged list with pull-to-refresh and load-more,
 * and routes taps on a post or its child views to the detail screen, video playback, like
 * toggling, sign-up or a confirmed delete. requestList fetches the page number held in page, then
 * replaces the adapter's data when that number is 1 or appends to it otherwise. Refresh,
 * load-more, returning from a detail opened by a row tap, and the view model's success callback
 * each set or advance page before calling it. Likes and deletion go through MyDynamicViewModel,
 * and its success callback with a type of 1 reloads from page 1.
 */
package com.alnobex.nuai.ui.index4.mydynamic

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index1.api.DynamicListBean
import com.alnobex.nuai.ui.index1.dynamic.DynamicDetailActivity
import com.alnobex.nuai.ui.index4.personalcenter.dialog.DeleteActionPop
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.widget.player.PlayerActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.Call
import org.jetbrains.anko.startActivity

class MyDynamicActivity : BaseActivity2() {

    val viewModel by viewModels<MyDynamicViewModel>()
    private var type = 1
    private var dynamicAdapter: MyDynamicAdapter? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var srl: SmartRefreshLayout
    /**
     * Set only by a whole-row tap, so that onResume reloads from page 1 when the user comes back
     * from the detail screen; the child-view routes to the same screen leave it unset.
     */
    private var needRefresh = false

    override fun getLayoutRes() = R.layout.activity_my_dynamic

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "我的动态"

        recyclerView = findViewById(R.id.recyclerView)
        srl = findViewById(R.id.srl)
        srl.setEnableRefresh(true)
        srl.setEnableLoadMore(true)

        dynamicAdapter = MyDynamicAdapter(ArrayList())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = dynamicAdapter
        // With no item animator, list replacements and appends redraw without change animations.
        recyclerView.itemAnimator = null

        AppPointUtil.p2(LibAppLogType.P2020)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes requestList replace the whole list rather than append to
                // it.
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request, and requestList steps it back when the
                // response is empty or the request fails.
                page += 1
                requestList()
            }
        })

        dynamicAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = dynamicAdapter?.getItem(position)
            AppPointUtil.pc2(LibAppLogType.PC2065)
            startActivity<DynamicDetailActivity>("id" to (item?.id ?: 0))
            needRefresh = true
        }
        // Child clicks reach setOnItemChildClickListener only for view ids registered here.
        dynamicAdapter?.addChildClickViewIds(
            R.id.rv_pics,//查看更多
            R.id.cl_video,//播放视频
            R.id.ll_like,//点赞动态
            R.id.iv_more_actions,//更多操作
            R.id.ll_sign_up,//报名
        )
        dynamicAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = dynamicAdapter?.getItem(position)
            when (view.id) {
                R.id.rv_pics -> {//查看更多
                    AppPointUtil.pc2(LibAppLogType.PC2065)
                    startActivity<DynamicDetailActivity>("id" to (item?.id ?: 0))
                }
                R.id.cl_video -> {//播放视频
                    // Falls back to an empty URL and empty text when the item, its file list or
                    // the first file's fields are null.
                    PlayerActivity.start(mContext, item?.fileList?.get(0)?.url ?: "",item?.content ?: "")
                }
                R.id.iv_more_actions->{//更多操作
                    // The popup is anchored to the tapped more-actions icon, shifted 15 pixels
                    // left, and destroyed once dismissed.
                    XPopup.Builder(this)
                        .hasShadowBg(false) // 去掉半透明背景
                        .isLightStatusBar(true)
                        .isTouchThrough(false)//是否触摸穿过
                        .isCenterHorizontal(false) //是否与目标居中对齐
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .atView(view)
                        .offsetX(-15)
                        .asCustom(DeleteActionPop(this, {//删除
                            //二次确认
                            CustomDialog.build()
                                .setMaskColor(Color.parseColor("#33000000"))
                                .setCustomView(object :
                                    OnBindView<CustomDialog?>(R.layout.dialog_dynamic_delete) {
                                    // Cancel and the close icon only dismiss the dialog; deletion
                                    // runs only from the ok button.
                                    override fun onBind(dialog: CustomDialog?, v: View?) {
                                        val tvLater = v?.findViewById<SleTextButton>(R.id.tv_cancel)
                                        val tvSure = v?.findViewById<SleTextButton>(R.id.tv_ok)
                                        val ivClose = v?.findViewById<ImageView>(R.id.iv_close)
                                        tvLater?.setOnClickListener {
                                            dialog?.dismiss()
                                        }
                                        ivClose?.setOnClickListener {
                                            dialog?.dismiss()
                                        }
                                        tvSure?.setOnClickListener {
                                            // The id is sent as a string, and it becomes "0" when
                                            // the item is null.
                                            viewModel.del((item?.id ?: 0).toString())
                                            dialog?.dismiss()
                                        }
                                    }
                                }).show()
                        })).show()
                }
                R.id.ll_sign_up -> {//报名
                    AppPointUtil.pc2(LibAppLogType.PC2064)
                    // This is the only route that also passes current = 1 to the detail screen.
                    startActivity<DynamicDetailActivity>("id" to (item?.id ?: 0), "current" to 1)
                }
                R.id.ll_like -> {//点赞动态
                    AppPointUtil.pc2(LibAppLogType.PC2063)
                    // A value of 1 means the user already liked the post, so the tap cancels the
                    // like; 0 or a null item sends a like for id 0 or the item's id.
                    if (item?.curUserGood == 1) {
                        viewModel.cancelDianZan(item?.id ?: 0)
                    } else {
                        viewModel.dianZan(item?.id ?: 0)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            // The flag is cleared first, so each return from the detail screen triggers only one
            // reload.
            needRefresh = false
            page = 1
            requestList()
        }
    }

    override fun processLogic() {
        requestList()
        // The listener reloads from page 1 only when t is 1; it ignores every other value of t.
        viewModel.setRequestSucceedListener { t, u ->
            if (t == 1) {
                page = 1
                requestList()
            }
        }
    }

    fun requestList() {
        EasyHttp.get(this)
            .api(
                MyDynamicListApi()
                    .setPageNo(page)
            )
            .request(object : HttpCallback<HttpBaseData<DynamicListBean>>(this) {
                override fun onSucceed(data: HttpBaseData<DynamicListBean>?) {
                    // Adapter changes are posted to the main thread.
                    runOnUiThread {
                        val list = data?.data?.list
                        // For example, a refresh that returns no items clears the list and shows
                        // the empty layout, while a load-more on page 3 that returns nothing sets
                        // page back to 2, so the next load-more asks for page 3 again.
                        if (page == 1) {
                            if (list != null && list.size != 0) {
                                dynamicAdapter?.setNewInstance(list)
                            } else {
                                dynamicAdapter?.setNewInstance(arrayListOf())
                                dynamicAdapter?.setEmptyView(R.layout.layout_empty)
                            }
                        } else {
                            if (list != null && list.size != 0) {
                                dynamicAdapter?.addData(list)
                            } else {
                                page--
                            }
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    runOnUiThread {
                        // Rolling back only above 1 keeps page from going below 1. A failed
                        // refresh leaves page at 1 and keeps the rows already shown.
                        if (page > 1) {
                            page--
                        }
                    }
                }

                // Runs after success or failure, so both spinners are stopped whichever gesture
                // started the request; a failed load-more steps page back in onFail.
                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }
}
