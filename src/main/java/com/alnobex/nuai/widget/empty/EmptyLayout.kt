package com.alnobex.nuai.widget.empty

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.klfg.tbao.lyuan.R

/** The empty view of a list, with its text. */
object EmptyLayout {
    @JvmStatic
    fun get(context: Context, text: String): View = LayoutInflater.from(context).inflate(R.layout.layout_empty, null).apply {
        findViewById<TextView>(R.id.tv_empty).text = text
    }
}
