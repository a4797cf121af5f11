/*
 * Shows theme names in a list and highlights at most one row. selectPosition starts at -1, which
 * matches no row. setSelectPosition stores the chosen index and redraws every row. convert then
 * colours that row color_8972FF and the rest color_999999, and hides the divider on the last row.
 */
package com.alnobex.nuai.ui.index1.publish.active

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.klfg.tbao.lyuan.R

class ActiveThemeAdapter :
    BaseQuickAdapter<ThemeBean, BaseViewHolder>(R.layout.item_theme_layout, null) {

    @JvmField
    var selectPosition = -1

    /**
     * 设置选中position
     * @param selectPosition 对应item
     */
    fun setSelectPosition(selectPosition: Int) {
        this.selectPosition = selectPosition
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, themeBean: ThemeBean) {
        // The row index comes from indexOf, so equal beans all get the first matching index.
        val position = data.indexOf(themeBean)
        holder.setText(R.id.theme_name, themeBean.name)
        // For example, with 4 items only the row at index 3 hides its divider.
        if (position == data.size - 1) {
            holder.setVisible(R.id.line, false)
        } else {
            holder.setVisible(R.id.line, true)
        }
        val textView = holder.getView<AppCompatTextView>(R.id.theme_name)
        if (selectPosition == position) {
            textView.setTextColor(context.resources.getColor(R.color.color_8972FF))
        } else {
            textView.setTextColor(context.resources.getColor(R.color.color_999999))
        }
    }

}
