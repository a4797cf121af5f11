/*
 * Binds each help entry's title and content to a row. The content is shown only when the entry's
 * checked flag is true, and the arrow image reflects that state, while HelpActivity flips the flag
 * and rebinds.
 */
package com.alnobex.nuai.ui.index4.setting.help

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.klfg.tbao.lyuan.R

class HelpAdapter(data: MutableList<HelpApi.Bean>) :
    BaseQuickAdapter<HelpApi.Bean, BaseViewHolder>(R.layout.item_help, data) {

    override fun convert(holder: BaseViewHolder, item: HelpApi.Bean) {

        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_content, item.content)

        // Both branches set the arrow and the visibility because recycled rows keep their previous
        // state. A null flag is treated as collapsed.
        if (item.checked == true) {
            holder.setImageResource(R.id.iv_arrow, R.mipmap.ic_arrow_up)
            holder.setGone(R.id.tv_content, false)
        } else {
            holder.setImageResource(R.id.iv_arrow, R.mipmap.ic_arrow_right)
            holder.setGone(R.id.tv_content, true)
        }
    }
}
