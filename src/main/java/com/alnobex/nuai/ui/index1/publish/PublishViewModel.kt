/*
 * Uploads a user's chosen media files to the server one at a time and hands back their URLs, and
 * separately fetches the current user's status. fileUploads stores the batch in allFiles, clears
 * fileList and starts fileUpload at index 0. Each successful upload appends one entry to fileList
 * and then starts the next file itself, so files never upload in parallel and the list keeps their
 * order. When the last file succeeds, the listener receives code 10 and the list. A server error
 * or a failed request sends -1 and ends the chain. getChatUserState writes its result into
 * mSimpleUserBean, which getSimpleUserBean exposes as read-only LiveData.
 */
package com.alnobex.nuai.ui.index1.publish

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.section.chat.fragment.UserStatusApi
import com.alnobex.nuai.section.chat.fragment.UserStatusApi.SimpleUserInfo
import com.alnobex.nuai.ui.index4.personalcenter.api.UploadApi
import com.alnobex.nuai.utils.ToastCustomUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.Call
import java.io.File

class PublishViewModel : BaseViewModel() {

    /**
     * Only getChatUserState writes to this holder.
     */
    val mSimpleUserBean: MutableLiveData<SimpleUserInfo> by lazy { MutableLiveData() }

    fun getSimpleUserBean(): LiveData<SimpleUserInfo> {
        return mSimpleUserBean
    }

    /**
     * fileUpload reads this to find the next file, so fileUploads must set it before the chain
     * starts.
     */
    var allFiles: List<LocalMedia>? = null

    /**
     * Entries are added in upload order, one per successful file. The list is emptied when a new
     * multi-file upload starts.
     */
    val fileList: MutableList<PublishApi.FileListDTO> = arrayListOf()

    /**
     * num is the index of localMedia within allFiles. Images upload their compressed path, or the
     * real path if there is none. Other media upload their sandbox path.
     */
    fun fileUpload(context: BaseActivity2, localMedia: LocalMedia?, num: Int) {
        val file: File?
        if (PictureMimeType.isHasImage(localMedia?.mimeType)) {
            val path = localMedia?.compressPath ?: localMedia?.realPath ?: ""
            file = FileUtils.getFileByPath(path)
        } else {
            file = FileUtils.getFileByPath(localMedia?.sandboxPath ?: "")
        }
        // The server path is the file name under "dongtai/". For example, clip.mp4 becomes
        // "dongtai/clip.mp4".
        val key = "dongtai/${localMedia?.fileName}"
        context.showLoadingDialog(context.getString(R.string.http_uploading))
        EasyHttp.post(this)
            .api(UploadApi().setFile(file).setPath(key))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    if (result.code == 0) {
                        fileList.add(PublishApi.FileListDTO().apply {
                            // Images are stored as type 1 and any other media as type 2.
                            type = if (PictureMimeType.isHasImage(localMedia?.mimeType)) 1 else 2
                            url = result.data ?: ""
                        })
                        // For example, with 3 files, indexes 0 and 1 start the next upload and
                        // index 2 reports the whole list.
                        if (num < (allFiles?.size ?: 0) - 1) {
                            fileUpload(context, allFiles?.get(num + 1), num + 1)
                        } else {
                            mOnRequestSucceedListener.result(
                                10,
                                fileList
                            )
                        }
                    } else {
                        // A non-zero code stops the chain. Later files are not uploaded, but
                        // fileList keeps the entries already added.
                        ToastCustomUtil.showBlack("不支持的图片或视频类型，请重新选择上传")
                        context.disLoadDialog()
                        mOnRequestSucceedListener.result(-1, "")
                    }

                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    context.disLoadDialog()
                    mOnRequestSucceedListener.result(-1, "")
                }

                override fun onEnd(call: Call) {
                    super.onEnd(call)
                }
            })
    }

    /**
     * 上传多个文件
     */
    fun fileUploads(context: BaseActivity2, files: List<LocalMedia>) {
        allFiles = files
        // Clearing the list first keeps entries from an earlier batch out of this one. An empty
        // list uploads nothing and never calls the listener.
        fileList.clear()
        if (files.isNotEmpty()) {
            fileUpload(context, files[0], 0)
        }
    }

    /**
     * 用户当前状态
     */
    fun getChatUserState() {
        EasyHttp.get(this)
            .api(
                UserStatusApi()
                    .setParameters(MyApplication.getInstance().user_2.id.toString())
            )
            .request(object : HttpCallback<HttpBaseData<SimpleUserInfo>>(this) {

                override fun onSucceed(result: HttpBaseData<SimpleUserInfo>) {
                    mSimpleUserBean.value = result.data
                }
            })
    }
}
