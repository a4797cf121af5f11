/*
 * Binds one feed post per row: avatar, nickname, location, time, like and comment counts, an
 * enrollment row, expandable text, gender and age badge, VIP styling, hashtags and media. Each
 * view holder is marked non-recyclable, so every row gets its own views. Whether the text and
 * media are shown depends on the audit status and on whether the post's author is the current
 * user. The current user comes from MyApplication.getInstance().user_2. Media come from fileList.
 * One image goes to a single image view, several go to a DynamicChildImagesAdapter grid, and a
 * first file of type 2 goes to the video view. A final audit check can then hide what was chosen.
 */
package com.alnobex.nuai.ui.index1.dynamic

import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.mylibrary.utils.ImageLoader
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.imui.widget.extension.ImageViewerHelper
import com.alnobex.nuai.ui.index1.api.DynamicListBean
import com.alnobex.nuai.utils.DisplayUtil
import com.alnobex.nuai.utils.StringUtil
import com.alnobex.nuai.widget.expand.DynamicExpandTextView
import com.klfg.tbao.lyuan.R
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 动态列表
 */
open class DynamicAdapter(data: MutableList<DynamicListBean.ListDTO>) :
    BaseQuickAdapter<DynamicListBean.ListDTO, BaseViewHolder>(
        R.layout.item_dynamic,
        data
    ) {
    /**
     * Every visual state is set explicitly on each branch, so a row never keeps state from a
     * previous item.
     */
    override fun convert(holder: BaseViewHolder, item: DynamicListBean.ListDTO) {
        // Because the holder is never recycled, the nested grid adapter and listeners created
        // below belong to this row only.
        holder.setIsRecyclable(false)
        item?.let { bean ->
            ImageLoader.loadImageByColorAndError(
                context,
                holder.getView(R.id.riv),
                bean.user?.avatar,
                if (bean?.user?.gender == 0) R.drawable.ic_pd_women else R.drawable.ic_pd_man
            )
            // Location text is the checked release date followed directly by the checked city,
            // with no separator added here.
            holder.setText(R.id.tv_nickname, bean?.user?.nickname)
                .setText(
                    R.id.tv_location,
                    StringUtil.checkReleaseDataNull(bean?.releaseDate)
                            + StringUtil.checkReleaseDataNull(bean?.city)
                )
                .setText(R.id.tv_minute, bean.createTimeStr)
                .setText(R.id.tv_like, "${bean?.goodnum}")
                .setText(R.id.tv_comment, "${bean?.answerNum}")

            // The sign-up row is hidden for posts with activityFlag 0, or when
            // StringUtil.checkIsForbidEnroll reports true for the release date.
            if (bean?.activityFlag == 0 || StringUtil.checkIsForbidEnroll(bean?.releaseDate)) {
                holder.setGone(R.id.ll_sign_up, true)
            } else {
                holder.setGone(R.id.ll_sign_up, false)
            }
            // If curUserEnroll is 1, the row shows the signed icon, orange #F4965D text and "已报名".
            // Any other value shows the plain icon, grey #999999 text and "报名".
            holder.setImageResource(
                R.id.iv_sign_up,
                if (bean?.curUserEnroll == 1) R.drawable.ic_dynamic_signed else R.drawable.ic_dynamic_sign
            ).setTextColor(
                R.id.tv_sign_up,
                Color.parseColor(if (bean?.curUserEnroll == 1) "#F4965D" else "#999999")
            )
                .setText(R.id.tv_sign_up, if (bean?.curUserEnroll == 1) "已报名" else "报名")
            // This runs after the lines above, so for the author's own activity post it replaces
            // the label with "查看报名". It also makes the row visible again even when enrollment was
            // forbidden.
            if (MyApplication.getInstance().user_2.id == bean?.userId && bean?.activityFlag != 0) {
                holder.setText(R.id.tv_sign_up, "查看报名")
                holder?.setGone(R.id.ll_sign_up, false)
                // 是自己并且是活动的
            }

            // The text view is given the screen width minus 30dp, which it needs in order to
            // measure its expand and collapse layout.
            val expandText = holder.getView<DynamicExpandTextView>(R.id.tv_content).apply {
                initWidth(
                    this@DynamicAdapter.context.resources.displayMetrics.widthPixels - DisplayUtil.dip2px(
                        this@DynamicAdapter.context, 30f
                    )
                )
                // Tapping the text forwards the click to the row, so the adapter's item click
                // still fires instead of the text view consuming the tap.
                setOnClickListener {
                    holder.itemView.performClick()
                }

            }
            // 自己在审核中或已通过时可见，他人只有在审核通过时才能看
            if (item.user?.id == MyApplication.getInstance().user_2.id) {
                // The author sees the text while the audit status is 0 or 1. Any other status
                // blanks it.
                if (item.contentAuditStatus == 0 || item.contentAuditStatus == 1) {
                    expandText.setOriginalText(item?.content.orEmpty())
                } else {
                    expandText.setOriginalText("")
                }
            } else {
                // Other users see the text only when the status is exactly 1.
                if (item.contentAuditStatus == 1) {
                    expandText.setOriginalText(item?.content.orEmpty())
                } else {
                    expandText.setOriginalText("")
                }
            }

            val age = holder.getView<TextView>(R.id.tv_age)

            // Gender 1 gets the male icon and background. Any other value, including null, gets
            // the female one. The avatar placeholder above instead checks for gender 0.
            if (item.user?.gender == 1) {
                // 男
                holder.setImageResource(R.id.iv_gender, R.drawable.ic_personal_man)
                holder.setBackgroundResource(R.id.age_container, R.drawable.bg_personal_gender_man)
            } else {
                holder.setImageResource(R.id.iv_gender, R.drawable.ic_personal_women)
                holder.setBackgroundResource(
                    R.id.age_container,
                    R.drawable.bg_personal_gender_woman
                )
            }
            // An empty age string shows "保密". A null user or a null age leaves the text null.
            age.text = item.user?.age?.let {
                if (it.isNotEmpty()) it else "保密"
            }
            // Each badge is hidden unless its flag is exactly 1. The more-actions icon is always
            // hidden.
            holder.setGone(R.id.ll_real_person, bean?.user?.realStatus != 1)
            holder.setGone(R.id.iv_vip, bean?.user?.isVip != 1)
            holder.setGone(R.id.iv_more_actions, true)

            if (item.curUserGood == 1) {
                holder.setImageResource(R.id.iv_like, R.drawable.ic_dynamic_liked)
            } else {
                holder.setImageResource(R.id.iv_like, R.drawable.ic_dynamic_like)
            }
            if (item.user?.isVip == 1) {
                holder.setImageResource(R.id.iv_location, R.drawable.ic_location_vip)
                holder.setImageResource(R.id.iv_active, R.drawable.ic_member_active)
                holder.setImageResource(R.id.iv_label, R.drawable.ic_member_label)
            } else {
                holder.setImageResource(R.id.iv_location, R.drawable.ic_location_normal)
                holder.setImageResource(R.id.iv_active, R.drawable.ic_normal_active)
                holder.setImageResource(R.id.iv_label, R.drawable.ic_normal_member)
            }
            holder.setText(R.id.tv_active, item.theme)
            // Tags are comma-separated. For example, "travel,food" becomes "#travel# #food# ",
            // with each # drawn in #333333.
            val hashTag = item.tags?.split(",")

            holder.getView<TextView>(R.id.tv_label).apply {
                // The text is cleared first because append adds to whatever text the view already
                // holds.
                text = ""
                hashTag?.forEach { innerText ->
                    val text = "<font color=\"#333333\">#</font>${innerText}<font color=\"#333333\">#</font> "
                    append(Html.fromHtml(text))
                }
            }
            // setGone(true) hides person_center when the author's gender matches the current
            // user's. It stays visible when there is no author or the genders differ.
            holder.setGone(
                R.id.person_center, item.user != null && MyApplication.getInstance().user_2.gender == item.user?.gender
            )
            // rv
            holder.setGone(R.id.rv_pics, item.fileList.isNullOrEmpty())
            holder.setGone(R.id.cl_single, item.fileList.isNullOrEmpty())
            holder.setGone(R.id.cl_video, item.fileList.isNullOrEmpty())
            if (item.fileList?.isEmpty() == false) {
                // 有数据
                val list: MutableList<String> = mutableListOf()
                val isVideo = item.fileList?.get(0)?.type == 1
                if (isVideo) {
                    item.fileList?.forEach {
                        // Entries with a null or empty url are skipped, so the list can end up
                        // shorter than fileList, or even empty.
                        if (it?.url.isNullOrEmpty()) {
                        } else {
                            list.add(it?.url!!)
                        }
                    }
                } else {
                    item.fileList?.forEach {
                        if (it?.url.isNullOrEmpty()) {
                        } else {
                            list.add(it?.url!!)
                        }
                    }
                }
                val rvPics = holder.getView<RecyclerView>(R.id.rv_pics)
                val clVideo = holder.getView<ConstraintLayout>(R.id.cl_video)
                val clSingle = holder.getView<ConstraintLayout>(R.id.cl_single)
                val llList = holder.getView<LinearLayout>(R.id.ll_list)
                // If every url was empty, the else branch hides all three media containers.
                if (list.isNotEmpty()) {
                    // 单个数据显示
                    if (list.size == 1) {
                        // With exactly one URL, the image loads into single_image, and tapping it
                        // opens the viewer at index 0.
                        ImageLoader.loadImageDynamic(context,holder.getView(R.id.single_image),
                            list[0],R.drawable.icon_dynamic_df)
                        holder.getView<RoundedImageView>(R.id.single_image).setOnClickListener {
                            ImageViewerHelper.showImages(context, list, 0, false)
                        }
                    } else {
                        // 多个显示
                        val adapter = DynamicChildImagesAdapter(mutableListOf<String>())
                        when (list.size) {
                            1 -> {
                                rvPics.layoutManager = GridLayoutManager(context, 2)
                            }

                            2 -> {
                                rvPics.layoutManager = GridLayoutManager(context, 2)
                            }

                            else -> {
                                rvPics.layoutManager = GridLayoutManager(context, 3)
                            }
                        }
                        rvPics.adapter = adapter
                        adapter.data.clear()
                        // setNewInstance replaces the adapter's data with this row's URL list.
                        adapter.setNewInstance(list)
                        adapter.setOnItemClickListener { adapter, view, pos ->
                            if (list.isNullOrEmpty()) {

                            } else {
                                // The viewer opens at the tapped position, using the same list as
                                // the grid.
                                ImageViewerHelper.showImages(context, list, pos, false)
                            }
                        }

                    }
                    // 有两种状态 图片 和视频
                    val isVideo2 = item.fileList?.get(0)?.type == 2
                    // The media kind is decided only by the first file's type. If that type is 2,
                    // list[0] loads into iv_video as the only visual, and any other URLs stay
                    // unseen.
                    if (isVideo2) {
                        rvPics.visibility = View.GONE
                        clVideo.visibility = View.VISIBLE
                        clSingle.visibility = View.GONE
                        ImageLoader.loadImageDynamic(context, holder.getView<ImageView>(R.id.iv_video), list[0], R.drawable.icon_dynamic_df)
                    } else {
                        // For non-video posts, one URL uses the single view and two or more use
                        // the grid.
                        if (list.size == 1) {
                            rvPics.visibility = View.GONE
                            clSingle.visibility = View.VISIBLE
                        }else{
                            rvPics.visibility = View.VISIBLE
                            clSingle.visibility = View.GONE
                        }
                        clVideo.visibility = View.GONE
                    }
                    // ll_list is made visible in both branches.
                    llList.visibility = View.VISIBLE
                } else {
                    rvPics.visibility = View.GONE
                    clVideo.visibility = View.GONE
                    clSingle.visibility = View.GONE
                }

                // Runs last, so an audit status that is not viewable hides the media the media
                // branches chose to show.
                if (item.user?.id == MyApplication.getInstance().user_2.id) {
                    // 自己查看自己 审核中也可见
                    if (item.imageAuditStatus == 0 || item.imageAuditStatus == 1) {
                        // Only rvPics is recomputed here, and cl_single and cl_video keep the
                        // earlier choice. For example, with three images, status 0 and the author
                        // viewing, the grid stays visible. With one image, rvPics is set to GONE
                        // and the single view is left as it was.
                        rvPics.visibility = if (list.size > 1 && item.fileList?.get(0)?.type != 2) View.VISIBLE else View.GONE
                    } else {

                        // Any status other than 0 or 1 hides all media, even for the author.
                        rvPics.visibility = View.GONE
                        clVideo.visibility = View.GONE
                        clSingle.visibility = View.GONE
                    }
                } else {
                    // For other viewers, the media are shown only when imageAuditStatus is exactly
                    // 1.
                    if (item.imageAuditStatus == 1) {
                        rvPics.visibility = if (list.size > 1 && item.fileList?.get(0)?.type != 2) View.VISIBLE else View.GONE
                    } else {
                        rvPics.visibility = View.GONE
                        clVideo.visibility = View.GONE
                        clSingle.visibility = View.GONE
                    }
                }

            }


        }

    }

}
