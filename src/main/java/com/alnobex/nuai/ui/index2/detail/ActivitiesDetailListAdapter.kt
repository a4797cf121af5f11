/*
 * Fills each row of an activity's participant list from one list entry: avatar, nickname, an
 * age-and-city line, a gender icon and four badge icons. Each badge and the agreed label are
 * hidden unless the matching status is exactly 1. The agree button's visibility is set only when
 * the adapter's userId equals the application's userId_2; for any other viewer this method leaves
 * it untouched.
 */
package com.alnobex.nuai.ui.index2.detail

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.mylibrary.utils.ImageLoader
import com.alnobex.nuai.MyApplication
import com.klfg.tbao.lyuan.R

class ActivitiesDetailListAdapter(data: MutableList<ActivitiesDetailListApi.Bean.ListDTO>,var userId: String) :
    BaseQuickAdapter<ActivitiesDetailListApi.Bean.ListDTO, BaseViewHolder>(R.layout.item_activities_detail_list, data) {
    override fun convert(holder: BaseViewHolder, item: ActivitiesDetailListApi.Bean.ListDTO) {
        // A null avatar, nickname or city becomes an empty string, so the text views never show
        // the word null.
        ImageLoader.loadImage(context,holder.getView(R.id.riv),item.user.avatar ?: "")
        holder.setText(R.id.tv_nickname, item.user.nickname ?: "")
        // For example, age 25 with a null curCity gives "25岁 ", with the trailing space kept.
        holder.setText(R.id.tv_desc, "${item.user.age}岁 ${item.user.curCity ?: ""}")

        // Any gender other than 1, including null, gets the second icon.
        if (item.user?.gender == 1) {
            holder.setImageResource(R.id.iv_gender, R.mipmap.huo_nan)
        } else {
            holder.setImageResource(R.id.iv_gender, R.mipmap.huo_nv)
        }

        // setGone with true hides the view, so a status of 0, 2 or null all hide the badge.
        holder.setGone(R.id.iv_real_person, item.user?.realStatus != 1)
        holder.setGone(R.id.iv_real_name, item.user?.idcardStatus != 1)
        holder.setGone(R.id.iv_goddess, item.user?.goddessStatus != 1)
        holder.setGone(R.id.iv_vip, item.user?.isVip != 1)

        holder.setGone(R.id.tv_agree, item.status != 1)
        // The button is shown only for entries whose status is not 1, so entries that are already
        // agreed show the label and no button.
        if (StringUtils.equals(userId, MyApplication.getInstance().userId_2)) {
            holder.setGone(R.id.btn_agree, item.status == 1)
        }
    }
}
