/*
 * Binds one sign-in day cell, choosing which parts are visible from substrings of its title and
 * its background scheme from the checked flag.
 */
package com.alnobex.nuai.ui.index4.task

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.nuai.ui.index4.task.dialog.QianDaoConfigApi
import com.klfg.tbao.lyuan.R

class TaskQianDaoAdapter(data: MutableList<QianDaoConfigApi.Bean.ListDTO>) :
    BaseQuickAdapter<QianDaoConfigApi.Bean.ListDTO, BaseViewHolder>(
        R.layout.item_task_qian_dao,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: QianDaoConfigApi.Bean.ListDTO) {
        holder.setText(R.id.tv, item.title)
        // A title containing "1" shows the rounded corner piece. Any other title hides that piece
        // and shows the next-day badge only when the title contains next_day; otherwise the badge
        // is made invisible and keeps its space.
        if (item.title.contains("1")) {
            holder.setGone(R.id.ll_round_corner, false)
        } else {
            holder.setGone(R.id.ll_round_corner, true)
            if (item.title.contains(item.next_day)) {
                holder.setVisible(R.id.cl_next_day, true)
            } else {
                holder.setVisible(R.id.cl_next_day, false)
            }
        }
        // Only an explicit true counts as checked; false and null both get the unchecked
        // backgrounds.
        if (item.checked == true) {
            holder.setBackgroundResource(R.id.ll_round_corner, R.drawable.bg_r99_task_qd_l_y)
            holder.setBackgroundColor(R.id.ll_bg, Color.parseColor("#FFF4E6"))
            holder.setBackgroundColor(R.id.ll_bg_right, Color.parseColor("#FFF4E6"))
            holder.setBackgroundResource(R.id.cl_bg, R.drawable.bg_r99_task_qd_y)
        } else {
            holder.setBackgroundResource(R.id.ll_round_corner, R.drawable.bg_r99_task_qd_l_n)
            holder.setBackgroundColor(R.id.ll_bg, Color.parseColor("#F1EEFF"))
            holder.setBackgroundColor(R.id.ll_bg_right, Color.parseColor("#F1EEFF"))
            holder.setBackgroundResource(R.id.cl_bg, R.drawable.bg_r99_task_qd_n)
        }
        // A title containing "7" removes ll_bg_right from the layout; every other title shows it.
        if (item.title.contains("7")) {
            holder.setGone(R.id.ll_bg_right, true)
        } else {
            holder.setGone(R.id.ll_bg_right, false)
        }
    }

}
