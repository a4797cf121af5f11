/*
 * Binds each dictionary bean to a tag item and colors it with one background and text color pair
 * from a fixed palette of five. The pair is picked at random on every bind, so a rebound or
 * recycled item can change color.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.hobby

import android.graphics.Color
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.DictDataApi
import com.klfg.tbao.lyuan.R

import kotlin.random.Random

class MyTagAdapter(data: MutableList<DictDataApi.Bean>) :
    BaseQuickAdapter<DictDataApi.Bean, BaseViewHolder>(R.layout.item_tag_my2, data) {
    private val colors: MutableList<TagColor> = mutableListOf()

    init {
        colors.add(TagColor("#FEF3E5", "#ED8500"))
        colors.add(TagColor("#ECF3E1", "#90CD2F"))
        colors.add(TagColor("#FEF3F1", "#EB654C"))
        colors.add(TagColor("#ECF2FF", "#6A8DDB"))
        colors.add(TagColor("#F2EEFF", "#8660FF"))
    }

    override fun convert(holder: BaseViewHolder, bean: DictDataApi.Bean) {
        // The range 0..4 covers exactly the five pairs added in init. Adding a pair there without
        // widening this range leaves it unused, and removing one makes index 4 throw.
        val c = colors[(0..4).random(Random)]
        holder.getView<LinearLayout>(R.id.ll_bg).setBackgroundColor(Color.parseColor(c.bgColor))
        holder.setText(R.id.tv, bean?.label)
        holder.setTextColor(R.id.tv, Color.parseColor(c.textColor))
    }
    /**
     * Both strings go through Color.parseColor during convert, so a malformed value throws when
     * that item is bound.
     */
    data class TagColor(val bgColor: String, val textColor: String)

    data class TagColor2(val bgRes: Int, val textColor: String)



}
