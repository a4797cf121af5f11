package com.alnobex.nuai.section.chat.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.nuai.ui.common.ChatCardApi
import com.alnobex.nuai.utils.PrecisionUtil
import com.klfg.tbao.lyuan.R

class ChatCardAdapter :
    BaseQuickAdapter<ChatCardApi.ChatCardBean, BaseViewHolder>(R.layout.item_chat_card) {

    /**
     * Setting this redraws every row, so the previously selected card and the new one both
     * restyle.
     */
    @SuppressLint("NotifyDataSetChanged")
    var selectPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: ChatCardApi.ChatCardBean) {
        // indexOf returns the first equal element, so an item equal to an earlier one takes that
        // earlier position.
        val pos = data.indexOf(item)

        holder.setText(R.id.tv, "畅聊卡*" + item.cardNum)
            .setText(R.id.tv_new, PrecisionUtil.subZeroAndDot(item.money))
            .setText(R.id.tv_zeng, item.text);
        holder.setVisible(R.id.hot_label, item.hotFlag == 1)

        // Both branches set every style, so a recycled holder never keeps the other state's
        // background or colors.
        if (pos == selectPosition) {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.chat_card_selected_back)
            holder.setTextColor(R.id.tv, context.resources.getColor(R.color.color_855300))
            holder.setTextColor(R.id.tv_new, context.resources.getColor(R.color.color_855300))
            holder.setTextColor(R.id.tv_money, context.resources.getColor(R.color.color_855300))
            holder.setTextColor(R.id.tv_zeng, context.resources.getColor(R.color.color_DEAE5A))

        } else {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.chat_card_normal_back)
            holder.setTextColor(R.id.tv, context.resources.getColor(R.color.color_333333))
            holder.setTextColor(R.id.tv_new, context.resources.getColor(R.color.color_333333))
            holder.setTextColor(R.id.tv_money, context.resources.getColor(R.color.color_333333))
            holder.setTextColor(R.id.tv_zeng, context.resources.getColor(R.color.color_999999))
        }

        if (data.size > 2) {
            holder.setGone(R.id.left_view, true)
            holder.setGone(R.id.right_view, true)
            if (pos > 0) holder.setGone(R.id.left_view, true)
        } else {
            holder.setGone(R.id.left_view, true)
            holder.setGone(R.id.right_view, true)
        }
    }
}
