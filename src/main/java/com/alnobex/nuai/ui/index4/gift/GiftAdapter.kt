package com.alnobex.nuai.ui.index4.gift

import android.widget.ImageView
import com.alnobex.mylibrary.utils.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.klfg.tbao.lyuan.R

/** A page of gifts: picture, name and price; the picked one is marked. */
class GiftAdapter(data: MutableList<GiftBean>) : BaseQuickAdapter<GiftBean, BaseViewHolder>(R.layout.item_gift, data) {
    override fun convert(holder: BaseViewHolder, item: GiftBean) {
        ImageLoader.loadImage(context, holder.getView<ImageView>(R.id.iv_gift), item.image)
        holder.setText(R.id.tv_gift_name, item.name).setText(R.id.tv_gift_price, "${item.value}金币")
        holder.itemView.setBackgroundResource(if (item.checked) R.drawable.bg_gift_checked else 0)
    }
}
