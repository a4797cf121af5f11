package com.alnobex.nuai.ui.index4

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.klfg.tbao.lyuan.R

/** The perk grid: each entry's icon over its title. */
class MineAdapter(data: MutableList<MineBean>) : BaseQuickAdapter<MineBean, BaseViewHolder>(R.layout.item_mine, data) {
    override fun convert(holder: BaseViewHolder, item: MineBean) {
        holder.setImageResource(R.id.iv_icon, item.icon).setText(R.id.tv_title, item.title)
    }
}
