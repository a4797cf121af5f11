/*
 * Binds only a dictionary option's label into tv, with a null item giving null text; it takes no
 * data list and passes 0 as its layout resource.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.hobby

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.DictDataApi
import com.klfg.tbao.lyuan.R

class MyHobbyAdapter2 protected constructor() : BaseQuickAdapter<DictDataApi.Bean?, BaseViewHolder>(
    0
) {

    override fun convert(holder: BaseViewHolder, item: DictDataApi.Bean?) {
        holder.setText(R.id.tv, item?.label)
    }
}
