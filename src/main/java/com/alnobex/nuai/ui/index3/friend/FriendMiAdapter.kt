/*
 * Binds friend entries into item_friends rows, showing the avatar, nickname and value. The
 * real-person badge appears only when real_status is 1, and every row gets the same fixed button
 * state.
 */
package com.alnobex.nuai.ui.index3.friend

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.mylibrary.utils.ImageLoader
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton
import com.alnobex.nuai.ui.index3.friend.FriendApi.Bean
import com.klfg.tbao.lyuan.R

class FriendMiAdapter(data: MutableList<Bean>) : BaseQuickAdapter<Bean, BaseViewHolder>(
    R.layout.item_friends,data){
    override fun convert(holder: BaseViewHolder, item: Bean) {
        ImageLoader.loadHead(context, holder.getView(R.id.riv),item.avatar)
        holder.setText(R.id.tv_nickname,item.nickname)
            .setText(R.id.tv_qin,item.value)
        // setGone hides ll_real_person for any real_status other than 1.
        holder.setGone(R.id.ll_real_person,item.real_status!=1)

        val ll = holder.getView<LinearLayout>(R.id.ll_mi_you)
        val add = holder.getView<SleTextButton>(R.id.btn_guan_zhu)
        val cancel = holder.getView<SleTextButton>(R.id.btn_cancel)

        // Each bind shows ll_mi_you and hides both the follow and cancel buttons whatever the item
        // holds, so recycled rows never carry over an earlier button state.
        ll.visibility = View.VISIBLE
        add.visibility = View.GONE
        cancel.visibility = View.GONE
    }
}
