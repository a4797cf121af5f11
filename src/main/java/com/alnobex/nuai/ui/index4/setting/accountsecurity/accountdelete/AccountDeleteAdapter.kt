/*
 * Binds each deletion reason to a grid cell, showing its title and switching background and text
 * colour on its checked flag. The adapter keeps no selection state of its own. The activity flips
 * Bean.checked and calls notifyDataSetChanged to repaint.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity.accountdelete

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.klfg.tbao.lyuan.R

class AccountDeleteAdapter(data: MutableList<AccountDeleteApi.Bean>) :
    BaseQuickAdapter<AccountDeleteApi.Bean, BaseViewHolder>(
        R.layout.item_account_delete, data
    ) {



    override fun convert(holder: BaseViewHolder, item: AccountDeleteApi.Bean) {
        holder.setText(R.id.tv_title, item.title)

        // Both branches set the background and the colour, because a recycled holder would
        // otherwise keep the previous cell's look.
        if (item.checked == true) { //选中
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r4_delete)
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.white))
        } else { //没选中
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r4_delete_n)
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.color_3D3D3D))
        }
    }

}
