package com.alnobex.nuai.widget.expand

import android.content.Context
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A dynamic's text, folded to [maxFolded] lines with "…全文" at the end (the row's tap opens the whole dynamic). */
class DynamicExpandTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var textWidth = 0
    private var original: CharSequence = ""
    var maxFolded = 4

    fun initWidth(width: Int) {
        textWidth = width
    }

    fun setOriginalText(text: CharSequence) {
        original = text
        show()
    }

    private fun show() {
        if (textWidth <= 0) {
            text = original
            return
        }
        val layout = StaticLayout.Builder.obtain(original, 0, original.length, paint, textWidth).build()
        if (layout.lineCount <= maxFolded) {
            text = original
            return
        }
        val end = layout.getLineEnd(maxFolded - 1)
        text = TextUtils.concat(original.subSequence(0, maxOf(0, end - 3)), "…全文")
    }
}
