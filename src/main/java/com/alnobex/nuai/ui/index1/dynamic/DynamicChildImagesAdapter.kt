/*
 * Fills each cell of a post's multi-image grid, used by DynamicAdapter, by loading one URL string
 * into the cell's ImageView with a default placeholder.
 */
package com.alnobex.nuai.ui.index1.dynamic

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.mylibrary.utils.ImageLoader
import com.klfg.tbao.lyuan.R

class DynamicChildImagesAdapter(data:MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_dynamic_images,
    data
){
    override fun convert(holder: BaseViewHolder, item: String) {
        // Non-recyclable holders keep each loaded image bound to its own cell.
        holder.setIsRecyclable(false)
        ImageLoader.loadImageDynamic(context, holder.getView<ImageView>(R.id.iv), item, R.drawable.icon_dynamic_df)
    }
}
