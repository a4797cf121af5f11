/*
 * Binds each CalledApi.Bean to one item_called row: the avatar goes into the riv image through
 * ImageLoader.loadHead, and nickname, createtime and desc go into three text views, with any null
 * field shown as an empty string.
 */
package com.alnobex.nuai.ui.index3.called

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.mylibrary.utils.ImageLoader
import com.klfg.tbao.lyuan.R

class CalledAdapter(data: MutableList<CalledApi.Bean>) :
    BaseQuickAdapter<CalledApi.Bean, BaseViewHolder>(
        R.layout.item_called, data
    ) {
    override fun convert(holder: BaseViewHolder, item: CalledApi.Bean) {
        ImageLoader.loadHead(context, holder.getView<ImageView>(R.id.riv), item.avatar ?: "")
        holder.setText(R.id.tv_nickname, item.nickname ?: "")
            .setText(R.id.tv_time, item.createtime ?: "")
            .setText(R.id.tv_call_time, item.desc ?: "")
    }
}
