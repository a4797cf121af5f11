/*
 * Binds each blocked user to an item_black_house row, loading the avatar through
 * ImageLoader.loadHead and setting the nickname. The row's remove button is handled by the
 * activity.
 */
package com.alnobex.nuai.ui.index3.blackhouse

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.mylibrary.utils.ImageLoader
import com.klfg.tbao.lyuan.R

class BlackHouseAdapter(data: MutableList<BlackHouseApi.Bean>) :
    BaseQuickAdapter<BlackHouseApi.Bean, BaseViewHolder>(R.layout.item_black_house, data) {

    override fun convert(holder: BaseViewHolder, item: BlackHouseApi.Bean) {
        ImageLoader.loadHead(context, holder.getView<ImageView>(R.id.riv), item.avatar)
        holder.setText(R.id.tv_nickname, item.nickname)
    }
}
