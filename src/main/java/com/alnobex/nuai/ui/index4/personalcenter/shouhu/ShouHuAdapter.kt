/*
 * Binds each guardian entry to an item_shou_hu row: the avatar goes through ImageLoader, and the
 * nickname and createtime are shown as text.
 */
package com.alnobex.nuai.ui.index4.personalcenter.shouhu

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.mylibrary.utils.ImageLoader
import com.klfg.tbao.lyuan.R

class ShouHuAdapter(data: MutableList<ShouHuApi.Bean>) : BaseQuickAdapter<ShouHuApi.Bean, BaseViewHolder>(R.layout.item_shou_hu, data) {


    override fun convert(holder: BaseViewHolder, item: ShouHuApi.Bean) {

        val riv = holder.getView<ImageView>(R.id.riv)

        ImageLoader.loadHead(context, riv, item.avatar)
        holder.setText(R.id.tv_nickname, item.nickname)
            .setText(R.id.tv_shou_hu_day, "${item.createtime}")

        // The real-person badge is hidden for any real_status other than 1, including 0.
        holder.setGone(R.id.ll_real_person, item.real_status != 1)

    }

}
