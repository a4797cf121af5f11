/*
 * Binds each WithdrawalListApi.Bean to an item_withdrawal row, showing its value through
 * PrecisionUtil.subZeroAndDot and styling selected rows.
 */
package com.alnobex.nuai.ui.index4.withdrawal

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.nuai.utils.PrecisionUtil
import com.klfg.tbao.lyuan.R

class WithdrawalAdapter protected constructor() :
    BaseQuickAdapter<WithdrawalListApi.Bean, BaseViewHolder>(R.layout.item_withdrawal, null) {
    override fun convert(holder: BaseViewHolder, item: WithdrawalListApi.Bean) {
        holder.setText(R.id.tv, PrecisionUtil.subZeroAndDot(item.value))
        // Only checked == true selects the row; false or null both give the unselected background
        // and hide the tick.
        if (true == item.checked) {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r10_withdrawal_y)
            holder.setVisible(R.id.iv_check, true)
        } else {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r10_withdrawal_n)
            holder.setVisible(R.id.iv_check, false)
        }
    }
}
