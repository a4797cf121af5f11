package com.alnobex.mylibrary.widget.sle.widget.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alnobex.mylibrary.widget.sle.widget.layout.SleConstraintLayout

/**
 * Text button with the sle_* shape attributes of SleConstraintLayout, which builds the background.
 */
class SleTextButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        background = SleConstraintLayout(context, attrs).background
    }
}
