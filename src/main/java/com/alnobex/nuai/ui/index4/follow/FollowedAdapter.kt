/*
 * Binds one followed-user row: it loads the avatar with a gender-based fallback drawable, builds a
 * description from age, city and distance, and toggles the badges. Distance compares the device
 * coordinates stored in MMKV under "latitude" and "longitude" with the item's coordinates, unless
 * the user hides their address.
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

class FollowedAdapter : BaseQuickAdapter<NearbyApi.Bean.ListDTO, BaseViewHolder>(R.layout.item_follow_layout) {
    override fun convert(holder: BaseViewHolder, item: NearbyApi.Bean.ListDTO) {
        ImageLoader.loadImageByColorAndError(
            context,
            holder.getView<ImageView>(R.id.riv),
            item.avatar ?: "",
            if (item.gender == 1) R.drawable.ic_pd_man else R.drawable.ic_pd_women
        )
        // Stays as the placeholder when the address is hidden, or when the item's latitude is
        // empty or the literal text "null".
        var distance = "保密"
        if (item.isHideaddress != 1) {
            if (item.latitude?.isEmpty() != true && !StringUtils.equals(item.latitude, "null")) {
                try {
                    //我的当前经纬度
                    val lat1 = MMKV.defaultMMKV().decodeString("latitude", "0.0")?.toDouble()
                    val lng1 = MMKV.defaultMMKV().decodeString("longitude", "0.0")?.toDouble()

                    //对方经纬度
                    val lat2 = LatLng((item.latitude ?: lat1.toString()).toDouble(), (item.longitude ?: lng1.toString()).toDouble())

                    val mDistance = LatLng(lat1!!, lng1!!)
                    distance = DistanceUtil.getDistanceString(mDistance, lat2)

                    //如果纬度相同
                    if (StringUtils.equals(lat2.latitude.toString(), lat1.toString())) {
                        distance = "保密"
                    }


                } catch (e: Exception) {
                    // Unparseable coordinates leave the distance blank
                    distance = ""
                }
            }
        }

        if (item.gender == 1) {
            holder.setImageResource(R.id.iv_gender, R.drawable.ic_home_item_man)
        } else {
            holder.setImageResource(R.id.iv_gender, R.drawable.ic_home_item_women)
        }


        var mDesc = ""
        // Each part ends with " · ", and an age of 0 is left out.
        mDesc += "${if (item.age == 0) "" else "${item.age} · "}"

        mDesc += "${
            if (item.curCity.isNullOrEmpty()
            ) "" else "${if (item.curCity?.length!! > 4) item.curCity!!.substring(0, 3) + "..." else item.curCity} · "
        }"
        mDesc += distance
        // Drops the trailing separator when the distance is blank, e.g. "25 · " becomes "25".
        mDesc = if (mDesc.endsWith(" · ")) {
            mDesc.dropLast(3)
        } else mDesc
        holder.setText(R.id.tv_nickname, item.nickname ?: "").setText(R.id.tv_desc, mDesc)
            .setText(R.id.tv_job, item.job ?: "").setGone(R.id.iv_vip, item.isVip != 1)
            .setText(R.id.tv_camera, item.photoNum.toString())
        holder.setVisible(R.id.iv_online_status, item.isOnline == 1)
        holder.setGone(R.id.ll_job, item.job.isNullOrEmpty())
        holder.setVisible(R.id.iv_real_person, item.realStatus == 1)
        // Gender 0 hides the VIP badge and any other gender hides the real-person badge,
        // overriding the earlier settings.
        if (item.gender == 0) {
            holder.setGone(R.id.iv_vip, true)
        } else {
            holder.setGone(R.id.iv_real_person, true)
        }
        // The divider is hidden only when the item's first index in data is the last position.
        holder.setVisible(R.id.line, data.indexOf(item) != data.size - 1)
    }
}
