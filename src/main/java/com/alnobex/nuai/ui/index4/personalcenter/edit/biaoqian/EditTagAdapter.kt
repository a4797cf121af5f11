/*
 * Binds each DictDataApi.Bean to a tag row on the tag editing screen: the label goes into tv, and
 * the checked flag picks one of two looks for ll_bg and tv, so toggling checked and refreshing
 * redraws the selection.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.biaoqian

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.DictDataApi
import com.klfg.tbao.lyuan.R

//编辑标签
class EditTagAdapter protected constructor() :
    BaseQuickAdapter<DictDataApi.Bean, BaseViewHolder>(0, null) {


    override fun convert(holder: BaseViewHolder, item: DictDataApi.Bean) {
        holder.setText(R.id.tv, item.label)
        // Only an explicit true counts as selected; a null checked flag gets the unselected style.
        if (item.checked==true) {
            holder.setBackgroundResource(R.id.ll_bg,R.drawable.bg_r99_biao_qian_y)
            holder.setTextColor(R.id.tv,ContextCompat.getColor(context, R.color.white))
        } else {
            holder.setBackgroundResource(R.id.ll_bg,R.drawable.bg_r99_biao_qian_n)
            holder.setTextColor(R.id.tv,ContextCompat.getColor(context, R.color.color_text3))
        }
    }
}
