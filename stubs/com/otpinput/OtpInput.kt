// Stand-in for the PIN-entry view the teenager-mode screens bind as otpInput (its library is not named
// by the code and not served): a digit field of 4 that reports each change and the finished entry.
package com.otpinput

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class OtpInput(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    private val length = 4
    private var finished: (String) -> Unit = {}
    private var changed: (String, Int) -> Unit = { _, _ -> }

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf(InputFilter.LengthFilter(length))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                changed(s.toString(), s.length)
                if (s.length == length) finished(s.toString())
            }
        })
    }

    fun onInputFinishedListener(listener: (String) -> Unit) {
        finished = listener
    }

    fun inputChangedListener(listener: (String, Int) -> Unit) {
        changed = listener
    }

    fun reset() = setText("")

    fun focusOtpInput() {
        requestFocus()
    }
}
