/*
 * Binds each post in a list of liked dynamics to the item_dynamic row. convert fills the author
 * header (avatar, nickname, gender and age badge, real-person and VIP marks), the expandable text,
 * like and comment counts, sign-up state, theme and tags. It then shows one media view: an image
 * grid, a single image or a video cover. Text and media are blanked by audit status, with a looser
 * rule when the post's author id equals the current user's id from MyApplication.
 */
package com.alnobex.nuai.ui.index4.follow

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
import com.alnobex.nuai.ui.index1.dynamic.DynamicChildImagesAdapter
import com.alnobex.nuai.ui.index1.publish.PublishApi
import com.alnobex.nuai.utils.DisplayUtil
import com.alnobex.nuai.utils.StringUtil
import com.alnobex.nuai.widget.expand.DynamicExpandTextView
import com.klfg.tbao.lyuan.R
import com.makeramen.roundedimageview.RoundedImageView

/**
 * The given list becomes the adapter's data, and BaseQuickAdapter inflates R.layout.item_dynamic
 * for every row.
 */
class LikeDynamicAdapter(data: MutableList<DynamicListBean.ListDTO>) :
    BaseQuickAdapter<DynamicListBean.ListDTO, BaseViewHolder>(
        R.layout.item_dynamic, data) {


    /**
     * Called by BaseQuickAdapter for each row it binds; the holder may have shown another post
     * before, so view states are set here instead of assumed.
     */
    override fun convert(holder: BaseViewHolder, item: DynamicListBean.ListDTO) {
        val context = this.context;


        // Gender 0 picks the women placeholder; any other value, or a null user, picks the man
        // placeholder, since null == 0 is false.
        ImageLoader.loadImageByColorAndError(
            context,
            holder.getView(R.id.riv),
            item.user?.avatar,
            if (item.user?.gender == 0) R.drawable.ic_pd_women else R.drawable.ic_pd_man
        )
        // Location text is release date and city, each passed through
        // StringUtil.checkReleaseDataNull, joined with no separator. The sign-up row hides when
        // activityFlag is 0 or checkIsForbidEnroll(releaseDate) is true; curUserEnroll 1 selects
        // the signed icon, colour and label, any other value the unsigned set.
        holder
            .setText(R.id.tv_nickname, item.user?.nickname)
            .setText(
                R.id.tv_location,
                "${StringUtil.checkReleaseDataNull(item.releaseDate)}${
                    StringUtil.checkReleaseDataNull(
                        item.city
                    )
                }"
            )
            .setText(R.id.tv_like, "${item.goodnum}")
            .setText(R.id.tv_comment, "${item.answerNum}")
            .setGone(
                R.id.ll_sign_up,
                item.activityFlag == 0 || StringUtil.checkIsForbidEnroll(item.releaseDate)
            )

            .setImageResource(
                R.id.iv_sign_up,
                if (item.curUserEnroll == 1) R.drawable.ic_dynamic_signed else R.drawable.ic_dynamic_sign
            )
            .setTextColor(
                R.id.tv_sign_up,
                Color.parseColor(if (item.curUserEnroll == 1) "#F4965D" else "#999999")
            )
            .setText(
                R.id.tv_sign_up,
                if (item.curUserEnroll == 1) "已报名" else "报名"
            );
        val age = holder.getView<TextView>(R.id.tv_age)
        // Only gender 1 gets the man badge; 0, other values or a null user get the women badge.
        if (null != item.user && item.user?.gender == 1) {
            holder.setImageResource(R.id.iv_gender, R.drawable.ic_personal_man)
            holder.setBackgroundResource(R.id.age_container, R.drawable.bg_personal_gender_man)

        } else {
            holder.setImageResource(R.id.iv_gender, R.drawable.ic_personal_women)
            holder.setBackgroundResource(R.id.age_container, R.drawable.bg_personal_gender_woman)
        }
        // An empty age string shows the placeholder text; a null age makes the check false, so the
        // view gets null.
        age.text = if (item.user?.age?.isEmpty() == true) "保密" else item.user?.age
        // Real-person and VIP marks show only when the value is exactly 1.
        holder.setGone(R.id.ll_real_person, item.user?.realStatus != 1);
        holder.setGone(R.id.iv_vip, item.user?.isVip != 1)

        holder.setGone(R.id.iv_more_actions, false);
        //设置动态内容
        val tvContent = holder.getView<DynamicExpandTextView>(R.id.tv_content)
        // Wrap width is the screen width in pixels less DisplayUtil.dip2px of 30dp.
        tvContent.initWidth(
            context.resources.displayMetrics.widthPixels
                    - DisplayUtil.dip2px(context, 30f)
        );

        tvContent.setOriginalText(item.content ?: "")

        // Taps on the text are forwarded to the row, so the row's own click handling still runs.
        tvContent.setOnClickListener {
            holder.itemView.performClick()
        }

        // Replaces the text set just above: the author sees content while contentAuditStatus is 0
        // or 1, other users only at 1; in any other case the text is emptied.
        if (item.user?.id == MyApplication.getInstance().user_2.id) {
            if (item.contentAuditStatus == 0 || item.contentAuditStatus == 1) {
                tvContent.setOriginalText(item.content ?: "");
            } else {
                tvContent.setOriginalText("");
            }
        } else {
            if (item.contentAuditStatus == 1) {
                tvContent.setOriginalText(item.content ?: "");
            } else {
                tvContent.setOriginalText("");
            }
        }

        if (item.curUserGood == 1) {
            holder.setImageResource(R.id.iv_like, R.drawable.ic_dynamic_liked);
        } else {
            holder.setImageResource(R.id.iv_like, R.drawable.ic_dynamic_like);
        }

        // VIP users get the member variants of the location, active and label icons.
        if (item.user?.isVip == 1) {
            holder.setImageResource(R.id.iv_location, R.drawable.ic_location_vip);
            holder.setImageResource(R.id.iv_active, R.drawable.ic_member_active);
            holder.setImageResource(R.id.iv_label, R.drawable.ic_member_label);
        } else {
            holder.setImageResource(R.id.iv_location, R.drawable.ic_location_normal);
            holder.setImageResource(R.id.iv_active, R.drawable.ic_normal_active);
            holder.setImageResource(R.id.iv_label, R.drawable.ic_normal_member);
        }
        holder.setText(R.id.tv_active, item.theme)
        // Tags "a,b" become "#a# #b# ", each # wrapped in a font colour tag, then rendered by
        // Html.fromHtml. A null tags value leaves the empty string; an empty one splits to one
        // empty tag and gives "## ".
        var tags: String? = ""
        item.tags?.split(",")
            ?.forEach { tags = "${tags}${"<font color=\"#333333\">#</font>"}$it${"<font color=\"#333333\">#</font>"} " };
        holder.setText(R.id.tv_label, Html.fromHtml(tags))
            .setGone(R.id.person_center, true);
        val fileList = item.fileList;
        // A null or empty list hides the media views here.
        holder.setGone(R.id.rv_pics, fileList.isNullOrEmpty())
        holder.setGone(R.id.cl_single, fileList.isNullOrEmpty())
        holder.setGone(R.id.cl_video, fileList.isNullOrEmpty())
        // URLs are collected in file order whatever each file's type is.
        if (null != fileList && fileList.isNotEmpty()) {
            var picsUrl = ArrayList<String>();
            val firstIsTypeOne = fileList[0]?.type == 1;
            if (firstIsTypeOne) {
                fileList.forEach { picsUrl.add(it.url) }
            } else {
                fileList.forEach { picsUrl.add(it.url) }
            }
            val recyclerView = holder.getView<RecyclerView>(R.id.rv_pics)
            val clVideo = holder.getView<ConstraintLayout>(R.id.cl_video)
            val clSingle = holder.getView<ConstraintLayout>(R.id.cl_single)
            val listContainer = holder.getView<LinearLayout>(R.id.ll_list)
            // One URL shows the single image, whose tap opens the viewer at index 0; more URLs
            // feed a fresh grid adapter.
            if (picsUrl.isNotEmpty()) {
                //如果是一张图片
                if (picsUrl?.size == 1) {
                    //只有一张图片
                    ImageLoader.loadImage(
                        context,
                        holder.getView<ImageView>(R.id.single_image), picsUrl?.get(0)
                    )
                    holder.getView<RoundedImageView>(R.id.single_image)
                        .setOnClickListener {
                            ImageViewerHelper.showImages(context, picsUrl, 0, false)
                        }
                } else { //多张图片
                    val pAdapter = DynamicChildImagesAdapter(arrayListOf())
                    // Two images use 2 columns and three or more use 3, so 4 images lay out as 3
                    // plus 1.
                    when (picsUrl?.size) {
                        1 -> recyclerView.layoutManager =
                            GridLayoutManager(context, 2)

                        2 -> recyclerView.layoutManager =
                            GridLayoutManager(context, 2)

                        else -> recyclerView.layoutManager = GridLayoutManager(
                            context,
                            3
                        )
                    }
                    recyclerView.setAdapter(pAdapter)
                    pAdapter.data.clear()
                    pAdapter.setNewInstance(picsUrl)
                    // A grid tap opens the viewer over the whole URL list, starting at the tapped
                    // position.
                    pAdapter.setOnItemClickListener { adapter, view, position ->
                        ImageViewerHelper.showImages(context, picsUrl, position, false)
                    }
                }
                // If the first file has type 2, the video container wins over the single/grid
                // choice and shows the first URL as its cover.
                if (fileList?.get(0)?.type == 2) {
                    recyclerView.visibility = View.GONE;
                    clVideo.visibility = View.VISIBLE;
                    clSingle.visibility = View.GONE
                    ImageLoader.loadImage(
                        context,
                        holder.getView<ImageView>(R.id.iv_video), picsUrl?.get(0)
                    )
                } else {
                    // Otherwise the count decides: exactly one URL shows the single image, more
                    // show the grid.
                    if (picsUrl.size == 1) {
                        recyclerView.visibility = View.GONE;

                        clSingle.visibility = View.VISIBLE;
                    } else {
                        recyclerView.visibility = View.VISIBLE;
                        clSingle.visibility = View.GONE;
                    }
                    clVideo.visibility = View.GONE;
                }
                // The outer list container is made visible whenever there is at least one URL.
                listContainer.visibility = View.VISIBLE;
            } else {
                recyclerView.visibility = View.GONE
                clVideo.visibility = View.GONE
                clSingle.visibility = View.GONE
            }
            //动态审核失败
            if (item.user?.id == MyApplication.getInstance().user_2.id) {
                if (!(item.imageAuditStatus == 0 || item.imageAuditStatus == 1)) {
                    recyclerView.visibility = View.GONE;
                    clVideo.visibility = View.GONE;
                    clSingle.visibility = View.GONE;
                }
            } else {
                if (item.imageAuditStatus != 1) {
                    recyclerView.visibility = View.GONE;
                    clVideo.visibility = View.GONE;
                    clSingle.visibility = View.GONE;
                }
            }
        }

    }
}
