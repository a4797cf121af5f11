/*
 * Loads report-type options from a dictionary endpoint into LiveData, and uploads a batch of
 * selected media one file at a time. fileUploads resets the shared fileList and allFiles, then
 * starts the chain at index 0. Each successful upload appends an entry and starts the next index.
 * After the last file, the listener receives code 10 with fileList. A failed upload starts no
 * further file.
 */
package com.alnobex.nuai.ui.index4.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index1.publish.PublishApi
import com.alnobex.nuai.ui.index4.personalcenter.api.UploadApi
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.DictDataApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.Call

class ReportViewModel:BaseViewModel() {

    /**
     * Filled by requestList and exposed read-only through itemsLiveData.
     */
    val items: MutableLiveData<List<DictDataApi.Bean>> by lazy {
        MutableLiveData<List<DictDataApi.Bean>>()
    }

    val itemsLiveData: LiveData<List<DictDataApi.Bean>>
        get() = items

    fun requestList() {
        EasyHttp.get(this)
            .api(DictDataApi().setDictType("tipoff_type"))
            .request(object : HttpCallback<HttpBaseData<List<DictDataApi.Bean>>>(this) {

                override fun onSucceed(data: HttpBaseData<List<DictDataApi.Bean>>) {
                    // Replaces the whole list on each successful response.
                    items.value = data.data
                }
            })
    }


    /**
     * Holds the upload results in upload order. Only fileUploads clears it, so a direct call to
     * fileUpload appends to the previous batch.
     */
    val fileList= mutableListOf<PublishApi.FileListDTO>()


    var allFiles:List<LocalMedia>?=null

    // Uploads the files one after another; the listener gets the whole list after the last one
    fun fileUpload(localMedia: LocalMedia?,num:Int) {
        // Prefers the compressed copy, then the real path. Null media gives an empty path.
        val path= localMedia?.compressPath?:localMedia?.realPath?:""
        val file = FileUtils.getFileByPath(path)
        val fileName= "report/${localMedia?.fileName}"
        WaitDialog.show("正在上传")
        EasyHttp.post(this)
            .api(UploadApi().setFile(file).setPath(fileName))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    WaitDialog.dismiss()
                }
                override fun onSucceed(data: HttpBaseData<String>) {
                    fileList.add(PublishApi.FileListDTO().apply {
                        // Type 1 for images, 2 for any other mime type.
                        type= if(PictureMimeType.isHasImage(localMedia?.mimeType)) 1 else 2
                        url=data.data?:""
                    })
                    // With 3 files, num 0 and 1 each start the next upload, and num 2 fires the
                    // listener. A null allFiles makes the bound -1, so the listener fires at once.
                    if(num<(allFiles?.size?:0)-1){
                        fileUpload(allFiles?.get(num+1),num+1)
                    }else{
                        mOnRequestSucceedListener.result(10,fileList)
                    }
                }
            })
    }
    fun fileUploads(files:List<LocalMedia>) {
        allFiles=files
        fileList.clear()
        // An empty list starts no upload and never calls the listener.
        if(files.size>0) fileUpload(files[0],0)
    }
}
