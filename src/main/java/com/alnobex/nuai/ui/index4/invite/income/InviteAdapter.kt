package com.alnobex.nuai.ui.index4.invite.income

import com.alnobex.nuai.ui.index4.invite.InviteRankApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.klfg.tbao.lyuan.R

/** The reward ranking: place, member, invitees and reward; diy rows are empty places. */
class InviteAdapter(data: MutableList<InviteRankApi.Bean>, var type: Int) :
    BaseQuickAdapter<InviteRankApi.Bean, BaseViewHolder>(R.layout.item_invite, data) {
    override fun convert(holder: BaseViewHolder, item: InviteRankApi.Bean) {
        holder.setText(R.id.tv_rank, (item.index + 1).toString())
        holder.setText(R.id.tv_mobile, if (item.diy == 1) "虚位以待" else item.mobile ?: "")
        holder.setText(R.id.tv_num, if (item.diy == 1) "" else "邀请${item.num}人")
        holder.setText(R.id.tv_amount, if (item.diy == 1) "" else "${item.amount}元")
    }
}
