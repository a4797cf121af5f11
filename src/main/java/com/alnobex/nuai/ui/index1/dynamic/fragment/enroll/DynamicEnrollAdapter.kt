/*
 * Fills one enrollment row per entry with the avatar, nickname, time, age, a gender badge and a
 * city and job line. Each badge and icon is picked from gender, realStatus and isVip.
 */
package com.alnobex.nuai.ui.index1.dynamic.fragment.enroll

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.mylibrary.utils.ImageLoader
import com.klfg.tbao.lyuan.R

class DynamicEnrollAdapter : BaseQuickAdapter<EnrollBean.Bean, BaseViewHolder>(R.layout.item_enroll_layout){
    override fun convert(holder: BaseViewHolder, item: EnrollBean.Bean) {
        // A gender of 1 picks the male placeholder, and any other value picks the female one.
        ImageLoader.loadImageByColorAndError(context,holder.getView(R.id.riv),item.avatar,if (item.gender == 1) R.drawable.ic_pd_man else R.drawable.ic_pd_women)
        holder.setText(R.id.tv_nickname,item.nickname)
        holder.setText(R.id.tv_pub_time,item.createTimeStr)
        // An age of 0 shows the fixed label 保密 instead of a number.
        holder.setText(R.id.tv_age, if(item.age == 0) "保密" else item.age.toString())
        // Only gender 0 gets the female icon and background, and every other value gets the male
        // ones.
        holder.setImageResource(R.id.iv_gender,if(item.gender == 0) R.drawable.ic_personal_women else R.drawable.ic_personal_man)
        holder.setBackgroundResource(R.id.ll_gender,if(item.gender == 0) R.drawable.bg_personal_gender_woman else R.drawable.bg_personal_gender_man)
        // The real-person mark appears only when gender is 0 and realStatus is 1.
        holder.getView<View>(R.id.iv_real_person).visibility = if(item.gender == 0 && item.realStatus == 1) View.VISIBLE else View.GONE
        // The VIP mark appears only when gender is 1 and isVip is 1.
        holder.getView<View>(R.id.iv_vip).visibility = if(item.gender == 1 && item.isVip == 1) View.VISIBLE else View.GONE
        // "city · job", with the trailing separator dropped when there is no job
        holder.setText(R.id.tv_content,"${if(item.curCity.isNullOrEmpty()) "" else  "${if((item.curCity?.length?:0) >4)"${item.curCity!!.substring(0,3)}..." else item.curCity} · " }${item.job?:""}".let { if (it.endsWith(" · ")) it.dropLast(3) else it })
    }

}
