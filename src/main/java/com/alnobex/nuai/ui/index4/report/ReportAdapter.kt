/*
 * Binds report types to rows: each row shows the type label and a selected or unselected icon
 * taken from the item's checked flag, which ReportActivity toggles.
 */
package com.alnobex.nuai.ui.index4.report

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.DictDataApi
import com.klfg.tbao.lyuan.R

class ReportAdapter(data: MutableList<DictDataApi.Bean>) :
    BaseQuickAdapter<DictDataApi.Bean, BaseViewHolder>(R.layout.item_report, data) {
    override fun convert(holder: BaseViewHolder, item: DictDataApi.Bean) {

        holder.setText(R.id.tv, item.label)
        // A null checked flag shows as unselected.
        if (item.checked == true) {
            holder.setImageResource(R.id.iv_check, R.drawable.ic_item_selected)
        } else {
            holder.setImageResource(R.id.iv_check, R.drawable.ic_item_unselect)
        }

    }
}
