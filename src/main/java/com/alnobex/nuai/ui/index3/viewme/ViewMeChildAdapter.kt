/*
 * Loads only each visitor's avatar into riv. It passes layout id 0 and null data to
 * BaseQuickAdapter, and its constructor is protected.
 */
package com.alnobex.nuai.ui.index3.viewme

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.mylibrary.utils.ImageLoader
import com.klfg.tbao.lyuan.R

class ViewMeChildAdapter protected constructor() : BaseQuickAdapter<ViewMeApi.Bean.ListDTO, BaseViewHolder>(0, null) {

    override fun convert(holder: BaseViewHolder, item: ViewMeApi.Bean.ListDTO) {
        ImageLoader.loadHead(context, holder.getView<ImageView>(R.id.riv), item.avatar)
    }
}
