package com.alnobex.nuai.ui.index4.myalbum

import com.blankj.utilcode.util.FileUtils
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.ui.index1.publish.PublishApi
import com.alnobex.nuai.ui.index4.myalbum.api.MyAlbumCreateApi
import com.alnobex.nuai.ui.index4.myalbum.api.MyAlbumDeleteApi
import com.alnobex.nuai.ui.index4.myalbum.api.MyAlbumUpdateApi
import com.alnobex.nuai.ui.index4.personalcenter.api.UploadApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.Call

class MyAlbumViewModel : BaseViewModel() {

    /** The photos of the latest upload batch. */
    val fileList = mutableListOf<PublishApi.FileListDTO>()

    private var allFiles: List<LocalMedia>? = null

    // Uploads the files one after another, each added to the album; the listener gets code 10 after the last one
    private fun fileUpload(localMedia: LocalMedia?, num: Int) {
        val file = FileUtils.getFileByPath(localMedia?.compressPath ?: localMedia?.realPath ?: "")
        WaitDialog.show("正在上传")
        EasyHttp.post(this)
            .api(UploadApi().setFile(file).setPath("album/${localMedia?.fileName}"))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(data: HttpBaseData<String>) {
                    val url = data.data ?: ""
                    EasyHttp.post(this@MyAlbumViewModel).api(MyAlbumCreateApi().setPhoto(url))
                        .request(object : HttpCallback<HttpBaseData<Long>>(this@MyAlbumViewModel) {
                            override fun onSucceed(result: HttpBaseData<Long>) {
                                fileList.add(PublishApi.FileListDTO().apply { type = 1; this.url = url })
                                if (num < (allFiles?.size ?: 0) - 1) {
                                    fileUpload(allFiles?.get(num + 1), num + 1)
                                } else {
                                    mOnRequestSucceedListener.result(10, fileList)
                                }
                            }

                            override fun onEnd(call: Call?) {
                                super.onEnd(call)
                                WaitDialog.dismiss()
                            }
                        })
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    WaitDialog.dismiss()
                }
            })
    }

    fun fileUploads(context: BaseActivity2, files: List<LocalMedia>) {
        allFiles = files
        fileList.clear()
        if (files.isNotEmpty()) fileUpload(files[0], 0)
    }

    /** status 1 burn after reading, type 1 members only; the list reloads (code 1) after. */
    fun updateAlbumPhoto(id: String, photo: String, status: String, type: String) {
        EasyHttp.post(this)
            .api(MyAlbumUpdateApi().setId(id).setPhoto(photo).setStatus(status).setType(type))
            .request(object : HttpCallback<HttpBaseData<Boolean>>(this) {
                override fun onSucceed(result: HttpBaseData<Boolean>) {
                    mOnRequestSucceedListener.result(1, result.data)
                }
            })
    }

    fun deleteAlbumPhoto(id: String) {
        EasyHttp.post(this)
            .api(MyAlbumDeleteApi().setId(id))
            .request(object : HttpCallback<HttpBaseData<Boolean>>(this) {
                override fun onSucceed(result: HttpBaseData<Boolean>) {
                    mOnRequestSucceedListener.result(1, result.data)
                }
            })
    }
}
