package com.alnobex.nuai.widget

import android.text.InputFilter
import android.text.Spanned

/** An amount of money: digits with at most two decimals. */
class EditInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
        return if (text.isEmpty() || Regex("\\d+(\\.\\d{0,2})?").matches(text)) null else ""
    }
}
