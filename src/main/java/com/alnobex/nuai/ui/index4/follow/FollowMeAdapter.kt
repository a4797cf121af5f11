/*
 * Binds one follower row from a NearbyApi.Bean.ListDTO: avatar with a gender-based fallback image,
 * nickname, a combined age, city and distance line, job, photo count, status badges and a follow
 * button styled by followStatus. Distance is measured from the coordinates stored in MMKV under
 * "latitude" and "longitude" to the item's own. It falls back to a placeholder text when the item
 * hides its address or has no usable position. The divider is hidden under the last row.
 */
package com.alnobex.nuai.ui.index4.follow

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

class FollowMeAdapter :
    BaseQuickAdapter<NearbyApi.Bean.ListDTO, BaseViewHolder>(R.layout.item_follow_layout) {

    override fun convert(holder: BaseViewHolder, item: NearbyApi.Bean.ListDTO) {
        ImageLoader.loadImageByColorAndError(
            context, holder.getView<ImageView>(R.id.riv), item.avatar.orEmpty(),
            if (item.gender == 1) {
                R.drawable.ic_pd_man
            } else {
                R.drawable.ic_pd_women
            }
        )
        val distanceStr = if (item.isHideaddress == 1) {
            "保密"
        } else {
            // An empty latitude or the literal text "null" counts as no position. A null latitude
            // passes this check and is then replaced by the current latitude below.
            if(item.latitude?.isEmpty() == true || StringUtils.equals(item.latitude, "null") )  {
                "保密"
            } else {
                try {
                    // Missing stored coordinates default to "0.0". Text that does not parse as a
                    // number throws, and the catch then yields an empty distance.
                    val curLatitude = MMKV.defaultMMKV().decodeString("latitude", "0.0")?.toDouble()
                    val curLongitude = MMKV.defaultMMKV().decodeString("longitude", "0.0")?.toDouble()
                    val curLatLng = LatLng(curLatitude!!,  curLongitude!!)

                    // A null item coordinate is replaced by the current one.
                    val distanceValue = LatLng(
                        (item.latitude ?: curLatitude.toString()).toDouble(),
                        (item.longitude ?: curLongitude.toString()).toDouble()
                    )
                    val distance = DistanceUtil.getDistanceString(curLatLng, distanceValue)
                    // The placeholder is shown when the item's latitude text equals the current
                    // latitude, which also covers the null-latitude fallback above.
                    if (StringUtils.equals(distanceValue.latitude.toString(), curLatitude.toString())) {
                        "保密"
                    } else {
                        distance
                    }
                } catch (e: Exception) {
                    ""
                }
            }
        }
        // Joins age, city and distance with " · ". Age 0 and an empty city are skipped, and a city
        // longer than four characters becomes its first three plus "...", e.g. "Shanghai" becomes
        // "Sha...".
        val descStr =
            "${if (item.age == 0) "" else "${item.age} \u00b7 "}${
                if (item.curCity.isNullOrEmpty()) "" else "${
                    item.curCity?.takeIf { it.length > 4 }
                        ?.let { it.substring(0, 3) + "..." } ?: item.curCity
                } \u00b7 "
            }${distanceStr}".run {
                // Drops a trailing separator left by an empty distance, e.g. age 25, no city and
                // an empty distance give "25 · " and then "25".
                if (this.endsWith(" \u00b7 ")) {
                    dropLast(3)
                } else {
                    this
                }
            }

        holder.setText(R.id.tv_nickname, item.nickname.orEmpty())
            .setText(R.id.tv_desc, descStr)
            .setText(R.id.tv_job, item.job.orEmpty())
            .setGone(R.id.iv_vip, item.isVip != 1)
            .setText(R.id.tv_camera, "${item.photoNum}")
        // setVisible keeps the hidden badge's space in the layout, while setGone removes it.
        holder.setVisible(R.id.iv_online_status, item.isOnline == 1)
        holder.setGone(R.id.ll_job, item.job.isNullOrEmpty())

        holder.setVisible(R.id.iv_real_person, item.realStatus == 1)
        // Gender 0 hides the VIP badge even when isVip is 1, and any other gender hides the
        // real-person badge shown just above.
        if(item.gender == 0) {
            holder.setGone(R.id.iv_vip, true)
        }else{
            holder.setGone(R.id.iv_real_person, true)
        }
        // followStatus 1 gets the already-followed label, icon and colours, and every other value
        // gets the follow styling.
        if(item.followStatus ==1){
                holder.setText(R.id.tv_follow,"搭讪")
                holder.setBackgroundResource(R.id.btn_container,R.drawable.accost_another_back)
                holder.setImageResource(R.id.follow_image,R.drawable.ic_across_follow)
                holder.setTextColor(R.id.tv_follow,context.resources.getColor(R.color.color_FD6E1F))
        }else{
            holder.setText(R.id.tv_follow,"关注")
            holder.setImageResource(R.id.follow_image,R.drawable.ic_followed_icon)
            holder.setTextColor(R.id.tv_follow,context.resources.getColor(R.color.color_E05395))
            holder.setBackgroundResource(R.id.btn_container,R.drawable.followed_back)
        }
        // Only the row whose item indexOf finds at the last position loses its divider.
        if (data.indexOf(item) == data.size - 1) {
            holder.setVisible(R.id.line, false)
        } else {
            holder.setVisible(R.id.line, true)
        }
    }

}
