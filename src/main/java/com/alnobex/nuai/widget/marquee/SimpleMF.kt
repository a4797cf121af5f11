package com.alnobex.nuai.widget.marquee

import android.content.Context
import android.view.Gravity
import android.widget.TextView

/** Makes one line of text per item for a SimpleMarqueeView. */
class SimpleMF<E : CharSequence>(private val context: Context) {
    var data: List<E> = emptyList()
        private set
    private var onChanged: (() -> Unit)? = null

    fun setData(list: List<E>) {
        data = list
        onChanged?.invoke()
    }

    internal fun views(changed: () -> Unit): List<TextView> {
        onChanged = changed
        return data.map { item ->
            TextView(context).apply {
                text = item
                maxLines = 1
                gravity = Gravity.CENTER_VERTICAL
            }
        }
    }
}
