/*
 * Screen for reporting another user, who is identified by the "id" intent extra. It loads report
 * types from ReportViewModel into a single-choice list and lets the user pick up to three
 * screenshots in a grid. On submit it asks the view model to upload the screenshots. When the view
 * model reports tag 10, the uploaded URLs are joined and posted with the chosen type and the
 * remark in a ReportApi request, and the screen then closes. type_id and the grid adapter's data
 * are shared by the type click, the submit checks and the upload.
 */
package com.alnobex.nuai.ui.index4.report

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.utils.MyUtils
import com.alnobex.mylibrary.widget.pictureselector.FullyGridLayoutManager
import com.alnobex.mylibrary.widget.pictureselector.GlideEngine
import com.alnobex.mylibrary.widget.pictureselector.GridImageAdapter
import com.alnobex.mylibrary.widget.pictureselector.ImageFileCompressEngine
import com.alnobex.mylibrary.widget.pictureselector.MeSandboxFileEngine
import com.alnobex.mylibrary.widget.pictureselector.MyPictureSelectorStyle
import com.alnobex.nuai.R
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.utils.AppPointUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hjq.http.request.PostRequest
import com.klfg.tbao.lyuan.R as LyuanR
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import okhttp3.Call

class ReportActivity : BaseActivity2() {

    private val viewModel: ReportViewModel by viewModels()

    private var adapter: ReportAdapter? = null
    private var mAdapter: GridImageAdapter? = null
    /**
     * Initial backing list handed to GridImageAdapter in initPictureSelect.
     */
    private val mData = ArrayList<LocalMedia?>()

    var user_id: String = ""
    /**
     * Value of the checked report type. It is empty until the list loads, and submit stops with a
     * tip while it is empty.
     */
    var type_id = ""

    /**
     * Joined upload URLs, filled only in allFileUploadSuccess just before the report request is
     * built.
     */
    var images = ""


    override fun getLayoutRes(): Int {
        return LyuanR.layout.activity_report
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "举报"

        // A missing extra becomes an empty string, so the emptiness check below handles both a
        // null and a blank id.
        user_id = intent?.getStringExtra("id") ?: ""

        if (user_id.isEmpty()) {
            PopTip.show("未选择被举报人")
            finish()
        }

        adapter = ReportAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_report).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rv_report).adapter = adapter

        initPictureSelect()

        AppPointUtil.p3(LibAppLogType.P3006)
    }

    override fun setListener() {

        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        // mAdapter is dereferenced with !!, so initPictureSelect, called from initAll, must run
        // before this method.
        mAdapter!!.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun openPicture() {
                openPictures()
                AppPointUtil.pc3(LibAppLogType.PC3011)
            }

            override fun onItemClick(v: View?, position: Int) {
                val selectList = mAdapter!!.data
                // Previews the current selection, starting at the tapped image.
                PictureSelector.create(mContext)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isAutoVideoPlay(true)
                    .isLoopAutoVideoPlay(true)
                    .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(this@ReportActivity.mContext))
                    .startActivityPreview(position, true, selectList)
            }

        })

        adapter?.setOnItemClickListener { adapter, view, position ->
            AppPointUtil.pc3(LibAppLogType.PC3010)
            val api = this.adapter?.getItem(position)
            // Single choice is kept by clearing every flag and then setting the tapped one.
            // notifyDataSetChanged redraws all rows because the old and new checked rows can both
            // change.
            this.adapter?.data?.forEach {
                it?.checked = false
            }

            api?.checked = true
            type_id = api?.value ?: ""
            this.adapter?.notifyDataSetChanged()
        }

        //提交
        findViewById<AppCompatTextView>(R.id.btn_submit).setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3013)
            if (type_id.isEmpty()) {
                PopTip.show("请选择举报类型")
                return@setOnClickListener
            }
            // Screenshots are required. The null-safe comparison lets a null list pass this check,
            // and the upload below is then skipped.
            if (mAdapter?.data?.isEmpty() == true) {
                PopTip.show("请上传截图证据")
                return@setOnClickListener
            }

            // Only starts the upload. The report itself is sent later, from the tag 10 callback in
            // processLogic.
            mAdapter?.data?.let { viewModel.fileUploads(it) }

        }


        findViewById<EditText>(R.id.et_feedback).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                AppPointUtil.pc3(LibAppLogType.PC3012)
            }

        }


    }

    override fun processLogic() {
        viewModel.itemsLiveData.observe(this) {
            adapter?.setNewInstance(it?.toMutableList())
            // Each time the list loads, the first type is preselected so that type_id is non-empty
            // whenever the list has items.
            adapter?.data?.getOrNull(0)?.checked = true
            type_id = adapter?.data?.getOrNull(0)?.value ?: ""
            adapter?.notifyDataSetChanged()
        }

        viewModel.setRequestSucceedListener { tag, data ->
            when (tag) {
                // Tag 10 means all files uploaded; any other tag is ignored here.
                10 -> {
                    allFileUploadSuccess()
                }
            }
        }
        // Requested after both observers are registered, so the result reaches them.
        viewModel.requestList()


    }

    private fun initPictureSelect() {
        // Four columns with 8dp spacing. selectMax 3 matches the picker's setMaxSelectNum(3).
        val manager = FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            GridSpacingItemDecoration(4, DensityUtil.dip2px(mContext, 8f), false)
        )
        mAdapter = GridImageAdapter(mContext, mData)
        mAdapter?.selectMax = 3
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }


    /**
     * 多图
     */
    fun openPictures() {

        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .isDisplayCamera(true)
            .isWithSelectVideoImage(false)
            .isDirectReturnSingle(true)
            .setMaxSelectNum(3)
            .setMaxVideoSelectNum(1)
            .setSelectedData(mAdapter!!.data) //已选择的数据
            .forResult(188)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (resultCode) {
            RESULT_OK -> {
                // Accepts results for request code 188, used by openPictures, and for 909.
                if (requestCode == 188 || requestCode == 909) {
                    val selectList: ArrayList<LocalMedia> =
                        PictureSelector.obtainSelectorList(intent) as ArrayList<LocalMedia>
                    analyticalSelectResults(selectList)
                }
            }
            RESULT_CANCELED -> {
                logD("onActivityResult PictureSelector Cancel")
            }
        }
    }

    private fun analyticalSelectResults(result: ArrayList<LocalMedia>) {

        result.forEach { media ->
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageExtraInfo = MediaUtils.getImageSize(mContext, media.path)
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoExtraInfo = MediaUtils.getVideoSize(mContext, media.path)
                    media.width = videoExtraInfo.width
                    media.height = videoExtraInfo.height
                }
            }
            logD("文件名: " + media.fileName)
            logD("是否压缩:" + media.isCompressed)
            logD("压缩:" + media.compressPath)
            logD("初始路径:" + media.path)
            logD("绝对路径:" + media.realPath)
            logD("是否裁剪:" + media.isCut)
            logD("裁剪路径:" + media.cutPath)
            logD("是否开启原图:" + media.isOriginal)
            logD("原图路径:" + media.originalPath)
            logD("沙盒路径:" + media.sandboxPath)
            logD("水印路径:" + media.watermarkPath)
            logD("视频缩略图:" + media.videoThumbnailPath)
            logD("原始宽高: " + media.width + "x" + media.height)
            logD("裁剪宽高: " + media.cropImageWidth + "x" + media.cropImageHeight)
            logD("文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.size))
            logD("文件时长: " + media.duration)
        }

        runOnUiThread() {
            // 用户选的列表号是最大图片数，修改列表后动画出现问题
            val size =
                result.size.let { mAdapter?.selectMax?.let { it1 -> (it == it1) } }
            val oldSize = mAdapter?.data?.size

            mAdapter?.notifyItemRangeRemoved(
                0, if (size == true) (oldSize ?: 0) + 1 else oldSize ?: 0
            )

            // The adapter's list is cleared and refilled in place, so the adapter keeps the same
            // list object.
            mAdapter?.data?.clear()
            mAdapter?.data?.addAll(result)

            mAdapter?.notifyItemRangeInserted(0, result.size)
        }
    }


    private fun allFileUploadSuccess() {

        val imagesPath = arrayListOf<String>()
        // Uses the upload responses stored by the view model, in their order.
        for (response in viewModel.fileList) {
            imagesPath.add(response.url)
        }
        images = MyUtils.listToString(imagesPath)

        logET("images: $images")
        // The dialog opened here is closed in onEnd of the report request, whatever the outcome.
        WaitDialog.show("")
        var api = ReportApi()
            .setReportUid(user_id)
            .setType(type_id)
            .setRemark(findViewById<EditText>(R.id.et_feedback).text.toString())
            .setFiles(images)

        report(api)

    }

    private fun report(api: ReportApi) {

        (EasyHttp.post(this).api(api) as PostRequest).request(
            object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    PopTip.show("举报成功").iconSuccess()
                    // The 600 ms delay keeps the success tip visible before the screen closes.
                    // Failure neither closes the screen nor shows a tip here.
                    Handler(Looper.getMainLooper()).postDelayed(Runnable { finish() }, 600)
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    // onEnd runs after the request finishes, so the wait dialog closes on success
                    // and on failure alike.
                    WaitDialog.dismiss()
                }

            }
        )
    }


}
