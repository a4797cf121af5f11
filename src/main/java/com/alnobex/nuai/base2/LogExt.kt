package com.alnobex.nuai.base2

import android.util.Log

/** Logs this text as an error line, beside BaseActivity2's logD/logET. */
fun String.printE() {
    Log.e("printE", this)
}
