/*
 * Draws each picked city as a chip in the horizontal bottom strip. The name goes in tv, and iv1 is
 * shown only when the entry is checked; a null entry shows no name and hides iv1.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.cityselect

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.nuai.ui.index4.personalcenter.edit.address.AddressBean
import com.klfg.tbao.lyuan.R

class CitysAdapter(data: MutableList<AddressBean?>) :
    BaseQuickAdapter<AddressBean?, BaseViewHolder>(R.layout.item_citys, data) {
    override fun convert(holder: BaseViewHolder, bean: AddressBean?) {
        holder.setText(R.id.tv,bean?.name)
        if (bean?.checked == true) {
            holder.setGone(R.id.iv1, false)
        } else {
            holder.setGone(R.id.iv1, true)
        }
    }
}
