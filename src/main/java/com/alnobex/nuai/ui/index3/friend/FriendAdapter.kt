/*
 * Binds friend entries from FriendApi into item_friend rows, showing the avatar, nickname, update
 * time and value, with the content line left blank.
 */
package com.alnobex.nuai.ui.index3.friend

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.mylibrary.utils.ImageLoader
import com.alnobex.nuai.ui.index3.friend.FriendApi.Bean
import com.klfg.tbao.lyuan.R

class FriendAdapter(data: MutableList<Bean>) : BaseQuickAdapter<Bean, BaseViewHolder>(
    R.layout
        .item_friend,data){
    override fun convert(holder: BaseViewHolder, item: Bean) {
        // loadHead draws the avatar URL into the riv view using the adapter's context.
        ImageLoader.loadHead(context, holder.getView(R.id.riv),item.avatar)
        holder
            .setText(R.id.tv_nickname,item.nickname)
            .setText(R.id.tv_time, item.updatetime)
            .setText(R.id.tv_content,"")
            .setText(R.id.tv_qin,item.value)
    }
}
