/*
 * Binds each enrollment notice into an item_enroll row, showing the enrolling user's nickname in a
 * highlighted colour followed by fixed text, plus the time.
 */
package com.alnobex.nuai.ui.index3.enroll

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.nuai.ui.index3.notify.EnrollNotice
import com.klfg.tbao.lyuan.R

class EnrollAdapter(data: MutableList<EnrollNotice.ListBean>) :
    BaseQuickAdapter<EnrollNotice.ListBean, BaseViewHolder>(R.layout.item_enroll,data){
    override fun convert(holder: BaseViewHolder, item: EnrollNotice.ListBean) {
        // Html.fromHtml turns the font tag into a coloured span, so only the nickname is tinted
        // and the trailing text keeps the default colour.
        holder.setText(R.id.tv_content,Html.fromHtml("<font color=\"#FF4D7C\">"+item.nickname+"</font>报名了你的动态"))
            .setText(R.id.tv_time,item.createTime)
    }
}
