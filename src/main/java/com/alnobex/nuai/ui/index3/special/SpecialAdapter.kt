/*
 * Binds each entry to item_special, filling the avatar through ImageLoader.loadHead and the
 * nickname and bio as text. Each of four badge icons stays visible only when its status field
 * equals exactly 1. Any other value hides it with setGone, which also covers recycled rows.
 */
package com.alnobex.nuai.ui.index3.special

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.mylibrary.utils.ImageLoader
import com.klfg.tbao.lyuan.R

class SpecialAdapter(data: MutableList<SpecialApi.Bean.ListDTO>): BaseQuickAdapter<SpecialApi.Bean.ListDTO, BaseViewHolder>(R.layout.item_special,data) {
    override fun convert(holder: BaseViewHolder, item: SpecialApi.Bean.ListDTO) {
        ImageLoader.loadHead(context,holder.getView<ImageView>(R.id.riv),item.avatar)
        holder.setText(R.id.tv_nickname,item.nickname)
            .setText(R.id.tv_bio,item.bio)

        holder.setGone(R.id.iv_real_person,item.realStatus != 1)
        holder.setGone(R.id.iv_real_name,item.idcardStatus != 1)
        holder.setGone(R.id.iv_goddess,item.goddessStatus != 1)
        holder.setGone(R.id.iv_vip,item.isVip != 1)
    }
}
