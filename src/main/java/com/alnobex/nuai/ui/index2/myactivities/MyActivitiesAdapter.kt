/*
 * Fills one activity row from a ListDTO: the poster's avatar, nickname and badges, the activity's
 * address, time, inviter, type and image, the user's sign-up state and any audit rejection. Every
 * nullable string falls back to an empty string, so a missing user or field shows blank text
 * instead of failing. Each visibility choice is set in both branches, so a recycled row never
 * keeps the state of the item it showed before.
 */
package com.alnobex.nuai.ui.index2.myactivities

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.mylibrary.utils.ImageLoader
import com.klfg.tbao.lyuan.R

/**
 * The list passed in becomes the adapter's data; the fragment later replaces it or appends pages
 * to it.
 */
class MyActivitiesAdapter(data: MutableList<MyPublishActivitiesApi.Bean.ListDTO>) :
    BaseQuickAdapter<MyPublishActivitiesApi.Bean.ListDTO, BaseViewHolder>(
        R.layout.item_my_activities,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: MyPublishActivitiesApi.Bean.ListDTO) {
        ImageLoader.loadImage(context, holder.getView<ImageView>(R.id.riv), item.user?.avatar ?: "")
        holder.setText(R.id.tv_nickname, item.user?.nickname ?: "")
            .setText(R.id.tv_address, item.address ?: "")
            .setText(R.id.tv_time, item.createTimeStr ?: "")
            .setText(R.id.tv_activity_address, item.address ?: "")
            .setText(R.id.tv_activity_inv, item.inviter.toString())
            .setText(R.id.tv_activity_type, item.type.toString())

        // Each badge is shown only when its status is exactly 1; a null user or any other value
        // hides it.
        if (item.user?.realStatus == 1) {//真人
            holder.setGone(R.id.iv_real_person, false)
        } else {
            holder.setGone(R.id.iv_real_person, true)

        }
        if (item.user?.idcardStatus == 1) {//实名
            holder.setGone(R.id.iv_real_name, false)
        } else {
            holder.setGone(R.id.iv_real_name, true)
        }
        if (item.user?.goddessStatus == 1) {//女神
            holder.setGone(R.id.iv_goddess, false)
        } else {
            holder.setGone(R.id.iv_goddess, true)
        }
        if (item.user?.isVip == 1) {//vip
            holder.setGone(R.id.iv_vip, false)
        } else {
            holder.setGone(R.id.iv_vip, true)
        }

        //性别
        if (item.user?.gender == 1) {
            holder.setImageResource(R.id.iv_gender, R.mipmap.huo_nan)
        } else {
            holder.setImageResource(R.id.iv_gender, R.mipmap.huo_nv)
        }

        // When curUserSign is 1 the sign-up button is hidden and iv_ing shows huo_biao2; otherwise
        // the button shows and iv_ing is hidden, though its image is still reset to huo_biao1.
        if (item.curUserSign == 1) {//1已报名
            holder.setGone(R.id.btn_bao_ming, true)
            holder.setGone(R.id.iv_ing, false)
            holder.setImageResource(R.id.iv_ing, R.mipmap.huo_biao2)
        } else {
            holder.setGone(R.id.btn_bao_ming, false)
            holder.setGone(R.id.iv_ing, true)
            holder.setImageResource(R.id.iv_ing, R.mipmap.huo_biao1)

        }

        //活动图
        ImageLoader.loadImage(context, holder.getView<ImageView>(R.id.iv), item.img ?: "")

        // Only auditStatus 2 shows the notice; a null auditReason is shown as "无".
        if (item.auditStatus == 2) {
            holder.setGone(R.id.tv_shen_he_status, false)
            holder.setText(R.id.tv_shen_he_status, "审核未通过：${item.auditReason ?: "无"}")
        } else {
            holder.setGone(R.id.tv_shen_he_status, true)

        }

    }
}
