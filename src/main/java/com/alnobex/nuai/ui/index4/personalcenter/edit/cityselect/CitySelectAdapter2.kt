/*
 * Draws a city row in the right list of the city picker, using the same layout and colours as the
 * province list. The name goes in tv, and the checked flag switches the background and text
 * colour.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.cityselect

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.nuai.ui.index4.personalcenter.edit.address.AddressBean
import com.klfg.tbao.lyuan.R

//选择城市  右边的适配器
class CitySelectAdapter2(data: MutableList<AddressBean>) :
    BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_city_select, data) {
    override fun convert(holder: BaseViewHolder, item: AddressBean) {
        holder.setText(R.id.tv, item.name)
        // A null flag is drawn the same as an unchecked row.
        if (item.checked == true) {
            holder.setBackgroundColor(R.id.ll_bg, Color.parseColor("#F3F3F3"))
            holder.setTextColor(R.id.tv, Color.parseColor("#E6000000"))
        } else {
            holder.setBackgroundColor(R.id.ll_bg, Color.parseColor("#FFFFFF"))
            holder.setTextColor(R.id.tv, Color.parseColor("#99000000"))
        }
    }
}
