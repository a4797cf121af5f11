/*
 * Binds one activity entry per row: the poster's avatar, name, gender and badges, the activity
 * details, and whether the current user has signed up. The inviter text comes from matching
 * item.inviter against the dictionary list passed in. Every view is set in both branches, because
 * BaseQuickAdapter reuses holders and would otherwise show another row's state.
 */
package com.alnobex.nuai.ui.index2

import android.widget.ImageView
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.mylibrary.utils.ImageLoader
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.DictDataApi
import com.klfg.tbao.lyuan.R

/**
 * The list entries map item.inviter to its display label. A null list leaves tv_activity_inv
 * empty.
 */
class ActivitiesListAdapter(
    data: MutableList<ActivitiesListApi.Bean.ListDTO>,
    var list: List<DictDataApi.Bean>?
) : BaseQuickAdapter<ActivitiesListApi.Bean.ListDTO, BaseViewHolder>(
    R.layout.item_activities_list,
    data
) {
    /**
     * Every item access uses safe calls, and null text fields are shown as empty strings.
     */
    override fun convert(holder: BaseViewHolder, item: ActivitiesListApi.Bean.ListDTO) {

        ImageLoader.loadImage(context, holder.getView<ImageView>(R.id.riv), item?.user?.avatar ?: "")
        holder.setText(R.id.tv_nickname, item?.user?.nickname ?: "")
            .setText(R.id.tv_address, item?.address ?: "")
            .setText(R.id.tv_time, item?.createTimeStr ?: "")
            .setText(R.id.tv_activity_address, item?.address ?: "")
            .setText(R.id.tv_activity_type, "${item?.type ?: ""}")
        // Cleared first because a reused holder may still show the previous row's inviter label.
        holder.setText(R.id.tv_activity_inv, "")
        list?.let {
            for (d in it) {
                // inviter is turned into a string before comparing, so an inviter of 2 matches
                // value "2", and a null inviter is compared as "null". If several entries match,
                // the last one wins.
                if (StringUtils.equals(d.value, "${item?.inviter}")) {
                   holder.setText(R.id.tv_activity_inv, "${d.label}")
                }
            }
        }

        if(item?.user?.gender == 1){
            holder.setImageResource(R.id.iv_gender, R.mipmap.huo_nan)
        }else{
            holder.setImageResource(R.id.iv_gender, R.mipmap.huo_nv)
        }
        // Elvis binds tighter than ==, so each badge is hidden unless its status is exactly 1. A
        // null user or status counts as 0.
        holder.setGone(R.id.iv_real_person, ! ((item?.user?.realStatus) ?: 0 == 1 ) )
        holder.setGone(R.id.iv_real_name, ! ((item?.user?.idcardStatus) ?: 0 == 1 ) )
        holder.setGone(R.id.iv_goddess, ! ((item?.user?.goddessStatus) ?: 0 == 1 ) )
        holder.setGone(R.id.iv_vip, ! ((item?.user?.isVip) ?: 0 == 1 ) )

        // When curUserSign is 1, the sign-up button is hidden and iv_ing shows huo_biao2.
        // Otherwise the button is shown and iv_ing is hidden, with huo_biao1 set on it.
        if(item?.curUserSign == 1){
            holder.setGone(R.id.btn_bao_ming, true)
            holder.setGone(R.id.iv_ing, false)
            holder.setImageResource(R.id.iv_ing, R.mipmap.huo_biao2)
        }else{
            holder.setGone(R.id.btn_bao_ming, false)
            holder.setGone(R.id.iv_ing, true)
            holder.setImageResource(R.id.iv_ing, R.mipmap.huo_biao1)
        }

        ImageLoader.loadImage(context, holder.getView<ImageView>(R.id.iv), item?.img ?: "")
    }
}
