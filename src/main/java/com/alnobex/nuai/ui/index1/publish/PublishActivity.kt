/*
 * Lets the user compose a post from text, up to four images or one video, an optional place from
 * the search screen, and a hide switch, then sends it. initPictureSelect builds the grid adapter,
 * and setListener wires preview, the photo dialog (which returns through OpenPictureResultListener
 * to openPicture), place search and submit. Picker and place results return through
 * onActivityResult, which fills the adapter or the location fields. Submit posts at once when no
 * media is attached; otherwise the view model uploads the files and reports type 10, and
 * allFileUploadSuccess posts with viewModel.fileList. The submit button stays disabled until a
 * view-model -1 or a failed post re-enables it.
 */
package com.alnobex.nuai.ui.index1.publish

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.baidu.mapapi.search.sug.SuggestionResult
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.widget.pictureselector.FullyGridLayoutManager
import com.alnobex.mylibrary.widget.pictureselector.GlideEngine
import com.alnobex.mylibrary.widget.pictureselector.GridImageAdapter
import com.alnobex.mylibrary.widget.pictureselector.ImageFileCompressEngine
import com.alnobex.mylibrary.widget.pictureselector.MeSandboxFileEngine
import com.alnobex.mylibrary.widget.pictureselector.MyPictureSelectorStyle
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.section.base.BaseActivity
import com.alnobex.nuai.ui.index1.publish.searchcity.SearchCityActivity
import com.alnobex.nuai.ui.index4.personalcenter.dialog.DialogSelectPhoto
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.utils.MediaUtils

import kotlinx.android.synthetic.main.activity_publish.*

import okhttp3.Call

import org.jetbrains.anko.internals.AnkoInternals

class PublishActivity : BaseActivity2() {

    /**
     * Performs the file uploads, keeps the uploaded results in fileList, and reports progress
     * through the listener set in processLogic.
     */
    val viewModel by viewModels<PublishViewModel>()

    override fun getLayoutRes(): Int = R.layout.activity_publish

    /**
     * Null until initPictureSelect runs; setListener and openPicture dereference it with !!, so
     * initPictureSelect must run first.
     */
    private var mAdapter: GridImageAdapter? = null

    /**
     * The list handed to the adapter when it is built; later code reads and changes the media
     * through mAdapter.data.
     */
    private val mData = ArrayList<LocalMedia>()

    /**
     * An empty string means no place was chosen, and an empty value is sent to the server as null.
     */
    private var city = ""

    /**
     * Set by analyticalSelectResults to 1 for an image and 2 for a video, following the last item
     * in the picked list.
     */
    private var type: Int = 0

    private var latitude = ""

    private var longitude = ""

    override fun initAll() {
        tv_topbar_title.text = "发布动态"

        BaseActivity.setStatusBarColorW(this, R.color.white, false)//状态栏颜色

        initPictureSelect()
    }

    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }

        // A tap on a tile opens a full-screen preview that starts at that position. The adapter's
        // openPicture callback opens the photo-source dialog.
        mAdapter!!.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // 外部预览
                PictureSelector.create(mContext)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isAutoVideoPlay(true)
                    .isLoopAutoVideoPlay(true)
                    .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
                    .startActivityPreview(position, true, mAdapter!!.data)
            }

            override fun openPicture() {
                DialogSelectPhoto.newInstance(Bundle().apply {
                    putSerializable("type", 2)
                })
                    .setRequestResultListener(OpenPictureResultListener(this@PublishActivity))
                    ?.show(supportFragmentManager, "DialogSelectPhoto")
            }

        })

        ll_add_location.setOnClickListener {
            // Request code 100 is matched in onActivityResult to read the chosen place.
            AnkoInternals.internalStartActivityForResult(this, SearchCityActivity::class.java, 100, arrayOf())
        }

        btn_submit.setOnClickListener {
            val content = et_content.text.toString()
            // An empty text returns before the button is disabled, so the user can correct the
            // text and tap again.
            if (content.length == 0) {
                PopTip.show("请输入动态内容")
                return@setOnClickListener
            }
            btn_submit.isEnabled = false
            // True only when the adapter and its list exist and the list is empty, which selects
            // the text-only post.
            val isEmpty = mAdapter != null && mAdapter?.data != null && mAdapter?.data!!.isEmpty()
            if (isEmpty) {
                WaitDialog.show("")
                // Blank optional fields become null. For example, with no place chosen, address,
                // city, latitude and longitude are all sent as null.
                val api = PublishApi()
                    .setContent(content)
                    .setAddress(if (tv_location_tip.text.toString().length == 0) null else tv_location_tip.text.toString())
                    .setCity(if (city.length == 0) null else city)
                    .setLatitude(if (latitude.length == 0) null else latitude)
                    .setLongitude(if (longitude.length == 0) null else longitude)
                    .setIsHidden(if (sw_hide.isChecked) 1 else 0)

                publish(api)
            } else {
                val list = mAdapter?.data ?: return@setOnClickListener
                // Nothing is posted here. The post is sent later, when the view model reports type
                // 10.
                viewModel.fileUploads(this, list)
            }
        }
    }

    override fun processLogic() {
        // Type -1 re-enables submit so the user can retry. Type 10 means every file is uploaded
        // and triggers the post.
        viewModel.setRequestSucceedListener { type, value ->
            when (type) {
                -1 -> {
                    btn_submit.isEnabled = true
                }
                // 所有文件上传完毕
                10 -> allFileUploadSuccess()
            }
        }
    }

    fun initPictureSelect() {
        // Uses four columns, which matches the selectMax of 4 set below.
        val manager = FullyGridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = manager
        val spacing = 8
        // Converts the 8 dp gap to pixels for the current screen density, and applies it only
        // between cells and not at the edges.
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                4, DensityUtil.dip2px(mContext, spacing.toFloat()),
                false
            )
        )
        mAdapter = GridImageAdapter(mContext, mData)
        // Caps the grid at four media items, the same limit passed to the picker.
        mAdapter?.selectMax = 4
        recyclerView.adapter = mAdapter
    }

    fun openPicture(type: Int) {
        // Type 0 picks several images, up to four. Any other value picks a single video, limited
        // to 15 seconds both when filtering the gallery and when recording. Both paths pass the
        // current list, so the picker opens with it already selected.
        if (type == 0) {
            // 进入相册 以下是例子：不需要的api可以不写
            PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(
                    MyPictureSelectorStyle().WechatPictureSelectorStyle(
                        mContext
                    )
                )
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setCompressEngine(ImageFileCompressEngine()) // 压缩引擎-按比例压缩，图压必须
                .setSandboxFileEngine(MeSandboxFileEngine()) // 沙盒文件引擎-解决Android 10 文件存放读取问题，可不传
                .setSelectionMode(SelectModeConfig.MULTIPLE) // 多选 or 单选
                .isDisplayCamera(true)
                .isWithSelectVideoImage(false)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(4) // 最大图片选择数量
                .setMaxVideoSelectNum(1)
                .setSelectedData(mAdapter!!.data)
                .forResult(PictureConfig.CHOOSE_REQUEST)// 结果回调onActivityResult code
        } else {
            // 进入相册 以下是例子：不需要的api可以不写
            PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofVideo())
                .setSelectorUIStyle(
                    MyPictureSelectorStyle().WechatPictureSelectorStyle(
                        mContext
                    )
                )
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setCompressEngine(ImageFileCompressEngine()) // 压缩引擎-按比例压缩，图压必须
                .setSandboxFileEngine(MeSandboxFileEngine()) // 沙盒文件引擎-解决Android 10 文件存放读取问题，可不传
                .setSelectionMode(SelectModeConfig.SINGLE) // 多选 or 单选
                .isDisplayCamera(true)
                .isWithSelectVideoImage(false)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(4) // 最大图片选择数量
                .setMaxVideoSelectNum(1)
                .setFilterVideoMaxSecond(15)
                .setRecordVideoMaxSecond(15)
                .setSelectedData(mAdapter!!.data)
                .forResult(PictureConfig.CHOOSE_REQUEST)// 结果回调onActivityResult code
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is checked before the request code, so a cancelled place search or pick
        // leaves the fields and grid unchanged.
        when (resultCode) {
            // 结果回调
            RESULT_OK -> {
                when (requestCode) {
                    100 -> {
                        // The search screen returns the chosen suggestion under the "position"
                        // extra. If no suggestion comes back, every location field is cleared.
                        val info: SuggestionResult.SuggestionInfo? = data?.getParcelableExtra("position")
                        if (info == null) {
                            tv_location_tip.text = ""
                            city = ""
                            latitude = ""
                            longitude = ""
                        } else {
                            // A suggestion without a key still shows "~", so the location label is
                            // not left blank while a place is set.
                            tv_location_tip.text = info.key ?: "~"
                            city = info.city ?: ""
                            // A missing point gives an empty string, so null is sent instead.
                            latitude = info.pt?.latitude?.toString() ?: ""
                            longitude = info.pt?.longitude?.toString() ?: ""
                        }
                    }
                    // Request codes PictureConfig.CHOOSE_REQUEST and 909 are handled the same way.
                    PictureConfig.CHOOSE_REQUEST, 909 -> {
                        // 图片选择结果回调
                        val selectList: ArrayList<LocalMedia> = PictureSelector.obtainSelectorList(data)
                        analyticalSelectResults(selectList)
                    }
                }
            }
            RESULT_CANCELED -> {
                // 取消
            }
        }
    }

    /**
     * 处理选择的图片
     * @param result ArrayList<LocalMedia>
     */
    fun analyticalSelectResults(result: ArrayList<LocalMedia>) {
        for (media in result) {
            // Reads dimensions from the file only when the picker left either side at 0. Image or
            // video size is read according to the MIME type.
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageExtraInfo = MediaUtils.getImageSize(mContext, media.path)
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                    type = 1
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoExtraInfo = MediaUtils.getVideoSize(mContext, media.path)
                    media.width = videoExtraInfo.width
                    media.height = videoExtraInfo.height
                    type = 2
                }
            }
            // Runs for every item, so the last item decides type. For example, [image, video] ends
            // with type 2.
            if (PictureMimeType.isHasImage(media.mimeType)) {
                type = 1
            } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                type = 2
            }
        }
        runOnUiThread {
            //更新适配器数据
            val isAdded = mAdapter?.selectMax == result.size
            var curr: Int? = mAdapter?.data?.size
            curr = curr ?: 0
            val start = if (isAdded) curr + 1 else curr
            // The removal is reported before the list is cleared and refilled, so the adapter's
            // count matches each change.
            mAdapter?.notifyItemRangeRemoved(0, start)
            mAdapter?.data?.clear()
            mAdapter?.data?.addAll(result)
            mAdapter?.notifyItemRangeInserted(0, result.size)
        }
    }

    /**
     * 文件全部上传成功之后
     */
    fun allFileUploadSuccess() {
        // Builds the same request as the text-only branch, plus the uploaded file list from the
        // view model.
        val content = et_content.text.toString()
        WaitDialog.show("")
        val api = PublishApi()
            .setContent(content)
            .setFileList(viewModel.fileList)
            .setAddress(if (tv_location_tip.text.toString().length == 0) null else tv_location_tip.text.toString())
            .setCity(if (city.length == 0) null else city)
            .setLatitude(if (latitude.length == 0) null else latitude)
            .setLongitude(if (longitude.length == 0) null else longitude)
            .setIsHidden(if (sw_hide.isChecked) 1 else 0)

        publish(api)
    }

    fun publish(api: PublishApi) {
        // Tied to this activity through the callback's constructor. The server's answer carries an
        // optional String as data.
        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<String?>>(this) {

                override fun onSucceed(result: HttpBaseData<String?>) {
                    PopTip.show("已发布")
                        .iconSuccess()

                    //延迟时间执行下面的代码
                    val handler = Handler(Looper.getMainLooper())
                    // finish and dismiss run 400 ms after the success tip is shown. On failure the
                    // wait dialog is dismissed in onFail.
                    handler.postDelayed({
                        finish()
                        WaitDialog.dismiss()
                    }, 400)
                }

                override fun onFail(e: Exception?) {
                    // The wait dialog is dismissed and submit is re-enabled, so another attempt
                    // can be made. On success, submit stays disabled until the screen closes.
                    super.onFail(e)
                    WaitDialog.dismiss()
                    btn_submit.isEnabled = true
                }

                // Only delegates to the default end handling.
                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                }

            })
    }

}
