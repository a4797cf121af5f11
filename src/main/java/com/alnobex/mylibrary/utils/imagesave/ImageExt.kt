package com.alnobex.mylibrary.utils.imagesave

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

/** Saves pictures to the phone's album. */
object ImageExt {
    /** Writes the bitmap as a JPEG to the album under that name; returns its uri, or null when it can't be saved. */
    fun saveToAlbum(bitmap: Bitmap, context: Context, fileName: String, quality: Int = 100): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        if (context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) } != true) {
            context.contentResolver.delete(uri, null, null)
            return null
        }
        return uri
    }
}
