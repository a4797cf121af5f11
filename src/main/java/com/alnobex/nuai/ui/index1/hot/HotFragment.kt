/*
 * Shows a banner and a paged, pull-to-refresh list of posts, filtered by a type from the fragment
 * arguments and a gender set through refreshData. initAll builds the list adapter, setListener
 * wires refresh, load-more and per-row taps, and processLogic subscribes to the view model before
 * firing the first banner and list requests. requestList builds one DynamicListApi request for the
 * current page and either replaces or appends the adapter data depending on that page. Likes and
 * deletion go through the view model, whose result callback updates rows in place or reloads from
 * page 1, while enrolling posts directly and patches the tapped row itself.
 */
package com.alnobex.nuai.ui.index1.hot

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.alnobex.mylibrary.base.BaseFragment
import com.alnobex.mylibrary.demo.banner.ImageAdapter
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.webview.WebViewActivity
import com.alnobex.mylibrary.widget.dialog.DialogCommon2
import com.alnobex.mylibrary.widget.dialog.DialogCommonBean
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index0.api.BannerApi
import com.alnobex.nuai.ui.index1.api.DynamicListApi
import com.alnobex.nuai.ui.index1.api.DynamicListBean
import com.alnobex.nuai.ui.index1.dynamic.DynamicAdapter
import com.alnobex.nuai.ui.index1.dynamic.DynamicDetailActivity
import org.jetbrains.anko.support.v4.startActivity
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
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import kotlinx.android.synthetic.main.fragment_hot.*
import okhttp3.Call
import org.jetbrains.anko.internals.AnkoInternals

class HotFragment : BaseFragment() {
    companion object {
        /**
         * Builds the fragment around the given bundle; initAll reads its "type" entry.
         */
        fun newInstance(bundle: Bundle): HotFragment {
            return HotFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun getLayoutRes() = R.layout.fragment_hot
    val viewModel: HotViewModel by viewModels()
    var dynamicAdapter: DynamicAdapter? = null
    var needRefresh = false
    /**
     * Chooses the filter branch in requestList: 1 to 4 have their own parameters, and any other
     * value sends only audit status and gender.
     */
    var type = 1
    /**
     * Sent as the gender filter on every list request; empty until refreshData sets it.
     */
    var gender = ""
    override fun initAll() {
        // Falls back to 1 only when the fragment has no arguments bundle at all.
        type = arguments?.getInt("type") ?: 1
        dynamicAdapter = DynamicAdapter(arrayListOf())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = dynamicAdapter
        // With no item animator, the notifyItemChanged calls after a like or an enroll redraw the
        // row without the change animation.
        recyclerView.itemAnimator = null
        AppPointUtil.p1(LibAppLogType.P1008)
    }

    override fun setListener() {
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Starting again at page 1 makes onSucceed replace the whole list instead of
                // appending.
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Requests the next page. Both indicators also close after 1000 ms.
                page++
                requestList()
                // onEnd of the list request also closes both indicators, so whichever comes first
                // ends the spinner.
                postMainRunnableDelay({
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }, 1000)
            }
        })
        dynamicAdapter?.also {
            // A tap on the row body opens the detail screen for that post's id.
            it.setOnItemClickListener { _, _, p -> startActivity<DynamicDetailActivity>("id" to it.getItem(p).id) }
            // Only views registered here reach the child click listener below; a view missing from
            // this list falls through to the row click.
            it.addChildClickViewIds(
                R.id.rv_pics,
                R.id.riv,
                R.id.cl_video,
                R.id.ll_like,
                R.id.person_center,
                R.id.iv_more_actions,
                R.id.ll_sign_up
            )
            it.setOnItemChildClickListener { _, view, position ->
                val item = dynamicAdapter?.getItem(position)
                when (view.id) {
                    // The header and the avatar (riv) open the same personal center with the
                    // author's userId and differ only in the logged code, PC1019 here and PC1018
                    // below.
                    R.id.person_center -> {
                        AppPointUtil.pc1(
                            LibAppLogType.PC1019,
                            item?.userId.toString()
                        )
                        AnkoInternals.internalStartActivity(
                            requireActivity(),
                            PersonalCenterActivity::class.java,
                            arrayOf("user_im_id" to item?.userId.toString())
                        )
                        needRefresh = true
                    }
                    R.id.riv -> {
                        AppPointUtil.pc1(
                            LibAppLogType.PC1018,
                            item?.userId.toString()
                        )
                        AnkoInternals.internalStartActivity(
                            requireActivity(),
                            PersonalCenterActivity::class.java,
                            arrayOf("user_im_id" to item?.userId.toString())
                        )
                        needRefresh = true
                    }
                    R.id.cl_video -> {
                        // Plays the first attachment's url with the post content, each falling
                        // back to an empty string when null.
                        PlayerActivity.start(
                            mContext,
                            item?.fileList?.get(0)?.url ?: "",
                            item?.content ?: ""
                        )
                    }
                    R.id.ll_like -> {
                        AppPointUtil.pc1(
                            LibAppLogType.PC1020,
                            item?.userId.toString()
                        )
                        // curUserGood of 1 marks the post as already liked, so the tap cancels;
                        // any other value, or a null item, sends a like. The row position is
                        // passed so the view model's 199 callback can find the row to update.
                        if (item != null && item.curUserGood == 1) {
                            viewModel.cancelDianZan(
                                item.id ?: 0,
                                position,
                            )
                        } else {
                            viewModel.dianZan(
                                item?.id ?: 0,
                                position
                            )
                        }
                    }
                    R.id.iv_more_actions -> {
                        // The post's author gets a one-entry menu with the delete option; anyone
                        // else gets the report popup anchored at the more button.
                        if (MyApplication.getInstance().user_2.id == (item?.userId ?: 0)) {
                            DialogMoreActionList.newInstance(
                                Bundle().apply {
                                    putSerializable(
                                        "list", arrayListOf("删除")
                                    )
                                }
                            ).setRequestResultListener(object :
                                BaseDialogFragment.OnRequestSucceedListener {
                                override fun result(type: Int, data: Any?) {
                                    // 0 is the index of the only menu entry, the delete option.
                                    when (type) {
                                        0 -> {
                                            DialogCommon2(
                                                mContext,
                                                "确定要删除此条动态吗？",
                                                "删除后不可恢复",
                                                DialogCommonBean().apply {
                                                    btnTextL = "取消"
                                                    btnTextR = "确定"
                                                },
                                                { type: Int ->
                                                    when (type) {
                                                        // Only callback value 1 deletes; any other value
                                                        // just closes the confirmation dialog.
                                                        1 -> {
                                                            viewModel.del(
                                                                (item?.id ?: 0).toString()
                                                            )
                                                        }
                                                    }
                                                }
                                            ).show()
                                        }
                                    }
                                }
                            })?.show(childFragmentManager, "DialogMoreActionList")
                        } else {
                            // The popup sits on the tapped view, shifted 15 px left. Its last
                            // argument is true only when the author's gender equals the current
                            // user's gender, and false when the post has no user.
                            XPopup.Builder(requireActivity())
                                .hasShadowBg(false)
                                .isLightStatusBar(true)
                                .isTouchThrough(false)
                                .isCenterHorizontal(false)
                                .isDestroyOnDismiss(true)
                                .atView(view)
                                .offsetX(-15)
                                .asCustom(
                                    SingleReportPop(
                                        requireActivity(),
                                        item?.userId.toString(),
                                        item?.user?.let { user -> MyApplication.getInstance().user_2.gender == user.gender } == true
                                    )
                                )
                                .show()
                        }
                    }
                    R.id.ll_sign_up -> {
                        AppPointUtil.pc1(
                            LibAppLogType.PC1021,
                            item?.userId.toString()
                        )
                        // Enrolling applies only to activity posts (activityFlag 1) that the user
                        // has not joined yet (curUserEnroll 0); in every other case the tap only
                        // logs.
                        if (item != null && item.activityFlag == 1 && item.curUserEnroll == 0) {

                            // A post by someone of the same gender cannot be joined. The toast
                            // shows only when the author is someone else, so tapping one's own
                            // post returns silently.
                            if (item.user?.gender == MyApplication.getInstance().user_2.gender
                            ) {
                                if (item.user?.id != MyApplication.getInstance().user_2.id) {
                                    ToastUtils.showShort("不能报名同性发布的动态")
                                }
                                return@setOnItemChildClickListener
                            }
                            EasyHttp.post(this@HotFragment)
                                .api(
                                    JoinActivitiesDetailApi().setParameters(
                                        item.id.toString()
                                    )
                                ).request(object : HttpCallback<HttpBaseData<String>>(this@HotFragment) {
                                    override fun onSucceed(result: HttpBaseData<String>) {
                                        // Marking the row enrolled locally makes a second tap fail
                                        // the curUserEnroll check, so the same post is not
                                        // submitted twice.
                                        item.curUserEnroll = 1
                                        dynamicAdapter?.notifyItemChanged(position)
                                        EnrollSuccessDialog.show(
                                            item.userId.toString(), requireActivity()
                                        )
                                    }
                                })
                        }
                    }
                }
            }
        }

    }

    override fun processLogic() {
        // Each new banner list rebuilds the banner through loadBanner.
        viewModel.bannerList_2.observe(this) { list ->
            loadBanner(list)
        }
        // Both listeners are set before the requests at the end of this method are fired.
        viewModel.setRequestSucceedListener { type, data ->
            when (type) {
                // Code 199 carries the row position. The row's like state is flipped and goodnum
                // moves with it: with curUserGood 0 and goodnum 5 the row becomes 1 and 6; with
                // curUserGood 1 and goodnum 6 it becomes 0 and 5. A null curUserGood counts as not
                // liked.
                199 -> {
                    if ((dynamicAdapter?.getItem(data as Int)?.curUserGood) == null || dynamicAdapter?.getItem(
                            data as Int
                        )?.curUserGood != 1) {
                        dynamicAdapter?.getItem(data as Int)?.curUserGood = 1

                        if (dynamicAdapter?.getItem(data as Int) != null) {
                            dynamicAdapter?.getItem(data as Int)?.goodnum =
                                ((dynamicAdapter?.getItem(data as Int))?.goodnum)!! + 1
                        }
                    } else {
                        dynamicAdapter?.getItem(data as Int)?.curUserGood = 0
                        if (dynamicAdapter?.getItem(data as Int) != null) {
                            dynamicAdapter?.getItem(data as Int)?.goodnum =
                                ((dynamicAdapter?.getItem(data as Int))?.goodnum)!! - 1
                        }
                    }
                    dynamicAdapter?.notifyItemChanged(data as Int)
                }

                // Code 1 reloads the list from the first page.
                1 -> {
                    page = 1
                    requestList()
                }
            }
        }
        viewModel.requestBanner()
        requestList()
    }

    fun loadBanner(list: MutableList<BannerApi.Bean>) {
        val urlList = mutableListOf<String>()
        // Urls keep the order of the bean list, so a banner position also indexes
        // bannerList_2.value in the click listener below.
        list.forEach { urlList.add(it.image) }
        (banner as Banner<String, ImageAdapter>).also {
            val adapter = ImageAdapter(
                urlList,
                20f
            )
            // Tying the banner to the activity lifecycle lets it react to that lifecycle, for
            // example in its auto-scroll.
            it.addBannerLifecycleObserver(activity)//添加生命周期观察者
            it.setBannerRound(
                20f
            )
            it.setIndicator(CircleIndicator(mContext))
            it.setAdapter(adapter)
            // Reads the bean at the clicked position from bannerList_2 rather than from the list
            // passed in; both are the same data when loadBanner is called by the observer.
            adapter.setOnBannerListener { data, position ->
                AppPointUtil.pc1(
                    LibAppLogType.PC1015,
                    viewModel.bannerList_2.value?.get(position)?.id.toString()
                )
                // A banner with a null or empty link is only logged and opens nothing.
                if (viewModel.bannerList_2.value?.get(position)?.link.isNullOrEmpty()) {
                    return@setOnBannerListener
                }
                WebViewActivity.loadUrl(
                    mContext,
                    viewModel.bannerList_2.value?.get(position)?.link ?: "",
                    viewModel.bannerList_2.value?.get(position)?.title ?: ""
                )
            }
        }
    }

    /**
     * Stores the new filters and starts the pull-to-refresh, which runs onRefresh, resets page to
     * 1 and calls requestList. The safe call skips this when the refresh layout is null.
     */
    fun refreshData(type: Int, gender: String) {
        this.type = type
        this.gender = gender
        srl?.autoRefresh()
    }

    fun requestList() {
        // Audit status "1" and the gender go on every request; each of the four branches below
        // also sends the page and range "1".
        val api = DynamicListApi()
            .setAuitStatus("1")
            .setGender(gender)
        // Type 2 adds type "1", type 3 adds type "2", and type 4 adds the same-city flag with the
        // current user's city.
        when (type) {
            1 -> {
                api.setPage(page)
                    .setRange("1")
            }

            2 -> {
                api.setPage(page)
                    .setRange("1")
                    .setType("1")
            }

            3 -> {
                api.setPage(page)
                    .setRange("1")
                    .setType("2")
            }

            4 -> {
                api.setPage(page)
                    .setRange("1")
                    .setSameCity("1")
                    .setAddress(
                        MyApplication.getInstance().user_2.curCity
                    )
            }
        }
        // The request is bound to this fragment, so its callback is tied to the fragment's
        // lifecycle.
        EasyHttp.get(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<DynamicListBean>>(this) {
                override fun onSucceed(data: HttpBaseData<DynamicListBean>) {
                    // 请求成功
                    requireActivity().runOnUiThread {
                        val list = data.data?.list
                        // Page 1 replaces the data: an empty result clears the list and shows the
                        // empty layout, otherwise the list scrolls back to the top and shows the
                        // new data.
                        if (page == 1) {
                            if (list.isNullOrEmpty()) {
                                dynamicAdapter?.setNewInstance(arrayListOf())
                                dynamicAdapter?.setEmptyView(R.layout.layout_empty)
                            } else {
                                recyclerView.scrollToPosition(0)
                                dynamicAdapter?.setNewInstance(list)
                            }
                        } else {
                            // An empty later page undoes the increment from onLoadMore. If page 3
                            // comes back empty, page returns to 2 and the next load-more asks for
                            // 3 again.
                            if (list.isNullOrEmpty()) {
                                page--
                            } else {
                                // Appends only while fewer rows are shown than the server's total.
                                // With 20 rows shown and a total of 20, a returned page is
                                // dropped, and page is not lowered in that case.
                                if ((dynamicAdapter?.data?.size ?: 0) < (data.data?.total ?: 0)) {
                                    dynamicAdapter?.addData(list)
                                }
                            }
                        }
                    }
                }

                // Runs after success or failure, so both indicators close even when the request
                // fails.
                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    srl?.finishRefresh()
                    srl?.finishLoadMore()
                }
            })
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
