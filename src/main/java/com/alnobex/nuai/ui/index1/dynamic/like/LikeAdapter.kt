/*
 * Binds like or gift rows with the avatar, the nickname and a time line. For type 1 the line shows
 * the creation time, and for any other type it shows how many gifts were sent.
 */
package com.alnobex.nuai.ui.index1.dynamic.like

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.mylibrary.utils.ImageLoader
import com.klfg.tbao.lyuan.R

class LikeAdapter(data :MutableList<LikeListApi.Bean> , var type : Int): BaseQuickAdapter<LikeListApi.Bean, BaseViewHolder>(R.layout.item_like,data){
    override fun convert(holder: BaseViewHolder, item: LikeListApi.Bean) {
        // A gender of 0 picks the female placeholder, and any other value picks the male one.
        ImageLoader.loadImageByColorAndError(context,holder.getView(R.id.riv),item.avatar,if (item.gender == 0) R.drawable.ic_pd_women else R.drawable.ic_pd_man)
        // tv_time is set here and then set again by the branch below.
        holder.setText(R.id.tv_nickname,item.nickname).setText(R.id.tv_time,item.createtime)

        if (type == 1){
            holder.setText(R.id.tv_time,item.createtime)
        }else{
            holder.setText(R.id.tv_time,"送出" +item.count+"个礼物")
        }
    }
}
