/*
 * Binds each system notice to item_notify, showing its time, title and HTML-rendered content, with
 * null fields shown as empty text.
 */
package com.alnobex.nuai.ui.index3.notify

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.klfg.tbao.lyuan.R

class NotifyAdapter(data: MutableList<SystemNoticeBean.ListBean>) :
    BaseQuickAdapter<SystemNoticeBean.ListBean, BaseViewHolder>(R.layout.item_notify, data) {
    override fun convert(holder: BaseViewHolder, item: SystemNoticeBean.ListBean) {
        // Types 1, 2, 4, 8, 9 and 11 hide the line and ll_enter views; every other type, including
        // the clickable 3, 7, 10 and 12, shows them.
        if (item.type != 1 && item.type != 2 && item.type != 4 && item.type != 8 && item.type != 9 && item.type != 11) {
            holder.setVisible(R.id.line,true)
            holder.setVisible(R.id.ll_enter,true)
        }else {
            holder.setGone(R.id.line,true)
            holder.setGone(R.id.ll_enter,true)
        }
        holder.setText(R.id.tv_time,item.createTimeStr?:"")
            .setText(R.id.tv_title,item.title?:"")
            .setText(R.id.tv_content, Html.fromHtml(item.content?:""))
    }
}
