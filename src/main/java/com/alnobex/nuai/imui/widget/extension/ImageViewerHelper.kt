package com.alnobex.nuai.imui.widget.extension

import android.content.Context
import com.alnobex.mylibrary.widget.pictureselector.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

/** Shows pictures (their addresses) full screen from a position, in PictureSelector's preview. */
object ImageViewerHelper {
    fun showImages(context: Context, images: List<Any>?, position: Int, showDelete: Boolean) {
        val medias = ArrayList(images.orEmpty().map { LocalMedia.generateHttpAsLocalMedia(it.toString()) })
        if (medias.isEmpty()) return
        PictureSelector.create(context).openPreview().setImageEngine(GlideEngine.createGlideEngine())
            .startActivityPreview(position.coerceIn(0, medias.size - 1), showDelete, medias)
    }
}
