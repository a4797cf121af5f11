package com.alnobex.nuai.ui.index4.invite.my

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.klfg.tbao.lyuan.R

/** My invitees: mobile, state and what each earned me. */
class InviteAdapter(data: MutableList<MyInviteListApi.Bean.ListDTO>, var type: Int) :
    BaseQuickAdapter<MyInviteListApi.Bean.ListDTO, BaseViewHolder>(R.layout.item_my_invite, data) {
    override fun convert(holder: BaseViewHolder, item: MyInviteListApi.Bean.ListDTO) {
        holder.setText(R.id.tv_mobile, item.mobile ?: "")
        holder.setText(R.id.tv_status, item.status ?: "")
        holder.setText(R.id.tv_money, item.money.toString())
    }
}
