/*
 * Binds one selectable dictionary option to item_hobby, styling the cell by its checked flag.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.hobby

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.DictDataApi
import com.klfg.tbao.lyuan.R

class EditHobbyAdapter(data: MutableList<DictDataApi.Bean>) :
    BaseQuickAdapter<DictDataApi.Bean, BaseViewHolder>(R.layout.item_hobby, data) {

    override fun convert(holder: BaseViewHolder, item: DictDataApi.Bean) {
        holder.setText(R.id.tv, item.label)

        // Checked items get hoby_unselect_back and color_8972FF text, while false or null gets
        // bg_r5_hobby_n and color_333333; both branches set both properties, so a recycled holder
        // never keeps the previous item's look.
        if (item.checked == true) {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.hoby_unselect_back);
            holder.setTextColor(R.id.tv, ContextCompat.getColor(context, R.color.color_8972FF));
        } else {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r5_hobby_n);
            holder.setTextColor(R.id.tv, ContextCompat.getColor(context, R.color.color_333333));
        }
    }
}
