package com.alnobex.nuai.ui.index0.nearby

import android.widget.ImageView
import com.alnobex.mylibrary.utils.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.klfg.tbao.lyuan.R

/** The home lists: a card per member (women in a grid, gender 0; men in rows). */
class NearbyAdapter(data: MutableList<NearbyApi.Bean.ListDTO>, gender: Int) :
    BaseQuickAdapter<NearbyApi.Bean.ListDTO, BaseViewHolder>(if (gender == 0) R.layout.item_nearby_women else R.layout.item_nearby_man, data) {

    override fun convert(holder: BaseViewHolder, item: NearbyApi.Bean.ListDTO) {
        ImageLoader.loadImageByColorAndError(context, holder.getView<ImageView>(R.id.riv), item.avatar ?: "", R.drawable.icon_man_user_error)
        holder.setText(R.id.tv_nickname, item.nickname ?: "")
            .setText(R.id.tv_desc, listOfNotNull(item.age.takeIf { it != 0 }, item.curCity, item.distance).joinToString(" · "))
    }
}
