/*
 * Binds one purchase record to an item_vip_history row, filling text through format-string
 * resources. VIP orders show their start and end times, while other goods show the remaining
 * chat-card count. refundStatus decides between showing click_item, which VipHistoryActivity uses
 * to open its refund dialog, and showing a status label with an icon. Because rows are reused,
 * each branch sets the visibility of every view it controls.
 */
package com.alnobex.nuai.ui.index4.vip

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.klfg.tbao.lyuan.R

@SuppressLint("UseCompatLoadingForDrawables")
class VipHistoryAdapter : BaseQuickAdapter<VipHistoryListApi.HistoryInfo, BaseViewHolder>(R.layout.item_vip_history, null){

    override fun convert(holder: BaseViewHolder, item: VipHistoryListApi.HistoryInfo)
    {
        holder.setText(R.id.order_name, item.subject ?: "")
        // payAmount is substituted into the order_amount pattern.
        val price = String.format(context.getString(R.string.order_amount),item.payAmount)
        holder.setText(R.id.order_price,price)
        if(item.goodsType == "vip")
        {
            val startTime = String.format(context.getString(R.string.member_start_time),item.successTime)
            holder.setText(R.id.vip_start_time,startTime)
            val endTime = String.format(context.getString(R.string.member_end_time),item.vipDeadline)
            holder.setText(R.id.vip_end_time,endTime)
            holder.setVisible(R.id.vip_start_time,true)
            holder.setVisible(R.id.vip_end_time,true)
            // VIP rows hide the card count so a reused non-VIP row's count does not remain
            // visible.
            holder.setGone(R.id.card_residue,true)
        }
        else
        {
            holder.setGone(R.id.vip_start_time,true)
            holder.setGone(R.id.vip_end_time,true)
            // A null chatcardNum is shown as 0.
            holder.setText(R.id.card_residue,"剩余可用张数：${item.chatcardNum ?: 0}")
            holder.setVisible(R.id.card_residue,true)
        }
        val payTime = String.format(context.getString(R.string.pay_time),item.successTime)
        holder.setText(R.id.pay_time, payTime)
        val orderSerial = String.format(context.getString(R.string.order_sersol), item.merchantOrderId)
        holder.setText(R.id.order_serial_number,orderSerial)
        val payType = if ("alipay_app" == item.channelCode) R.string.pay_zhifubao else R.string.pay_wechat
        holder.setText(R.id.pay_type,context.getString(payType))
        val refundStatus = holder.getView<TextView>(R.id.refund_status)
        // refuse_reason is reset to gone on every bind and only status 2 shows it again, so a
        // reused row never keeps a stale reason.
        holder.setGone(R.id.refuse_reason,true)
        if(item.refundStatus == 0)//没有进行退款操作
        {
            refundStatus.visibility = View.GONE
            holder.setVisible(R.id.click_item,true)
        }
        else//申请过退款的
        {
            // Any nonzero status removes the entry point to the refund dialog, so a refund cannot
            // be started again from the list.
            holder.setGone(R.id.click_item,true)
            when(item.refundStatus)
            {
                //退款中
                1 ->{
                    refundStatus.visibility = View.VISIBLE
                    val refundingDrawable = context.resources.getDrawable(R.drawable.ic_applying_type)
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first, as in the other branches; without them the icon
                    // would not appear.
                    refundingDrawable.setBounds(0, 0, refundingDrawable.minimumWidth, refundingDrawable.minimumHeight)
                    refundStatus.setCompoundDrawables(refundingDrawable, null, null, null)
                    refundStatus.setTextColor(Color.parseColor("#999999"))
                    refundStatus.text = context.getString(R.string.applying)
                }
                //拒绝退款
                2 ->
                {
                    refundStatus.visibility = View.VISIBLE
                    val refuseDrawable = context.resources.getDrawable(R.drawable.ic_refuse_refund)
                    refuseDrawable.setBounds(0, 0, refuseDrawable.minimumWidth, refuseDrawable.minimumHeight)
                    refundStatus.setCompoundDrawables(refuseDrawable, null, null, null)
                    refundStatus.setTextColor(Color.parseColor("#999999"))
                    refundStatus.text = context.getString(R.string.refuse_refund)
                    // Only refused refunds show a reason line, formatted from refuseReason.
                    holder.setVisible(R.id.refuse_reason,true)
                    val refuseReason = String.format(context.getString(R.string.refuse_reason),item.refuseReason)
                    holder.setText(R.id.refuse_reason,refuseReason)
                }
                //退款成功
                20 ->
                {
                    refundStatus.visibility = View.VISIBLE
                    val refundedDrawable = context.resources.getDrawable(R.drawable.ic_refunded_type)
                    refundedDrawable.setBounds(0, 0, refundedDrawable.minimumWidth, refundedDrawable.minimumHeight)
                    refundStatus.setCompoundDrawables(refundedDrawable, null, null, null)
                    refundStatus.setTextColor(Color.parseColor("#999999"))
                    refundStatus.text = context.getString(R.string.apply_refunded)
                }
                else ->
                {
                    // Unknown statuses hide the label but keep its space (INVISIBLE, not GONE);
                    // the icon and text from a previous bind stay set but unseen.
                    refundStatus.visibility = View.INVISIBLE
                }
            }
        }
    }
}
