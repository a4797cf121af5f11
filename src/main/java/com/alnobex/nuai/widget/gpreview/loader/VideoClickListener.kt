/*
 * A callback that receives the path of a video to play.
 */
package com.alnobex.nuai.widget.gpreview.loader

interface VideoClickListener {
    fun onPlayerVideo(path: String)
}
