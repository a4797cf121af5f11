/*
 * Binds each VipListApi.Bean to an item_vip row. It sets an optional tag label, the name, the
 * original price with a ￥ prefix and strike-through, the current price, and a duration label. A
 * background marks the checked plan.
 */
package com.alnobex.nuai.ui.index4.vip

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.nuai.utils.PrecisionUtil
import com.klfg.tbao.lyuan.R

class VipAdapter(data: MutableList<VipListApi.Bean>) :
    BaseQuickAdapter<VipListApi.Bean, BaseViewHolder>(
        R.layout.item_vip,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: VipListApi.Bean) {
        // Rows are reused, so both branches must set the tag's visibility, or a hidden tag would
        // stay hidden on a row that now needs it.
        if (item.tagName.isNullOrEmpty()){
            holder.setGone(R.id.vip_hot,true)
        } else {
            holder.setText(R.id.vip_hot, item.tagName)
            holder.setVisible(R.id.vip_hot,true)

        }


        holder.setText(R.id.tv, item.name)
        holder.setText(R.id.tv_old, "￥${PrecisionUtil.subZeroAndDot(item.originMoney)}")
            .setText(R.id.tv_new, PrecisionUtil.subZeroAndDot(item.money))

        // A days value of -1 shows "终身". Any other number is shown as that count with "天", for
        // example 30 becomes "30天".
        if (item.days == -1) {
            holder.setText(R.id.tv_zeng, "终身")
        } else {
            holder.setText(R.id.tv_zeng, "${item.days}天")
        }

        val tvMoneyOld = holder.getView<TextView>(R.id.tv_old)///获取旧的金额然后加上样式
        // Assigning flags replaces every existing paint flag, which is why anti-aliasing is
        // switched back on after this line and not before it.
        tvMoneyOld.paint.flags = (Paint.STRIKE_THRU_TEXT_FLAG)
        tvMoneyOld.paint.isAntiAlias = true//抗锯齿


        // Comparing with true lets a null isChecked fall to the normal background.
        if (item.isChecked == true) {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.vip_selected_back)
        } else {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.vip_normal_back)
        }

    }

}
