/*
 * Binds each nearby-user record to one search result row, building a description from age, a
 * shortened city and the distance from the location stored in MMKV to the record's coordinates,
 * then setting text, icons and badge visibility.
 */
package com.alnobex.nuai.ui.index0.search

import android.widget.ImageView
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.mylibrary.utils.ImageLoader
import com.alnobex.nuai.ui.index0.nearby.NearbyApi
import com.alnobex.nuai.utils.baidu.DistanceUtil
import com.klfg.tbao.lyuan.R
import com.tencent.mmkv.MMKV

class SearchUserAdapter  : BaseQuickAdapter<NearbyApi.Bean.ListDTO, BaseViewHolder>(R.layout.item_search_user,null) {
    override fun convert(holder: BaseViewHolder, item: NearbyApi.Bean.ListDTO) {
        ImageLoader.loadImageByColorAndError(context,holder.getView<ImageView>(R.id.riv), item.avatar ?: "",R.drawable.icon_man_user_error)
        holder.setImageResource(R.id.iv_gender,if(item.gender == 1)R.drawable.ic_search_sex_man else R.drawable.ic_search_sex_women)
        // Stays the placeholder when the record hides its address, or its latitude is empty or the
        // literal text null.
        var dx = "保密"
        if(item.isHideaddress !=1
                &&(!item.latitude.isNullOrEmpty())
                &&(item.latitude != "null")){
            var km = ""
            try {
                val lat = MMKV.defaultMMKV().decodeString("latitude","0.0")?.toDouble()
                val lon = MMKV.defaultMMKV().decodeString("longitude","0.0")?.toDouble()
                val start = LatLng(lat!!, lon!!)
                // A missing item longitude falls back to the stored one; any parse failure here
                // jumps to the catch, leaving km empty, so dx becomes an empty string rather than
                // the placeholder.
                val end = LatLng((item.latitude ?: lat.toString()).toDouble(), (item.longitude ?: lon.toString()).toDouble())
                 km = DistanceUtil.getDistanceString(start,end)
                // When the two latitudes match, for example both 31.2, the placeholder replaces
                // the distance.
                if(StringUtils.equals(end.latitude.toString(),lat.toString())){
                    km = "保密"
                }
            } catch (e: Exception) {
                // distance stays empty when the stored or item location can't be parsed
            }
            dx = km
        }
        val builder = StringBuilder()
        builder.append(if (item.age != 0) "${item.age} · " else "")
        builder.append("${if(item.curCity.isNullOrEmpty()){
            ""
        }else{
            "${if((item.curCity?.length?:0) >4) item.curCity?.substring(0,3)+"..." else item.curCity} · "
        }}")
        builder.append(dx)
        // Drops the trailing separator when dx is empty, e.g. age 25 with no city gives 25 · which
        // becomes 25.
        val tv_desc = if (builder.toString().endsWith(" · ")) {
            builder.toString().dropLast(3)
        } else {
            builder.toString()
        }
        // 设置 ViewHolder 的其他数据
        holder.setText(R.id.tv_nickname, item.nickname ?: "")
            .setText(R.id.tv_desc, tv_desc)
            .setText(R.id.tv_job, item.job ?: "")
            .setGone(R.id.iv_vip, item.isVip != 1)
            .setText(R.id.tv_camera, item.photoNum.toString())
        holder.setVisible(R.id.iv_online_status,item.isOnline == 1)
        holder.setGone(R.id.ll_job,item.job.isNullOrEmpty())
        holder.setVisible(R.id.iv_real_person,item.realStatus == 1)
        // Runs after the earlier visibility calls so it overrides them: gender 0 always hides the
        // VIP badge, and any other gender always hides the real-person badge.
        if(item.gender == 0){
            holder.setGone(R.id.iv_vip,true)
        }else{
            holder.setGone(R.id.iv_real_person,true)
        }
    }
}
