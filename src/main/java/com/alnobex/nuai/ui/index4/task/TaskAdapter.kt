/*
 * Binds each task row: the reward icon and amount depend on the adapter-wide gender value, and
 * which one button shows (go, claim reward or completed) depends on the item's finish and reward
 * flags.
 */
package com.alnobex.nuai.ui.index4.task

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.klfg.tbao.lyuan.R

class TaskAdapter(data: MutableList<TaskApi.Bean>, var gender: Int) :
    BaseQuickAdapter<TaskApi.Bean, BaseViewHolder>(R.layout.item_task, data) {
    override fun convert(holder: BaseViewHolder, item: TaskApi.Bean) {
        holder.setText(R.id.tv_title, item.name ?: "")
        holder.setText(R.id.tv_gold, "+" + item.exp + "金币")
        // Starts from the go-only state because recycled holders keep an earlier item's buttons.
        // Unfinished items whose finish_number is at or above number keep this state.
        holder.setGone(R.id.btn_go, false)
        holder.setGone(R.id.btn_reward, true)
        holder.setGone(R.id.btn_completed, true)
        // Any gender other than 1 shows exp unchanged with the 元 unit. Gender 1 truncates exp to
        // whole coins: "12.8" gives +12, and a null or unparsable exp gives +0.
        if (gender != 1) {
            holder.setImageResource(R.id.iv, R.mipmap.hong_bao1)
            holder.setText(R.id.tv_gold, "+" + item.exp + "元")
        } else {
            holder.setImageResource(R.id.iv, R.mipmap.my_man_fu1)
            holder.setText(R.id.tv_gold, "+" + (item.exp?.toDoubleOrNull()?.toInt() ?: 0) + "金币")
        }
        if (item.is_finish == 0) {
            // 未完成
            if (item.finish_number == 0) {
                holder.setGone(R.id.btn_go, false)
                holder.setGone(R.id.btn_reward, true)
                holder.setGone(R.id.btn_completed, true)
            } else if (item.finish_number < item.number) {
                holder.setGone(R.id.btn_go, false)
                holder.setGone(R.id.btn_reward, true)
                holder.setGone(R.id.btn_completed, true)
            }
        } else {
            // 已完成
            if (item.is_reward == 0) {
                holder.setGone(R.id.btn_go, true)
                holder.setGone(R.id.btn_reward, false)
                holder.setGone(R.id.btn_completed, true)
            } else {
                holder.setGone(R.id.btn_go, true)
                holder.setGone(R.id.btn_reward, true)
                holder.setGone(R.id.btn_completed, false)
            }
        }
    }

}
