/*
 * Shows already chosen hobby strings in item_hobby_my, styling every item alike with the
 * bg_r5_hobby_y background and white text, since the items carry no checked state.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.hobby

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.klfg.tbao.lyuan.R

class MyHobbyAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hobby_my, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv, item)

        holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r5_hobby_y)
        holder.setTextColor(R.id.tv, ContextCompat.getColor(context, R.color.white))
    }
}
