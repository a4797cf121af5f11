/*
 * Binds one post of the user's own dynamic list into item_custom_dynamic_layout: date, location,
 * like and comment counts, sign-up state, audited text, member-dependent icons, a tag line and
 * attached media. Each view is set on both branches of its condition, so a recycled holder never
 * shows another post's state. Media take one path: urls are collected from the file list, then a
 * single image, a grid fed by DynamicChildImagesAdapter or a video cover is chosen by url count
 * and by the first file's type, and the grid is finally hidden unless image audit status is 1.
 */
package com.alnobex.nuai.ui.index4.userdynamic

import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.mylibrary.utils.ImageLoader
import com.alnobex.nuai.imui.widget.extension.ImageViewerHelper
import com.alnobex.nuai.ui.index1.api.DynamicListBean.ListDTO
import com.alnobex.nuai.ui.index1.dynamic.DynamicChildImagesAdapter
import com.alnobex.nuai.utils.DisplayUtil
import com.alnobex.nuai.utils.StringUtil
import com.alnobex.nuai.widget.expand.DynamicExpandTextView
import com.klfg.tbao.lyuan.R
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 我的动态列表
 */
class UserDynamicAdapter(data: MutableList<ListDTO>) : BaseQuickAdapter<ListDTO, BaseViewHolder>(
    R.layout.item_custom_dynamic_layout, data) {

    override fun convert(holder: BaseViewHolder, item: ListDTO) {
        // tv_day takes element 0 of the converted date, and tv_month joins elements 1 and 2.
        val createTime = StringUtil.convertCreateDate(item.getCreateDate())
        // Location is the release-date text followed directly by the city. The sign-up row is gone
        // when activityFlag is 0 or checkIsForbidEnroll accepts the release date; otherwise its
        // icon, colour and label all follow curUserEnroll == 1.
        holder.setText(R.id.tv_location, StringUtil.checkReleaseDataNull(item.getReleaseDate()) + StringUtil.checkReleaseDataNull(item.getCity()))
                .setText(R.id.tv_like, item.getGoodnum().toString() + "")
                .setText(R.id.tv_comment, item.getAnswerNum().toString() + "")
                .setText(R.id.tv_month, createTime.get(1) + createTime.get(2))
                .setText(R.id.tv_day, createTime.get(0))
                .setGone(R.id.ll_sign_up, item.getActivityFlag()==0||StringUtil.checkIsForbidEnroll(item.getReleaseDate()))
                .setImageResource(
                    R.id.iv_sign_up,
                    if (item.getCurUserEnroll()==1)
                        R.drawable.ic_dynamic_signed
                    else
                        R.drawable.ic_dynamic_sign)
                .setTextColor(R.id.tv_sign_up,
                    if (item.getCurUserEnroll()==1)
                        Color.parseColor("#F4965D")
                    else
                        Color.parseColor("#999999"))
                .setText(R.id.tv_sign_up,
                    if (item.getCurUserEnroll()==1)
                        "已报名"
                    else
                        "报名")

        val widget: DynamicExpandTextView = holder.getView(R.id.tv_content)
        // Text width is the screen width less 39dp; e.g. a 1080 px screen where dip2px maps 39dp
        // to 117 px gives 963 px.
        widget.initWidth(context.resources.displayMetrics.widthPixels - DisplayUtil.dip2px(context, 39f))
        // Taps on the text view are forwarded to itemView, so tapping the text acts like tapping
        // the row.
        widget.setOnClickListener(View.OnClickListener {
            holder.itemView.performClick()
        })
        // Text shows only when content audit status is 1; any other status, or null content, sets
        // an empty string.
        val originText =
            if (item.getContentAuditStatus() == 1) item.getContent() ?: "" else ""
        widget.setOriginalText(originText)
        if (item.getCurUserGood() == 1) {
            holder.setImageResource(R.id.iv_like, R.drawable.ic_dynamic_liked)
        } else {
            holder.setImageResource(R.id.iv_like, R.drawable.ic_dynamic_like)
        }
        // A null user gets the same three icons as a non-VIP user.
        val picBean = item.getUser()
        if (picBean!= null && picBean.isVip == 1)  {
            holder.setImageResource(R.id.iv_location, R.drawable.ic_location_vip)
            holder.setImageResource(R.id.iv_active, R.drawable.ic_member_active)
            holder.setImageResource(R.id.iv_label, R.drawable.ic_member_label)
        } else {
            holder.setImageResource(R.id.iv_location, R.drawable.ic_location_normal)
            holder.setImageResource(R.id.iv_active, R.drawable.ic_normal_active)
            holder.setImageResource(R.id.iv_label, R.drawable.ic_normal_member)
        }
        holder.setText(R.id.tv_active, item.getTheme())
        // Each comma-separated tag becomes "#tag# " with the hashes in #333333; e.g. "a,b" yields
        // "#a# #b# ". Null tags give an empty label, while an empty string still yields "## ",
        // because split returns one empty element.
        var string = ""
        val tags = item.getTags()
        if (tags != null) {
            for (tag in tags.split(",").toTypedArray()) {
                string += "<font color=\"#333333\">#</font>" + tag + "<font color=\"#333333\">#</font> "
            }
        }
        holder.setText(R.id.tv_label, Html.fromHtml(string))
        // These are hidden when the file list is null or empty. A non-empty list is laid
        // out below.
        holder.setGone(R.id.rv_pics, item.getFileList() == null || item.getFileList().isEmpty())
        holder.setGone(R.id.cl_single, item.getFileList() == null || item.getFileList().isEmpty())
        holder.setGone(R.id.cl_video, item.getFileList() == null || item.getFileList().isEmpty())
        if (item.getFileList() != null && !item.getFileList().isEmpty()) {
            // Only non-empty urls are kept, so imageList can be empty even when the file list is
            // not, and then the all-hidden branch below runs.
            val imageList = arrayListOf<String>()
            val fileType = item.getFileList() != null && item.getFileList().get(0)?.type==1
            if (fileType){
                item.getFileList()?.forEach {
                    if (!it?.url.isNullOrEmpty()) {
                        imageList.add(it.url)
                    }
                }
            }  else {
                item.getFileList()?.forEach {
                    if (!it?.url.isNullOrEmpty()) {
                        imageList.add(it.url)
                    }
                }
            }

                val rv_pics = holder.getView<RecyclerView>(R.id.rv_pics)
                val cl_video = holder.getView<ConstraintLayout>(R.id.cl_video)
                val cl_single = holder.getView<ConstraintLayout>(R.id.cl_single)
                val ll_list = holder.getView<LinearLayout>(R.id.ll_list)

                if (imageList.isNotEmpty()) {
                    if (imageList.size == 1) {
                        ImageLoader.loadImageDynamic(context, holder.getView(R.id.single_image), imageList[0], R.drawable.icon_dynamic_df)
                        holder.getView<RoundedImageView>(R.id.single_image).setOnClickListener {
                        ImageViewerHelper.showImages(context, imageList, 0, false)
                        }
                    } else {
                        // A new child adapter is built on every bind. Two images use 2 columns and
                        // three or more use 3; e.g. four images fill two rows of a 3-column grid.
                        val pictureAdapter = DynamicChildImagesAdapter(ArrayList())
                        when (imageList.size) {
                            1 -> {
                                rv_pics.layoutManager = GridLayoutManager(context, 2)
                            }

                            2 -> {
                                rv_pics.layoutManager = GridLayoutManager(context, 2)
                            }
                            else -> {
                                rv_pics.layoutManager = GridLayoutManager(context, 3)
                            }
                        }
                        rv_pics.adapter = pictureAdapter
                        pictureAdapter.data.clear()
                        pictureAdapter.setNewInstance(imageList)
                        // The grid position indexes straight into imageList, because the child
                        // adapter was given that same list.
                        pictureAdapter.setOnItemClickListener { _, _, position ->
                            ImageViewerHelper.showImages(context, imageList, position, false)
                        }
                    }
                    // The first file's type picks the layout: 2 shows imageList[0] as the video
                    // cover in iv_video and hides the grid and single view; any other type uses
                    // the image layout.
                    val uiType = if (if (item.getFileList() != null) item.getFileList().get(0)?.type == 2 else false) 2 else 1
                    if (uiType == 2) {
                        rv_pics.setVisibility(View.GONE)
                        cl_video.setVisibility(View.VISIBLE)
                        cl_single.setVisibility(View.GONE)
                        ImageLoader.loadImageDynamic(context, holder.getView(R.id.iv_video), imageList[0],R.drawable.icon_dynamic_df)
                    } else {
                        // One url shows cl_single; two or more show the grid.
                        if (imageList.size == 1) {
                            rv_pics.setVisibility(View.GONE)
                            cl_single.setVisibility(View.VISIBLE)
                        } else {
                            rv_pics.setVisibility(View.VISIBLE)
                            cl_single.setVisibility(View.GONE)
                        }
                        cl_video.setVisibility(View.GONE)
                    }
                    // ll_list is made visible only when at least one url was collected.
                    ll_list.setVisibility(View.VISIBLE)
                } else {
                    rv_pics.setVisibility(View.GONE)
                    cl_video.setVisibility(View.GONE)
                    cl_single.setVisibility(View.GONE)
                }
                // This runs last, so the grid is hidden unless image audit status is 1, in which
                // case the layout chosen above is kept.
                if (item.getImageAuditStatus() != 1) {
                    rv_pics.setVisibility(View.GONE)
                }
            }

    }
}
