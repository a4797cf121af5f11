/*
 * Binds each blocked-user row by loading the avatar into riv through ImageLoader.loadHead and
 * writing the nickname into tv_nickname. Item taps and the remove button are handled by
 * BlackListActivity, not here.
 */
package com.alnobex.nuai.ui.index4.setting.blacklist

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.mylibrary.utils.ImageLoader
import com.klfg.tbao.lyuan.R

class BlackListAdapter(data: MutableList<BlackListApi.Bean.ListDTO>) :
    BaseQuickAdapter<BlackListApi.Bean.ListDTO, BaseViewHolder>(R.layout.item_black_list, data) {
    override fun convert(holder: BaseViewHolder, item: BlackListApi.Bean.ListDTO) {
        ImageLoader.loadHead(context, holder.getView<ImageView>(R.id.riv), item.avatar)
        val nickname = item.nickname
        // A null or empty nickname is shown as "无名".
        holder.setText(R.id.tv_nickname, if (nickname.isNullOrEmpty()) "无名" else nickname)
    }
}
