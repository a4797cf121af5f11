/*
 * Shows a paged feed of posts in a RecyclerView with pull-to-refresh and load-more, and handles
 * taps on each row's parts. requestList fetches the page held in `page`. It replaces the list on
 * page 1 and appends on later pages. The refresh and load-more listeners change `page` before
 * calling it. Taps on a row can enroll in an activity, open a profile, like or unlike, play a
 * video, delete the user's own post, or report someone else's. Like and delete calls go through
 * the view model, and its success callback updates or reloads the list.
 */
package com.alnobex.nuai.ui.index1.latest

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.alnobex.mylibrary.base.BaseFragment
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.widget.dialog.DialogCommon2
import com.alnobex.mylibrary.widget.dialog.DialogCommonBean
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index1.api.DynamicListApi
import com.alnobex.nuai.ui.index1.api.DynamicListBean
import com.alnobex.nuai.ui.index1.dynamic.DynamicAdapter
import com.alnobex.nuai.ui.index1.dynamic.DynamicDetailActivity
import com.alnobex.nuai.ui.index1.dynamic.fragment.enroll.EnrollSuccessDialog
import com.alnobex.nuai.ui.index2.detail.JoinActivitiesDetailApi
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.alnobex.nuai.ui.index4.personalcenter.dialog.SingleReportPop
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.widget.dialog.DialogMoreActionList
import com.alnobex.nuai.widget.player.PlayerActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_latest.*
import okhttp3.Call
import org.jetbrains.anko.startActivity

class LatestFragment : BaseFragment() {

    /**
     * Runs the like, unlike and delete requests; processLogic handles their success callbacks.
     */
    val viewModel: LatestViewModel by viewModels()
    private var dynamicAdapter: DynamicAdapter? = null
    private var needRefresh = false
    private var type = 1
    /**
     * Sent as the gender filter in every list request; stays empty until refreshData sets it.
     */
    private var gender = ""


    override fun initAll() {
        // Falls back to 1 only when there is no arguments bundle; a bundle without the "type" key
        // gives 0.
        type = arguments?.getInt("type")?:1
        // Starts empty; the first successful page-1 response replaces this list with
        // setNewInstance.
        dynamicAdapter = DynamicAdapter(ArrayList<DynamicListBean.ListDTO>())
        // RecyclerView only accepts this call before the adapter has observers, so it must come
        // before the adapter is set on the view below.
        dynamicAdapter?.setHasStableIds(true)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = dynamicAdapter
        // With no item animator, notifyItemChanged after a like or enroll redraws the row without
        // a change animation.
        recyclerView.itemAnimator = null
        AppPointUtil.p1(LibAppLogType.P1010)
    }

    override fun setListener() {
        // The non-null assertion relies on initAll having created the adapter before setListener
        // runs.
        dynamicAdapter?.setOnItemClickListener { _, _, p -> requireActivity().startActivity<DynamicDetailActivity>("id" to dynamicAdapter!!.getItem(p).id) }
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Requests the next page. Both indicators also close after one second.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                ////加载更多
                page++
                requestList()
                // The load-more callback closes both indicators after one second. onEnd also
                // closes them when the request finishes.
                postMainRunnableDelay(
                    {
                        srl.finishRefresh();//结束下拉刷新
                        srl.finishLoadMore(); //结束上拉加载更多
                    },
                    1000
                )
            }

            // Resetting to page 1 makes the response replace the whole list instead of appending
            // to it.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                ////刷新
                page = 1
                requestList()
            }
        })

        // Only views registered here reach the child click listener below; any other view in a row
        // falls through to the item click that opens the detail screen.
        dynamicAdapter?.addChildClickViewIds(
            R.id.rv_pics,
            R.id.riv,
            R.id.cl_video,
            R.id.ll_like,
            R.id.person_center,
            R.id.iv_more_actions,
            R.id.ll_sign_up
        )
        dynamicAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = dynamicAdapter?.getItem(position)
            when (view.id) {

                // Enrolling is only possible when the post is an activity (activityFlag 1) that
                // the current user has not yet joined (curUserEnroll 0). Posts by a user of the
                // same gender are refused with a toast, and the user's own post is ignored without
                // a message.
                R.id.ll_sign_up -> {
                    AppPointUtil.pc1(LibAppLogType.PC1021,item?.userId.toString())
                    //报名
                    if (item?.activityFlag == 1 && item.curUserEnroll == 0) {
                        if (item.user?.gender == MyApplication.getInstance().user_2.gender) {
                            // same-gender posts cannot be joined; own posts are silently ignored
                            if (item.user?.id != MyApplication.getInstance().user_2.id) {
                                ToastUtils.showShort("不能报名同性发布的动态")
                            }
                        } else {
                            EasyHttp.post(this)
                                .api(JoinActivitiesDetailApi().setParameters(item.id.toString()))
                                .request(object :
                                    HttpCallback<HttpBaseData<String>>(this@LatestFragment) {
                                    override fun onSucceed(result: HttpBaseData<String>) {
                                        // Setting the flag locally makes the guard above block a
                                        // second tap, and only this row is redrawn.
                                        item!!.curUserEnroll = 1
                                        dynamicAdapter?.notifyItemChanged(position)
                                        EnrollSuccessDialog.show(item!!.userId.toString(),requireActivity())
                                    }
                                })
                        }
                    }
                }
                // The avatar and the person_center view both open the poster's profile by userId;
                // they differ only in the logged event code.
                R.id.riv -> {
                    AppPointUtil.pc1(LibAppLogType.PC1018,item?.userId.toString())
                    (requireActivity()).startActivity<PersonalCenterActivity>(
                        "user_im_id" to "${item?.userId}"
                    )
                    needRefresh = true
                }
                R.id.person_center -> {
                    AppPointUtil.pc1(LibAppLogType.PC1019,item?.userId.toString())
                    (requireActivity()).startActivity<PersonalCenterActivity>(
                        "user_im_id" to "${item?.userId}"
                    )
                    needRefresh = true
                }
                // The post's current curUserGood picks which request to send. If the item is null,
                // id 0 is sent. The view model reports success with code 199 and this position.
                R.id.ll_like -> {
                    AppPointUtil.pc1(LibAppLogType.PC1020,item?.userId.toString())
                    //点赞
                    if (item?.curUserGood == 1) {
                        //取消点赞
                        viewModel.cancelDianZan(item?.id ?: 0, position)
                    } else {
                        viewModel.dianZan(item?.id ?: 0, position)
                        //点赞
                    }
                }

                // Plays the URL of the first attached file, with the post text as the second
                // argument; missing values become empty strings.
                R.id.cl_video -> {
                    //播放视频
                    PlayerActivity.start(
                        mContext,
                        item?.fileList?.get(0)?.url ?: "",
                        item?.content ?: ""
                    )
                }
                R.id.iv_more_actions -> {
                    // The user's own posts get a one-entry menu to delete them; anyone else's post
                    // gets the report popup anchored to the tapped view.
                    if (item != null && MyApplication.getInstance().user_2.id == item.userId) {
                        //自己的，删除
                        val bundle = Bundle()
                        bundle.putSerializable("list", arrayListOf("删除"))
                        // Request code 0 is the index of the only entry, the delete option.
                        DialogMoreActionList.newInstance(bundle).setRequestResultListener { requestCode, data ->
                            if (requestCode == 0) {
                                //删除
                                val bean = DialogCommonBean()
                                bean.btnTextL = "取消"
                                bean.btnTextR = "确定"
                                DialogCommon2(
                                    mContext,
                                    "确定要删除此条动态吗？",
                                    "删除后不可恢复",
                                    bean
                                ) {
                                    // A callback value of 1 starts the deletion by post id. A null
                                    // item sends "0".
                                    if (it == 1) {
                                        viewModel.del("${item?.id ?: 0}")
                                    }
                                }.show()

                            }
                        }?.show(childFragmentManager,"DialogMoreActionList")
                    } else {
                        //举报
                        XPopup.Builder(requireActivity())
                            .hasShadowBg(false)
                            .isLightStatusBar(true) // 亮色主题
                            .isTouchThrough(false)
                            .isCenterHorizontal(false) //是否与目标居中对齐
                            .isDestroyOnDismiss(true)
                            .atView(view) // 依附于所点击的控件
                            .offsetX(-15)
                            .asCustom(
                                SingleReportPop(
                                    requireActivity(),
                                    "${item?.userId}",
                                    item?.user != null && MyApplication.getInstance().user_2.gender == item.user.gender
                                )
                            )
                            .show()
                    }
                }
            }
        }

    }

    /**
     * The first page is requested before the view model listener is registered.
     */
    override fun processLogic() {
        requestList()
        viewModel.setRequestSucceedListener { requestCode, requestData ->
            when (requestCode) {
                // Request code 1 reloads the feed from page 1.
                1 -> {
                    page = 1
                    requestList()
                }
                // Code 199 carries the adapter position. The like state is flipped from the row's
                // current local value, whichever request succeeded. For example, curUserGood 0
                // with goodnum 5 becomes 1 with goodnum 6; curUserGood 1 with goodnum 6 goes back
                // to 0 with goodnum 5.
                199 -> {
                    if (dynamicAdapter?.getItem(requestData as Int)?.curUserGood != 1) {
                        dynamicAdapter?.getItem(requestData as Int)?.curUserGood = 1
                        dynamicAdapter?.getItem(requestData as Int)
                            ?.apply { goodnum = dynamicAdapter?.getItem(requestData)?.goodnum?.plus(1)!! }
                    } else {
                        dynamicAdapter?.getItem(requestData as Int)?.curUserGood = 0
                        dynamicAdapter?.getItem(requestData as Int)
                            ?.apply { goodnum = dynamicAdapter?.getItem(requestData)?.goodnum?.minus(1)!! }
                    }

                    dynamicAdapter?.notifyItemChanged(requestData as Int)

                }
            }
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_latest
    }

    /**
     * Each request asks for the current page with range "2", audit status "1" and the stored
     * gender filter.
     */
    fun requestList() {
        EasyHttp.get(this)
            .api(
                DynamicListApi().setPage(page).setRange("2").setAuitStatus(
                    "1"
                ).setGender(gender)
            )
            .request(object : HttpCallback<HttpBaseData<DynamicListBean>>(this) {
                override fun onSucceed(data: HttpBaseData<DynamicListBean>?) {
                    // The adapter is only changed on the main thread.
                    requireActivity().runOnUiThread {
                        val list = data?.data?.list
                        if (page == 1) {
                            // `list?.isNullOrEmpty() != false` is true for both a null list and an
                            // empty one. Either case clears the adapter and shows the empty
                            // layout.
                            if (list?.isNullOrEmpty() != false) {
                                dynamicAdapter?.setNewInstance(ArrayList())
                                dynamicAdapter?.setEmptyView(R.layout.layout_empty)
                            } else {
                                dynamicAdapter?.setNewInstance(list)
                            }
                        } else {
                            if (list?.isNullOrEmpty() == false) {
                                // A page is appended only while fewer rows are loaded than the
                                // server's total. With 20 loaded and a total of 20, the page is
                                // dropped. A null total counts as 0, so nothing is appended.
                                if (dynamicAdapter?.data?.size ?: 0 < data?.data?.total ?: 0) {
                                    dynamicAdapter?.addData(list)
                                }
                            } else {
                                // An empty later page undoes the increment from onLoadMore, so the
                                // next load-more asks for the same page number again.
                                page--
                            }
                        }
                    }
                }

                // onEnd closes both indicators whether the request succeeded or failed. The safe
                // call skips this when the layout view no longer exists.
                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    srl?.finishRefresh()
                    srl?.finishLoadMore()
                }

            })
    }


    /**
     * Stores the new filters. autoRefresh shows the refresh header and fires onRefresh, which
     * reloads from page 1 with the new gender. It does nothing before the view exists.
     */
    fun refreshData(type:Int, gender:String) {
        this.type = type
        this.gender = gender
        srl?.autoRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The bundle is stored as arguments and read in initAll for its "type" int.
         */
        fun newInstance(bundle: Bundle?) =
            LatestFragment().apply {
                arguments = bundle
            }
    }


}
