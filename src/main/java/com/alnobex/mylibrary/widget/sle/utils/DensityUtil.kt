package com.alnobex.mylibrary.widget.sle.utils

import android.content.res.Resources

object DensityUtil {
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
