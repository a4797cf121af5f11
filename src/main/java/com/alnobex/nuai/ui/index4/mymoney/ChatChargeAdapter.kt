/*
 * Binds each recharge option into a grid cell: its value is shown in tv_gold, and its checked flag
 * picks the cell background.
 */
package com.alnobex.nuai.ui.index4.mymoney

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.klfg.tbao.lyuan.R

class ChatChargeAdapter(data: MutableList<MyMoneyListApi.Bean>) :
    BaseQuickAdapter<MyMoneyListApi.Bean, BaseViewHolder>(R.layout.item_charge_chat, data) {

    override fun convert(holder: BaseViewHolder, item: MyMoneyListApi.Bean) {
        holder.setText(R.id.tv_gold, item.value.toString())
        // A null checked value counts as unselected, so only true draws the selected background.
        if (item.checked == true) {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r5_gift_bg_y)
        } else {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r5_gift_bg_n)
        }
    }

}
