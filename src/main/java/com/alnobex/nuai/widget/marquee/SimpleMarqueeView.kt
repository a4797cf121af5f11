package com.alnobex.nuai.widget.marquee

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/** Flips through the lines its factory makes, one after another (startFlipping/stopFlipping). */
class SimpleMarqueeView<E : CharSequence>(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {
    private var factory: SimpleMF<E>? = null

    init {
        flipInterval = 3000
    }

    fun setMarqueeFactory(factory: SimpleMF<E>) {
        this.factory = factory
        refresh()
    }

    private fun refresh() {
        removeAllViews()
        factory?.views { refresh() }?.forEach { addView(it) }
    }
}
