/*
 * Binds one visitor row. When the viewer isMan and lacks isVip == 1, it hides the nickname and
 * shows the blur overlays. VIP men and every viewer who is not isMan see the plain nickname. The
 * avatar loads in every case. The row then gets a description line, a time and two badges.
 */
package com.alnobex.nuai.ui.index3.viewme

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.mylibrary.utils.ImageLoader
import com.alnobex.nuai.MyApplication
import com.klfg.tbao.lyuan.R

class ViewMeAdapter(data: MutableList<ViewMeApi.Bean.ListDTO>) : BaseQuickAdapter<ViewMeApi.Bean.ListDTO, BaseViewHolder>(R.layout.item_view_me, data) {

    override fun convert(holder: BaseViewHolder, item: ViewMeApi.Bean.ListDTO) {
        if (MyApplication.getInstance().isMan) {
            if (MyApplication.getInstance().user_2.isVip == 1) {
                holder.setGone(R.id.blur_container, true)
                holder.setGone(R.id.tv_nickname, false)
                holder.setGone(R.id.blur_head, true)
                holder.setText(R.id.tv_nickname, item.nickname)
                // The placeholder is the man icon only for gender 1; any other gender value gets
                // the women icon.
                ImageLoader.loadHead(context, holder.getView<ImageView>(R.id.riv), item.avatar, if (item.gender != 1) R.drawable.icon_women_user_error else R.drawable.icon_man_user_error)
            } else {
                // The text is set even while the nickname view is hidden.
                holder.setText(R.id.tv_nickname, item.nickname)
                holder.setGone(R.id.tv_nickname, true)
                holder.setGone(R.id.blur_head, false)
                holder.setGone(R.id.blur_container, false)
                ImageLoader.loadHead(context, holder.getView<ImageView>(R.id.riv), item.avatar, if (item.gender != 1) R.drawable.icon_women_user_error else R.drawable.icon_man_user_error)
            }
        } else {
            holder.setGone(R.id.blur_container, true)
            holder.setGone(R.id.tv_nickname, false)
            holder.setGone(R.id.blur_head, true)
            holder.setText(R.id.tv_nickname, item.nickname)
            ImageLoader.loadHead(context, holder.getView<ImageView>(R.id.riv), item.avatar, if (item.gender != 1) R.drawable.icon_women_user_error else R.drawable.icon_man_user_error)
        }
        var desc = ""
        // A city longer than 4 characters is cut to its first 3 plus "...". For example, a
        // 5-character city shows 3 characters and "...", while one of 4 characters is kept whole.
        desc += if (item.curCity.isNullOrEmpty()) "" else (if (item.curCity?.length ?: 0 > 4) "${item.curCity.substring(0, 3)}..." else item.curCity) + " | "
        // Age is always added, unlike the other fields.
        desc += "${item.age}" + "岁 | "
        desc += if (item.height.isNullOrEmpty()) "" else "${item.height}" + " | "
        desc += if (item.weight.isNullOrEmpty()) "" else item.weight
        // Removes a trailing separator. For example, with a city, age 25 and no height or weight,
        // "City | 25岁 | " becomes "City | 25岁".
        holder.setText(R.id.tv_desc, if (desc.endsWith(" | ")) desc.dropLast(3) else desc)
        holder.setText(R.id.tv_time, item.updateTimeStr)
        //加标签
        holder.setGone(R.id.iv_real_person, item.realStatus != 1)
        holder.setGone(R.id.iv_vip, item.isVip != 1)
    }
}
