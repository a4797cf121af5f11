package com.alnobex.nuai.ui.index4.mydynamic

import com.alnobex.nuai.ui.index1.api.DynamicListBean
import com.alnobex.nuai.ui.index1.dynamic.DynamicAdapter
import com.klfg.tbao.lyuan.R

/** My dynamics: the feed's row, with the more-actions button shown (delete). */
class MyDynamicAdapter(data: MutableList<DynamicListBean.ListDTO>) : DynamicAdapter(data) {
    override fun convert(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, item: DynamicListBean.ListDTO) {
        super.convert(holder, item)
        holder.setGone(R.id.iv_more_actions, false)
    }
}
