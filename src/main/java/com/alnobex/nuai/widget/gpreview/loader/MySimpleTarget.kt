/*
 * A callback that reports whether an image load succeeded or failed.
 */
package com.alnobex.nuai.widget.gpreview.loader

import android.graphics.drawable.Drawable

interface MySimpleTarget {
    fun onResourceReady()
    fun onLoadFailed(errorDrawable: Drawable)
}
