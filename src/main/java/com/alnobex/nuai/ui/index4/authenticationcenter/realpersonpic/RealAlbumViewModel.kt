/*
 * Turns picked photos into real-person album entries through chained server calls. fileUpload
 * sends an image to storage and, if accepted, passes the returned URL to matchPhoto, which
 * publishes the checked bean through matchResult. One loading dialog spans both calls. Separately,
 * createPhotos stores a list and createPhotoReal submits its entries strictly in order, emitting
 * on createSuccess after the last.
 */
package com.alnobex.nuai.ui.index4.authenticationcenter.realpersonpic

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.alnobex.mylibrary.base.BaseViewModel
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.common.livedatas.SingleSourceLiveData
import com.alnobex.nuai.ui.index4.authenticationcenter.realperson2.MediaStatusBean
import com.alnobex.nuai.ui.index4.personalcenter.api.UploadApi
import com.alnobex.nuai.utils.ToastCustomUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.luck.picture.lib.entity.LocalMedia

import okhttp3.Call

class RealAlbumViewModel : BaseViewModel() {

    /**
     * Receives each uploaded photo after matching, with verifyStatus 1 when the server answered
     * true and 2 otherwise.
     */
    val matchResult: SingleSourceLiveData<MediaStatusBean> by lazy { SingleSourceLiveData() }
    val createSuccess: SingleSourceLiveData<String> by lazy { SingleSourceLiveData() }
    /**
     * The batch createPhotoReal reads by index; replaced on every createPhotos call.
     */
    private var allFiles: List<MediaStatusBean>? = null

    /**
     * Returns the same object as matchResult, as createResult does for createSuccess, so observers
     * of either see identical values.
     */
    val photoResult: SingleSourceLiveData<MediaStatusBean> get() = matchResult
    val createResult: SingleSourceLiveData<String> get() = createSuccess


    fun fileUpload(context: BaseActivity2, media: LocalMedia?) {
        // Prefers the compressed file, then the original; a null media gives an empty path and the
        // text null as the file name.
        val filePath = media?.compressPath ?: media?.realPath ?: ""
        val file = FileUtils.getFileByPath(filePath)
        val path = "report/" + media?.fileName
        context.showLoadingDialog(context.getString(R.string.http_uploading))
        EasyHttp.post(this)
            .api(UploadApi().setFile(file).setPath(path))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {

                override fun onSucceed(result: HttpBaseData<String>) {
                    // Only code 0 counts as accepted; any other code, like a failed request, shows
                    // the same toast, closes the dialog and publishes nothing.
                    if(result.code==0){
                        val mediaStatusBean = MediaStatusBean()
                        mediaStatusBean.url = result.getData()
                        mediaStatusBean.type = 0
                        mediaStatusBean.status = 0
                        // The loading dialog opened above is left open here; matchPhoto's onEnd
                        // closes it.
                        matchPhoto(context, mediaStatusBean)
                    }else{
                        ToastUtils.showShort("不支持的图片类型，请重新选择上传")
                        context.disLoadDialog()
                    }

                }


                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    ToastUtils.showShort("不支持的图片类型，请重新选择上传")
                    context.disLoadDialog()

                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)

                }

            })
    }

    fun matchPhoto(context: BaseActivity2, mediaStatusBean: MediaStatusBean) {
        EasyHttp.get(this)
            .api(PhotoMatchApi()
                .setParameters(mediaStatusBean.url))
            .request(object : HttpCallback<HttpBaseData<Boolean>>(this) {

                override fun onSucceed(result: HttpBaseData<Boolean>) {
                    if (result.data) {
                        mediaStatusBean.verifyStatus = 1
                    } else {
                        mediaStatusBean.verifyStatus = 2
                    }
                    matchResult.value = mediaStatusBean
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    ToastCustomUtil.showBlack("请检查网络环境")
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    // Runs after success or failure, so the dialog from fileUpload always closes.
                    context.disLoadDialog()
                }

            })
    }

    /**
     * num is bean's index in allFiles; if allFiles was never set, its size counts as 0 and this
     * single request is reported as success.
     */
    fun createPhotoReal(context: BaseActivity2, bean: MediaStatusBean, num: Int) {
        context.showLoadingDialog(context.getString(R.string.http_loading))
        EasyHttp.post(this)
            .api(
                CreateRealApi()
                    .setPhoto(bean.url)
                    .setStatus(bean.status.toString())
                    .setType(bean.type.toString())
            )
            .request(object : HttpCallback<HttpBaseData<Int>>(this) {

                override fun onSucceed(result: HttpBaseData<Int>) {
                    // Upload the files one after another; report success after the last one
                    if (num < (allFiles?.size ?: 0) - 1) {
                        allFiles?.let { createPhotoReal(context, it[num + 1], num + 1) }
                    } else {
                        createSuccess.value = "Success"
                        context.disLoadDialog()
                    }
                }

                // A failure stops the chain here; later files are not sent and createSuccess does
                // not fire.
                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    context.disLoadDialog()
                }
            })
    }


    override fun onStart(call: Call?) {
        // The flag is cleared before super.onStart runs, so the base handling sees it off at every
        // request start.
        this.dialogAllowedShow = false
        super.onStart(call)
    }

    fun createPhotos(context: BaseActivity2, files: List<MediaStatusBean>) {
        allFiles = files
        // An empty list sends nothing, emits nothing and opens no dialog.
        if (files.isNotEmpty()) {
            createPhotoReal(context, files[0], 0)
        }
    }
}
