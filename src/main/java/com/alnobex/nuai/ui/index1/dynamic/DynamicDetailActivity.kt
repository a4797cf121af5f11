/*
 * Shows one post in detail: the post header, its text with review-status markers, its media, a
 * context menu and a tab pager of comment, enrollment and like lists. initAll reads the post id
 * from the intent and asks DynamicDetailViewModel to load it. Each value the view model publishes
 * on data is copied into fields and redraws the screen. The tabs are built only on the first
 * value. The SmartRefreshLayout srl is shared with the tab fragments, so pull-to-refresh and
 * load-more are passed to them. notifyBottom switches the bottom bar between the comment entry and
 * the enroll button as tabs change.
 */
package com.alnobex.nuai.ui.index1.dynamic

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.utils.ImageLoader
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.imui.widget.extension.ImageViewerHelper
import com.alnobex.nuai.ui.index1.dynamic.comment.DialogComment
import com.alnobex.nuai.ui.index1.dynamic.fragment.DynamicCommentFragment
import com.alnobex.nuai.ui.index1.dynamic.fragment.DynamicEnrollFragment
import com.alnobex.nuai.ui.index2.detail.JoinActivitiesDetailApi
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.alnobex.nuai.ui.index4.personalcenter.dialog.DeleteActionPop
import com.alnobex.nuai.ui.index4.personalcenter.dialog.DialogMoreActionViewModel
import com.alnobex.nuai.ui.index4.personalcenter.dialog.MoreActionPop
import com.alnobex.nuai.ui.index4.vip.VipActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.NetWorkUtils
import com.alnobex.nuai.utils.OnDoubleClickListener
import com.alnobex.nuai.utils.StringUtil
import com.alnobex.nuai.utils.ToastCustomUtil
import com.alnobex.nuai.widget.player.PlayerActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_dynamic_detail.*

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

/**
 * Holds the last loaded post's values in fields so that click handlers and notifyBottom can read
 * them outside the data observer.
 */
class DynamicDetailActivity : BaseActivity2() {
    val viewModel: DynamicDetailViewModel by viewModels()
    val moreActionViewModel: DialogMoreActionViewModel by viewModels()
    /**
     * Post id taken from the "id" intent extra, or 0 when absent. It is sent on every detail
     * request, enrollment request and fragment bundle.
     */
    private var activityId = 0
    /**
     * Tab index to open first. It is applied only once, after the tabs are built, and only when
     * there is more than one tab.
     */
    private var current = 0
    /**
     * Release date of the post. StringUtil.checkIsForbidEnroll uses it to block enrollment and
     * hide the enroll bar.
     */
    private var releaseDate: String? = null
    /**
     * Nonzero when the post has an enrollment part. This adds the enroll tab and allows the enroll
     * bottom bar.
     */
    private var activityFlag = 0
    private var userId: String = ""
    private var userGender = 0
    /**
     * The current user's enrollment state from curUserEnroll. 0 shows the "allowed" enroll style;
     * any other value shows the "forbidden" style. The click handler treats 1 as already enrolled.
     */
    private var enrollStatus = 0

    /**
     * Tab pages in display order: the comment fragment at index 0, then the enroll fragment if
     * activityFlag is nonzero, then LikeFragment if the viewer owns the post. Code elsewhere
     * addresses fragments by these indexes.
     */
    private val fragments = arrayListOf<Fragment>()
    /**
     * Guards tab creation so repeated data emissions only retitle the existing tabs instead of
     * adding fragments again.
     */
    private var isInitTab = false

    override fun getLayoutRes() = R.layout.activity_dynamic_detail

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "动态详情"
        findViewById<ImageView>(R.id.iv_right).imageResource = R.drawable.ic_dynamic_more_r
        // A missing intent or extra falls back to 0, and that id is still requested.
        activityId = intent?.getIntExtra("id", 0) ?: 0
        current = intent?.getIntExtra("current", 0) ?: 0
        viewModel.requestData(activityId)
        AppPointUtil.p3(LibAppLogType.P3007)
    }

    override fun setListener() {

        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Without a network, neither reload is attempted. Both finishRefresh and
                // finishLoadMore are posted one second later so the header or footer does not stay
                // spinning.
                if (!NetWorkUtils.isNetConnected(this@DynamicDetailActivity)) {
                    ToastCustomUtil.showBlack(getString(R.string.network_tip))
                    this@DynamicDetailActivity.postMainRunnableDelay({
                        srl.finishRefresh()
                        srl.finishLoadMore()
                    }, 1000) //停一秒
                    return
                }
                page = 1
                viewModel.requestData(activityId)
                // Refresh reloads the post itself and every comment or enroll fragment. Other
                // fragment types, such as the like list, are not refreshed here.
                fragments.forEach {
                    when (it) {
                        is DynamicCommentFragment -> it.refreshData()
                        is DynamicEnrollFragment -> it.refreshData()
                    }
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (!NetWorkUtils.isNetConnected(this@DynamicDetailActivity)) {
                    ToastCustomUtil.showBlack(getString(R.string.network_tip))
                    this@DynamicDetailActivity.postMainRunnableDelay({
                        srl.finishRefresh()
                        srl.finishLoadMore()
                    }, 1000) //停一秒
                    return
                }
                // Load-more goes to the fragment on the visible page. A page without its own
                // loadMore finishes the footer at once so it does not hang.
                if (view_pager2.currentItem <= fragments.size - 1) {
                    val fragment = fragments[view_pager2.currentItem]
                    when (fragment) {
                        is DynamicCommentFragment -> fragment.loadMore()
                        is DynamicEnrollFragment -> fragment.loadMore()
                        else -> srl.finishLoadMore()
                    }
                }
            }
        })

        person_center.setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3018)
            startActivity<PersonalCenterActivity>("user_im_id" to userId)
        }

        ll_comment_bottom.setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3019)
            // Only a male user whose isVip is not 1 is sent to the VIP dialog. Everyone else can
            // open the comment input.
            if (MyApplication.getInstance().isMan && MyApplication.getInstance().user_2.isVip != 1) {
                showNeedVipDialog()
            } else {
                showCommentsDialog()
            }
        }

        ll_enroll_send.setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3020)
            // Nothing happens when the viewer is the poster or enrollStatus is already 1.
            // Otherwise a viewer of the same gender as the poster gets a toast instead of a join
            // request.
            if (userId != MyApplication.getInstance().user_2.id.toString() && enrollStatus != 1) {
                if (MyApplication.getInstance().user_2.gender == userGender) {
                    ToastUtils.showShort("不能报名同性发布的动态")
                } else {
                    joinActivity()
                }
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun processLogic() {

        // Runs for every post value published by the view model, including reloads after a like,
        // delete or comment. It resets fields, texts, icons and click listeners from that value
        // each time.
        viewModel.data.observe(this) {

            releaseDate = it.releaseDate
            userId = it.user.id.toString()
            activityFlag = it.activityFlag
            enrollStatus = it.curUserEnroll
            userGender = it.user.gender
            ImageLoader.loadImageByColorAndError(
                mContext,
                riv,
                it.user?.avatar,
                if (it.user.gender == 0) R.drawable.ic_pd_women else R.drawable.ic_pd_man
            )
            tv_nickname.text = it.user?.nickname
            // The location line is the release-date text from StringUtil followed by the city,
            // with a null city treated as empty.
            tv_location.text = StringUtil.checkReleaseDataNull(it.releaseDate) + (it.city ?: "")
            tv_content.text = it.content ?: ""
            tv_like.text = it.goodnum.toString()


            // The poster sees markers appended to the text for pending or rejected review. The
            // branches are checked in order, so empty text with imageAuditStatus 0 gets the
            // image-only marker first. Example: contentAuditStatus 2 with imageAuditStatus 1
            // appends the "supplement rejected" marker and hides im_examine_status. Only
            // contentAuditStatus 1 with imageAuditStatus 2 shows im_examine_status. Combinations
            // not listed leave the text and the status view as they were.
            if (MyApplication.getInstance().user_2.id == it.userId) {
                if ((it.content==null || it.content?.length==0)  && it.imageAuditStatus == 0) {
                    tv_content.append(Html.fromHtml("<font color='#8290FC'>【图片审核中】</font>"))
                    im_examine_status.text = ""
                    im_examine_status.visibility = View.GONE
                } else if (it.imageAuditStatus == 0 && it.contentAuditStatus == 0) {
                    tv_content.append(Html.fromHtml("<font color='#8290FC'>【图片、补充内容审核中】</font>"))
                    im_examine_status.text = ""
                    im_examine_status.visibility = View.GONE
                } else if (it.contentAuditStatus == 1 && it.imageAuditStatus == 1) {
                    im_examine_status.text = ""
                    im_examine_status.visibility = View.GONE
                } else if (it.contentAuditStatus == 2 && it.imageAuditStatus == 1) {
                    tv_content.append(Html.fromHtml("<font color='#8290FC'>【补充内容审核未通过】</font>"))
                    im_examine_status.text = ""
                    im_examine_status.visibility = View.GONE
                } else if (it.contentAuditStatus == 2 && it.imageAuditStatus == 0) {
                    tv_content.append(Html.fromHtml("<font color='#8290FC'>【补充内容审核失败，图片审核中】</font>"))
                    im_examine_status.text = ""
                    im_examine_status.visibility = View.GONE
                } else if (it.contentAuditStatus == 1 && it.imageAuditStatus == 2) {
                    im_examine_status.text = "【图片审核未通过】"
                    im_examine_status.visibility = View.VISIBLE
                }
            } else {
                // Other viewers never see text whose contentAuditStatus is 0 or 2; the text is
                // blanked.
                if (it.contentAuditStatus == 0 || it.contentAuditStatus == 2) {
                    tv_content.text = ""
                }
            }

            // Visibility is decided after the audit markers and blanking, so a post left with no
            // text collapses the text view.
            tv_content.visibility = View.VISIBLE
            val text = tv_content.text
            if (text.isEmpty()) {
                tv_content.visibility = View.GONE
            }

            tv_minute.text = it.createTimeStr.toString()
            iv_vip.visibility = if (it.user?.isVip == 1) View.VISIBLE else View.GONE
            ll_real_person.visibility = if (it.user?.realStatus == 1) View.VISIBLE else View.GONE
            // The shortcut to the poster's personal center is hidden when the viewer has the same
            // gender as the poster.
            person_center.visibility =
                if (MyApplication.getInstance().user_2.gender == it.user.gender) View.GONE else View.VISIBLE
            //性别
            if (it.user?.gender == 1) {
                iv_gender.setImageResource(R.drawable.ic_personal_man)
                age_container.setBackgroundResource(R.drawable.bg_personal_gender_man)
            } else {
                iv_gender.setImageResource(R.drawable.ic_personal_women)
                age_container.setBackgroundResource(R.drawable.bg_personal_gender_woman)
            }
            if (it.user.age == 0)
                tv_age.text = "0"
            else
                tv_age.text = it.user.age.toString()

            //是否点赞
            if (it.curUserGood == 1) {
                iv_like.setImageResource(R.drawable.ic_dynamic_liked)
            } else {
                iv_like.setImageResource(R.drawable.ic_dynamic_like)
            }

            iv_location.setImageResource(
                if (it.user != null && it.user.isVip == 1)
                    R.drawable.ic_location_vip
                else
                    R.drawable.ic_location_normal
            )
            //会员与普通用户的图标
            if (it.user != null && it.user.isVip == 1) {
                iv_location.setImageResource(R.drawable.ic_location_vip)
                iv_active.setImageResource(R.drawable.ic_member_active)
                iv_label.setImageResource(R.drawable.ic_member_label)
            } else {
                iv_location.setImageResource(R.drawable.ic_location_normal)
                iv_active.setImageResource(R.drawable.ic_normal_active)
                iv_label.setImageResource(R.drawable.ic_normal_member)
            }
            tv_active.text = it.theme
            // Each comma-separated tag is wrapped in colored # marks and followed by a space.
            // Example: "a,b" becomes #a# #b# with the # signs in #333333. A null tags value gives
            // an empty label.
            val tagStr =
                it.tags?.split(",")?.joinToString("") { tag ->
                    "<font color=\"#333333\">#</font>" + tag + "<font color=\"#333333\">#</font> "
                } ?: ""
            tv_label.text = Html.fromHtml(tagStr)

            //动态图片

            if (it.fileList != null && it.fileList?.isNotEmpty() == true) {
                val imageUrls = ArrayList<String>()
                // When the first file has type 1, every url is taken as is. Otherwise empty or
                // null urls are skipped.
                if (it.fileList?.get(0)?.type == 1) {
                    it.fileList?.forEach { dto1 ->
                        imageUrls.add(dto1.url)
                    }
                } else {
                    it.fileList?.forEach { dto1 ->
                        if (!dto1?.url.isNullOrEmpty()) {
                            imageUrls.add(dto1.url)
                        }
                    }
                }

                if (imageUrls.isNotEmpty()) {
                    // A single url goes to single_image and opens the viewer at index 0. Two or
                    // more go to a grid whose taps open the viewer at the tapped position.
                    if (imageUrls.size == 1) {
                        //加载单张图片
                        ImageLoader.loadImageDynamic(mContext, single_image, imageUrls[0], R.drawable.icon_dynamic_df)
                        single_image.setOnClickListener {
                            ImageViewerHelper.showImages(mContext, imageUrls, 0, false)
                        }
                    } else {
                        val adapter = DynamicChildImagesAdapter(ArrayList())
                        // Column count from the number of images: 2 or 4 images use 2 columns, so
                        // 4 images form a 2×2 grid. Any other count, such as 3 or 5, uses 3
                        // columns.
                        when (imageUrls.size) {
                            1 -> rv_pics.layoutManager = GridLayoutManager(mContext, 2)
                            2, 4 -> rv_pics.layoutManager = GridLayoutManager(mContext, 2)
                            else -> rv_pics.layoutManager = GridLayoutManager(mContext, 3)
                        }
                        rv_pics.adapter = adapter
                        adapter.data.clear()
                        adapter.setNewInstance(imageUrls)
                        adapter.setOnItemClickListener { adapter0, _, position ->
                            ImageViewerHelper.showImages(mContext, imageUrls, position, false)
                        }
                    }

                    // A first file of type 2 shows only the video block. The video block is drawn
                    // after the image views were filled, and the first url serves as its cover
                    // image.
                    if (it.fileList?.get(0)?.type == 2) {
                        rv_pics.visibility = View.GONE
                        cl_video.visibility = View.VISIBLE
                        cl_single.visibility = View.GONE
                        ImageLoader.loadImageDynamic(mContext, iv_video, imageUrls[0], R.drawable.icon_dynamic_df)
                    } else {
                        if (imageUrls.size == 1) {
                            rv_pics.visibility = View.GONE
                            cl_single.visibility = View.VISIBLE
                        } else {
                            rv_pics.visibility = View.VISIBLE
                            cl_single.visibility = View.GONE
                        }
                        cl_video.visibility = View.GONE
                    }
                } else {
                    rv_pics.visibility = View.GONE
                    cl_video.visibility = View.GONE
                    cl_single.visibility = View.GONE
                }
            } else {
                rv_pics.visibility = View.GONE
                cl_video.visibility = View.GONE
                cl_single.visibility = View.GONE
            }



            // The menu is rebuilt on each emission. The owner gets a delete popup; anyone else
            // gets MoreActionPop, told whether the viewer and poster share a gender.
            findViewById<ImageView>(R.id.iv_right).setOnClickListener { _ ->
                if (MyApplication.getInstance().user_2.id == it.userId) {
                    XPopup.Builder(this@DynamicDetailActivity).hasShadowBg(false)
                        .isLightStatusBar(true)
                        .isTouchThrough(false)
                        .isCenterHorizontal(false)
                        .isDestroyOnDismiss(true)
                        .atView(findViewById(R.id.iv_right))
                        .offsetX(-15)
                        .asCustom(DeleteActionPop(this@DynamicDetailActivity, {
                            //删除
                            CustomDialog.build()
                                .setMaskColor(Color.parseColor("#33000000"))
                                .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_dynamic_delete) {
                                    override fun onBind(dialog: CustomDialog?, v: View?) {
                                        // tvOk is bound to the view with id tv_cancel and only
                                        // dismisses the dialog. tvBuy is bound to the view with id
                                        // tv_ok and performs the deletion.
                                        val tvOk = v?.findViewById<SleTextButton>(R.id.tv_cancel)
                                        val tvBuy = v?.findViewById<SleTextButton>(R.id.tv_ok)
                                        val close = v?.findViewById<ImageView>(R.id.iv_close)
                                        tvOk?.setOnClickListener {
                                            dialog?.dismiss()
                                        }
                                        close?.setOnClickListener {
                                            dialog?.dismiss()
                                        }
                                        // Sends the post id, or "0" if the post is null, to
                                        // viewModel.del. The dialog closes right away without
                                        // waiting for the result.
                                        tvBuy?.setOnClickListener { _ ->
                                            viewModel.del((it?.id ?: 0).toString())
                                            dialog?.dismiss()
                                        }
                                    }
                                })
                                .show()
                        }, true)).show()
                } else {
                    XPopup.Builder(this@DynamicDetailActivity).hasShadowBg(false)
                        .isLightStatusBar(true)
                        .isTouchThrough(false)
                        .isCenterHorizontal(false)
                        .isDestroyOnDismiss(true)
                        .atView(findViewById(R.id.iv_right))
                        .offsetX(-15)
                        .asCustom(
                            MoreActionPop(
                                this@DynamicDetailActivity,
                                moreActionViewModel,
                                this@DynamicDetailActivity,
                                it.userId.toString(),
                                MyApplication.getInstance().user_2.gender == it.user.gender,
                                true
                            )
                        ).show()
                }
            }

            riv.setOnClickListener { _ ->
                AppPointUtil.pc3(LibAppLogType.PC3017)
                startActivity<PersonalCenterActivity>("user_im_id" to it?.userId.toString())
            }

            //视频
            cl_video.setOnClickListener { _ ->
                PlayerActivity.start(mContext, it?.fileList?.get(0)?.url ?: "", it?.content ?: "")
            }

            // The handler reads curUserGood from the post captured by this emission. It calls
            // cancelDianZan when the post is already liked and dianZan otherwise. After a reload
            // re-sets the listener, the next tap uses the new state.
            ll_like.setOnClickListener(object : OnDoubleClickListener() {
                override fun onDoubleClick(v: View?) {
                    AppPointUtil.pc3(LibAppLogType.PC3021)
                    if (it != null && it.curUserGood == 1) {
                        viewModel.cancelDianZan(it?.id ?: 0)
                    } else {
                        viewModel.dianZan(it?.id ?: 0)
                    }

                }
            })

            // The tab list is built from the first post value only. Later values never add or
            // remove tabs, even if activityFlag or ownership changes.
            if (!isInitTab) {
                val pages = ArrayList<String>()
                // The comment tab title carries the count in parentheses only when answerNum is
                // nonzero, so 0 shows the bare title and 3 shows "(3)".
                pages.add("评论" + if (it.answerNum == 0) "" else "(${it.answerNum})")
                fragments.apply {
                    val bundle = Bundle().apply {
                        putString("activityId", activityId.toString())
                        putInt(
                            "self",
                            if (it.user.id.toString() == MyApplication.getInstance().user_2.id.toString()) 1 else 0
                        )
                    }
                    val dynamicCommentFragment =
                        DynamicCommentFragment.newInstance(bundle).apply {
                            // The fragment gets the activity's srl so it can finish the shared
                            // refresh and load-more itself.
                            this.setSmartRefreshLayout(this@DynamicDetailActivity.srl)
                            this.setCommentListener(object : DynamicCommentFragment.CommentListener {
                                // Lets the comment fragment rewrite the first tab title with its
                                // own count, using the same zero-hides-count rule.
                                override fun notifyNum(number: Int) {
                                    this@DynamicDetailActivity.tab_layout.getTitleView(0)?.text =
                                        "评论" + if (number == 0) "" else "($number)"
                                }

                            })
                        }
                    add(dynamicCommentFragment)
                    //是否有报名
                    if (it.activityFlag != 0) {
                        pages.add("报名" + if (it.activityNum != 0) "(${it.activityNum})" else "")
                        val bundle = Bundle().apply {
                            putString("activityId", activityId.toString())
                        }
                        val dynamicEnrollFragment =
                            DynamicEnrollFragment.newInstance(bundle).apply {
                                this.setSmartRefreshLayout(this@DynamicDetailActivity.srl)
                            }
                        add(dynamicEnrollFragment)
                    }
                    // Owner check compares ids as strings. For the owner, the like tab is added
                    // last, with the post id under "id".
                    if (it.user.id.toString() == MyApplication.getInstance().user_2.id.toString()) {
                        pages.add("点赞")
                        add(com.alnobex.nuai.ui.index1.dynamic.like.LikeFragment().apply { arguments = Bundle().apply { putInt("id", activityId) } })
                    }
                }
                tab_layout.setViewPager2(
                    view_pager2,
                    this@DynamicDetailActivity,
                    fragments,
                    pages
                )
                // Only the page-selected callback matters: each selection recomputes the bottom
                // bar for the new page.
                tab_layout.setViewPage2ScrollListener(
                    { position ->
                        notifyBottom()
                    }, { _, _, _ ->
                    }, {
                    })
                // Keeps every tab page cached, so switching tabs does not rebuild the fragments.
                tab_layout.setViewPager2ItemCacheSize(fragments.size)
                isInitTab = true
                // With a single tab there is nothing to switch to, so the requested starting page
                // is ignored.
                if (fragments.size > 1) {
                    view_pager2.setCurrentItem(current, false)
                }
            } else {
                //修改title
                tab_layout.getTitleView(0)?.text =
                    "评论" + if (it.answerNum == 0) "" else "(${it.answerNum})"
                // On later emissions only the titles are updated. Index 1 is retitled only when
                // activityFlag is nonzero, matching the tab order built above.
                if (it.activityFlag != 0) {
                    tab_layout.getTitleView(1)?.text =
                        "报名" + if (it.activityNum != 0) "(${it.activityNum})" else ""
                }
            }

            // Called after every emission because the owner, activityFlag and enrollStatus fields
            // have just been refreshed.
            notifyBottom()

        }
        // Reacts to result codes from the view model. 199 closes the screen, 2 reloads the comment
        // list in fragments[0], and 1 reloads the post detail. Any other code is ignored.
        viewModel.setRequestSucceedListener { code, _ ->
            when (code) {
                199 -> {
                    finish()
                }
                // Requires that the tabs already exist; fragments[0] on an empty list would throw.
                2 -> {
                    val fragment = fragments[0]
                    if (fragment is DynamicCommentFragment)
                        fragment.refreshData()
                }
                1 -> {
                    viewModel.requestData(activityId)
                }
            }
        }
    }

    /**
     * The dialog's callback passes the typed reply to viewModel.createComment with the post id and
     * the current user's id.
     */
    fun showCommentsDialog() {
        DialogComment(this.mContext, "", "写个评论聊聊~") { reply ->
            AppPointUtil.pc3(LibAppLogType.PC3022)
            viewModel.createComment(
                activityId.toString(),
                reply,
                MyApplication.getInstance().user_2.id.toString()
            )
            return@DialogComment true
        }.show()
    }

    /**
     * Only pages 0 and 1 change the bottom bar. On any other page, such as the like tab, the bar
     * stays as the previous page left it.
     */
    fun notifyBottom() {
        if (view_pager2.currentItem == 0) {
            ll_comment_bottom.visibility = View.VISIBLE
            ll_enroll_bottom.visibility = View.GONE
        } else if (view_pager2.currentItem == 1) {
            ll_comment_bottom.visibility = View.GONE
            // The enroll bar is hidden for posts without an enrollment part and for the poster;
            // everyone else sees it.
            ll_enroll_bottom.visibility =
                if (activityFlag == 0 || userId == MyApplication.getInstance().user_2.id.toString())
                    View.GONE
                else View.VISIBLE
            // Background, icon, text color and label all follow enrollStatus. 0 gives the white
            // "join" look, and any other value gives the "already enrolled" look in #8C87FB.
            ll_enroll_send.setBackgroundResource(
                if (enrollStatus == 0)
                    R.drawable.bg_enroll_button_allow
                else
                    R.drawable.bg_enroll_button_forbid
            )
            iv_enroll_bottom.setImageResource(
                if (enrollStatus == 0)
                    R.drawable.ic_enroll_allowed
                else
                    R.drawable.ic_enroll_forbid
            )
            tv_enroll_bottom.textColor =
                if (enrollStatus == 0)
                    Color.WHITE
                else Color.parseColor("#8C87FB")
            tv_enroll_bottom.text = if (enrollStatus == 0) "参与报名" else "已报名"
            // Applied last, so an enrollment closed by release date hides the bar even after the
            // settings above.
            if (activityFlag != 0 && StringUtil.checkIsForbidEnroll(releaseDate)) {
                ll_enroll_bottom.visibility = View.GONE
            }
        }
    }

    /**
     * Rejects enrollment locally when the release date rules it out. Otherwise it posts
     * JoinActivitiesDetailApi with the post id.
     */
    fun joinActivity() {
        if (StringUtil.checkIsForbidEnroll(releaseDate)) {
            ToastCustomUtil.showBlack("活动已过期")
            return
        }

        EasyHttp.post(this)
            .api(JoinActivitiesDetailApi().setParameters(activityId.toString()))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    // Marks the viewer as enrolled locally, without reloading the post, and
                    // redraws the bottom bar in its enrolled style.
                    enrollStatus = 1
                    notifyBottom()
                    // fragments[1] is refreshed only when it really is the enroll list, since
                    // index 1 can also hold the like tab.
                    if (fragments.size > 1) {
                        val fragment = fragments[1]
                        if (fragment is DynamicEnrollFragment) {
                            fragment.refreshData()
                        }
                    }
                }
            })
    }

    /**
     * Shown to male non-VIP users who try to comment. The confirm button opens VipActivity and
     * closes the dialog.
     */
    fun showNeedVipDialog() {
        CustomDialog.build()
            .setMaskColor(Color.parseColor("#33000000"))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_comment_no_vip) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    val tvOk = v?.findViewById<TextView>(R.id.tv_ok)
                    val close = v?.findViewById<ImageView>(R.id.iv_close)
                    close?.setOnClickListener {
                        dialog?.dismiss()
                    }
                    tvOk?.setOnClickListener {
                        this@DynamicDetailActivity.startActivity<VipActivity>()
                        dialog?.dismiss()
                    }
                }
            }).show()
    }

}
