/*
 * Banner adapter that shows each image URL in a full-size, center-cropped ImageView with rounded
 * corners. Images load through Glide with one drawable used as both placeholder and error image.
 */
package com.alnobex.mylibrary.demo.banner

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.alnobex.mylibrary.R
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

/**
 * @describe 活动的适配器
 */
class ImageAdapter(imageUrls: List<String>, radius: Float) : BannerAdapter<String, ImageAdapter.ImageHolder>(imageUrls) {


    /**
     * Set from the constructor by the init block at the end of the class, which runs before any
     * holder is created, so the rounding in onCreateHolder uses the passed radius.
     */
    var radius: Float = 0f
    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        val imageView = ImageView(parent!!.context)
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        BannerUtils.setBannerRound(imageView, radius.toFloat())
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: String, position: Int, size: Int) {
        val options = RequestOptions()
        val default = R.drawable.default_image
        // Glide keeps both the source and the transformed image in its disk cache, and the same
        // drawable shows while loading and when loading fails.
        options.placeholder(default).error(default).diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(holder.imageView).load(data).apply(options).into(holder.imageView)
    }

    class ImageHolder(v: View) : RecyclerView.ViewHolder(v) {
        val imageView: ImageView = v as ImageView
    }

    init {
        this.radius = radius
    }
}
