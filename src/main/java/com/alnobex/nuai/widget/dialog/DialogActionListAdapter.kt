/*
 * Shows each string as a row title and hides the divider line under the last row.
 */
package com.alnobex.nuai.widget.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.klfg.tbao.lyuan.R

class DialogActionListAdapter(
    data: MutableList<String>
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_more_action_list, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_title, item)
        // indexOf returns the first equal string, so a last row repeating an earlier title keeps
        // its divider.
        holder.setGone(R.id.line_view, data.indexOf(item) == (data.size - 1))
    }


}
