/*
 * Draws a row for the user's own tags: every item gets its label in tv, white text and the same
 * ll_bg drawable, with no selected state.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.biaoqian

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.DictDataApi
import com.klfg.tbao.lyuan.R

//我的标签
class MyTagAdapter protected constructor() :
    BaseQuickAdapter<DictDataApi.Bean, BaseViewHolder>(0, null) {


    override fun convert(holder: BaseViewHolder, item: DictDataApi.Bean) {
        holder.setText(R.id.tv, item.label)
        holder.setTextColor(R.id.tv, Color.WHITE)
        holder.setBackgroundResource(R.id.ll_bg,R.drawable.bg_r99_my_tag4)

    }
}
