/*
 * Relays the photo dialog's choice to PublishActivity: type 1 opens the video gallery, type 2 the
 * image gallery, and any other type is ignored.
 */
package com.alnobex.nuai.ui.index1.publish

import com.alnobex.mylibrary.base.BaseDialogFragment

/**
 * 打开相册result
 */
class OpenPictureResultListener (private val activity: PublishActivity) : BaseDialogFragment.OnRequestSucceedListener {

    override fun result(type: Int, value: Any?) {
        when (type) {
            1 -> activity.openPicture(1)
            2 -> activity.openPicture(0)
        }
    }

}
