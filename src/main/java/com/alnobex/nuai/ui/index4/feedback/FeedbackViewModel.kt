/*
 * Uploads the picked media one file at a time, in list order, and collects each returned URL.
 * fileUploads resets the state and starts at index 0. Each success adds a FileListDTO (type 1 for
 * images, 2 otherwise) and starts the next file. After the last file it calls the listener with
 * code 10 and fileList. A failure shows a toast and ends the chain, so later files are not sent
 * and the listener is not called.
 */
package com.alnobex.nuai.ui.index4.feedback

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index1.publish.PublishApi
import com.alnobex.nuai.ui.index4.personalcenter.api.UploadApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.Call

class FeedbackViewModel : BaseViewModel() {
    /**
     * Holds the list being uploaded; fileUpload reads it to find the next item and to detect the
     * last one.
     */
    var allFiles: List<LocalMedia>? = null
    val fileList:MutableList<PublishApi.FileListDTO> = mutableListOf()

   fun fileUpload(localMedia: LocalMedia?,num:Int){
       // Prefers the compressed copy, then the real path. If both are null, the lookup gets an
       // empty path.
       val file =  FileUtils.getFileByPath(localMedia?.compressPath ?: localMedia?.realPath ?: "")
       val uploadPath = "report/${localMedia?.fileName}"


       // Shown for every file and closed in that request's onEnd.
       WaitDialog.show("正在上传")
       EasyHttp.post(this)
           .api(
               UploadApi()
                   .setFile(file)
                   .setPath(uploadPath)
           )
           .request(object : HttpCallback<HttpBaseData<String?>>(this) {
               override fun onSucceed(result: HttpBaseData<String?>) {
                   fileList.add(
                       PublishApi.FileListDTO().apply {
                           setType(if(PictureMimeType.isHasImage(localMedia?.mimeType)) 1 else 2)
                           setUrl(result.data?:"")
                       })
                   // 逐个上传，全部完成后回调
                   if(num< (allFiles?.size?:0)-1){
                       fileUpload(allFiles?.get(num+1),num+1)
                   }else{
                       mOnRequestSucceedListener.result(10,fileList)
                   }

               }

               override fun onFail(e: Exception) {
                   super.onFail(e)
                   ToastUtils.showShort("不支持的图片或视频类型，请重新选择上传")

               }

               override fun onEnd(call: Call) {
                   super.onEnd(call)
                   WaitDialog.dismiss()
               }
           })
    }

    fun fileUploads(files:List<LocalMedia>){
        allFiles = files
        fileList.clear()
        // An empty list uploads nothing and never calls the listener.
        if(files.size>0){
            fileUpload(files.get(0),0)
        }
    }


}
