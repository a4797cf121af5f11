package com.alnobex.nuai.ui.index4.myalbum

import android.widget.ImageView
import com.alnobex.mylibrary.utils.ImageLoader
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.index4.myalbum.api.MyMultiAlbumBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.klfg.tbao.lyuan.R

/**
 * Album photos with their marks (members-only, burn after reading, burnt). Another member's locked
 * photos (members-only for a man who is not VIP, burn after reading) show blurred; isMine also
 * shows them plain, and showAudit adds the review state.
 */
class MyAlbumImageAdapter(layoutResId: Int, private val isMine: Boolean, private val showAudit: Boolean,
                          data: MutableList<MyMultiAlbumBean>) : BaseQuickAdapter<MyMultiAlbumBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: MyMultiAlbumBean) {
        val photo = item.albumBean ?: return
        val app = MyApplication.getInstance()
        val locked = !isMine && (photo.status != 0 || photo.type == 1 && app.isMan() && app.user_2.isVip != 1)
        val image = holder.getView<ImageView>(R.id.iv_photo)
        if (locked) ImageLoader.loadImageBlur(context, image, photo.photo, 25) else ImageLoader.loadImage(context, image, photo.photo)
        val marks = listOfNotNull(
            "仅会员可看".takeIf { photo.type == 1 },
            when (photo.status) { 1 -> "阅后即焚"; 2 -> "已焚毁"; else -> null },
            when (photo.auditStatus) { 0 -> "审核中"; 2 -> "未通过"; else -> null }.takeIf { showAudit })
        holder.setText(R.id.tv_mark, marks.joinToString(" "))
    }
}
