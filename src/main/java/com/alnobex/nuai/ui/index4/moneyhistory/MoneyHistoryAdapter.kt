/*
 * Binds each history entry to a row showing its time, a label mapped from moneyType and a signed
 * amount. The amount's colour follows its sign.
 */
package com.alnobex.nuai.ui.index4.moneyhistory

import android.graphics.Color
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.klfg.tbao.lyuan.R

class MoneyHistoryAdapter(data: MutableList<MoneyHistoryApi.Bean.ListDTO>) :
    BaseQuickAdapter<MoneyHistoryApi.Bean.ListDTO, BaseViewHolder>(
        R.layout.item_money_history,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: MoneyHistoryApi.Bean.ListDTO) {
        holder.setText(R.id.tv_time, item.createTime)
        var addStr = item.changeValue ?: ""
        // Any value without a minus counts as a gain and gets a leading plus. For example "5.00"
        // becomes "+5.00" and a null changeValue becomes just "+", while "-3" stays as is.
        addStr = if (!addStr.contains("-")) {
            "+" + (item.changeValue ?: "")
        } else {
            addStr
        }

        // The unit suffix depends only on moneyType, not on the amount.
        addStr = addStr + if (StringUtils.equals(item.moneyType, "")) {
            "元"
        } else {
            "金币"
        }

        // Unknown or null types leave the title blank.
        val type = when (item.moneyType) {
            "recharge" -> "充值"
            "shopping" -> "购买商品"
            "invitation" -> "邀请收益"
            "audit_back" -> "提现审核退回"
            "crash_out" -> "提现"
            else -> ""
        }

        holder.setText(R.id.tv_title, type)
            .setText(R.id.tv_money, addStr)
        // Relies on the plus added above: gains show in purple, and values containing a minus show
        // in red.
        if (addStr.contains("+")) {
            holder.setTextColor(R.id.tv_money, Color.parseColor("#7054FF"))
        } else {
            holder.setTextColor(R.id.tv_money, Color.parseColor("#FF1919"))
        }
    }
}
