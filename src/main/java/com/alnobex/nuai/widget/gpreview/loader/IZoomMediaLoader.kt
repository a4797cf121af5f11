/*
 * Abstracts image loading. Callers ask for a still image or a GIF in an ImageView tied to a
 * Fragment and get the outcome through MySimpleTarget, with memory and lifecycle hooks as well.
 */
package com.alnobex.nuai.widget.gpreview.loader

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment

interface IZoomMediaLoader {

    // load ImageView
    fun displayImage(
        fragment: Fragment,
        path: String,
        imageView: ImageView?,
        simpleTarget: MySimpleTarget,
        error: Int
    )

    // load ImageView
    fun displayGifImage(
        fragment: Fragment,
        path: String,
        imageView: ImageView?,
        simpleTarget: MySimpleTarget
    )

    fun clearMemory(c: Context)

    fun onStop(fragment: Fragment)

}
