package com.alnobex.mylibrary.widget.sle.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * LinearLayout with the sle_* shape attributes of SleConstraintLayout, which builds the background
 * and holds the sle_interceptType.
 */
class SleLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val sle = SleConstraintLayout(context, attrs)

    init {
        background = sle.background
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = when (sle.interceptType) {
        1 -> true
        2 -> false
        else -> super.onInterceptTouchEvent(ev)
    }
}
