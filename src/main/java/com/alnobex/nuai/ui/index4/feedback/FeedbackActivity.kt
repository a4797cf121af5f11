/*
 * Collects a feedback text, a phone number and up to three images, then posts them to the server.
 * Picker results come back through onActivityResult and analyticalSelectResults, which replace the
 * image grid's contents. On submit the inputs are checked, then the feedback is posted at once if
 * there are no images. Otherwise the view model uploads the images first, and its result code 10
 * triggers allFileUploadSuccess, which joins the returned URLs and calls report. setListener
 * dereferences mAdapter with !!, so initPictureSelect (run from initAll) must have run before it.
 */
package com.alnobex.nuai.ui.index4.feedback

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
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
import com.alnobex.nuai.utils.MobileUtil
import com.alnobex.nuai.utils.ToastCustomUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.MediaExtraInfo
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import okhttp3.Call

/**
 * 意见反馈
 */
class FeedbackActivity : BaseActivity2() {
    val viewModel: FeedbackViewModel by viewModels()
    /**
     * Backing list handed to GridImageAdapter when it is constructed in initPictureSelect.
     */
    val mData = ArrayList<LocalMedia>()
    var mAdapter:GridImageAdapter? = null
    /**
     * Joined upload URLs, filled in by allFileUploadSuccess just before the request that carries
     * files.
     */
    var images = ""


    override fun getLayoutRes(): Int {
        return com.klfg.tbao.lyuan.R.layout.activity_feedback
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "意见反馈"

        initPictureSelect()

        AppPointUtil.p3(LibAppLogType.P3025)
    }

    override fun processLogic() {
        // Code 10 is what FeedbackViewModel sends after the last file uploads; other codes are
        // ignored here.
        viewModel.setRequestSucceedListener { type, any ->
            if(type == 10){
                allFileUploadSuccess()
            }

        }
    }

    override fun setListener() {

        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        // Requires mAdapter to exist already, which initPictureSelect ensures.
        mAdapter!!.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun openPicture() {
                AppPointUtil.pc3(LibAppLogType.PC3071)
                openPictures()
            }

            // Opens the preview at the tapped position over the adapter's current image list.
            override fun onItemClick(v: View, position: Int) {
                PictureSelector.create(mContext)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎
                    .isAutoVideoPlay(true)
                    .isLoopAutoVideoPlay(true)
                    .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
                    .startActivityPreview(position, true, mAdapter!!.data)
            }

        })

        findViewById<AppCompatTextView>(R.id.btn_submit).setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3072)

            // Checks run in order: feedback text, phone presence, then phone format. The first
            // failure shows a message and stops the submit.
            if(findViewById<EditText>(R.id.et_feedback).text.toString().length == 0){
                PopTip.show("请填写你的建议")
                return@setOnClickListener
            }
            if(findViewById<EditText>(R.id.et_mobile).text.toString().length == 0){
                PopTip.show("请填写你联系方式")
                return@setOnClickListener
            }
            if (!MobileUtil.isPhoneNum(findViewById<EditText>(R.id.et_mobile).text.toString())) {
                ToastCustomUtil.showBlack(getString(com.klfg.tbao.lyuan.R.string.sure_phone))

                return@setOnClickListener
            }

            // Without images the report goes out immediately; with images, report is sent only
            // later, from allFileUploadSuccess.
            if(mAdapter?.data?.isEmpty() == true){
                // Closed in report's onEnd once the request finishes.
                WaitDialog.show("")
                val api = FeedbackApi()
                    .setRemark(findViewById<EditText>(R.id.et_feedback).text.toString())
                    .setPhone(findViewById<EditText>(R.id.et_mobile).text.toString())
                report(api)
            }else{
                mAdapter?.data?.let { viewModel.fileUploads(it) }
            }


        }

    }

    fun initPictureSelect(){
        // Four columns, matching the span count of the spacing decoration below.
        val manager = FullyGridLayoutManager(
            mContext,
            4,
            RecyclerView.VERTICAL,
            false
        )
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            GridSpacingItemDecoration(
                4,
                DensityUtil.dip2px(mContext, 8f),
                false
            )
        )

        mAdapter = GridImageAdapter(mContext, mData)
        // Same limit of 3 as setMaxSelectNum in openPictures.
        mAdapter!!.setSelectMax(3)
        findViewById<RecyclerView>(R.id.recyclerView).setAdapter(mAdapter)



    }

    fun openPictures(){
        // Request code 188 is matched in onActivityResult. setSelectedData pre-selects the current
        // images, so the result is the full new set rather than an addition.
        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .setSelectionMode(SelectModeConfig.MULTIPLE)//单选多选
            .isDisplayCamera(true)
            .isWithSelectVideoImage(false) //图片、视频是否可同时选择

            .isDirectReturnSingle(true) //是否立即返回
            .setMaxSelectNum(3)
            .setMaxVideoSelectNum(1)
            .setSelectedData(mAdapter!!.data)
            .forResult(188)


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // Results from either request code 188 or 909 are treated as a picker selection.
            Activity.RESULT_OK -> if (requestCode == 188 || requestCode == 909) {
                val selectList: java.util.ArrayList<LocalMedia> = PictureSelector.obtainSelectorList(data)
                analyticalSelectResults(selectList)



            }
            Activity.RESULT_CANCELED -> TAG
        }
    }

    fun analyticalSelectResults(result: java.util.ArrayList<LocalMedia>) {
        for (media in result) {
            // Media with a missing size has it read from the file, using the image or video reader
            // by MIME type.
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageExtraInfo: MediaExtraInfo = MediaUtils.getImageSize(mContext, media.path)
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoExtraInfo: MediaExtraInfo = MediaUtils.getVideoSize(mContext, media.path)
                    media.width = videoExtraInfo.width
                    media.height = videoExtraInfo.height
                }
            }
        }

        // The grid is changed only on the UI thread.
        runOnUiThread {
            // 选满时还要移除末尾的添加按钮
            val currentLength:Int = if(mAdapter!=null && result.size==mAdapter!!.selectMax){
                (mAdapter?.data?.size ?: 0)+1
            }else{
                mAdapter?.data?.size ?: 0
            }

            mAdapter?.notifyItemRangeRemoved(0, currentLength)
            // The data is replaced only after the removal is announced, so the adapter is told
            // about the old rows before they go.
            mAdapter?.data?.clear()
            mAdapter?.data?.addAll(result)
            mAdapter?.notifyItemRangeInserted(0, result.size)


        }
    }

    fun allFileUploadSuccess(){
        val imagesList = mutableListOf<String>()
        // URLs follow fileList order, which is the order the uploads succeeded in.
        for(item in viewModel.fileList){
            imagesList.add(item.url)
        }
        images = MyUtils.listToString(imagesList)
        LogUtils.eTag("orange","images: $images")

        WaitDialog.show("")

        val api = FeedbackApi()
            .setPhone(findViewById<EditText>(R.id.et_mobile).text.toString())
            .setRemark(findViewById<EditText>(R.id.et_feedback).text.toString())
            .setFiles(images)
        report(api)
    }

    fun report(api: FeedbackApi){
        // The wait dialog shown by the caller is closed in onEnd. Only success shows the tip and
        // closes the screen.
        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(data: HttpBaseData<String>) {
                    PopTip.show("已提交").iconSuccess()
                   val handler = Handler(Looper.getMainLooper())
                    // The 600 ms delay leaves the success tip visible before the activity
                    // finishes.
                    handler.postDelayed({
                        finish()
                    },600)

                }
                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    WaitDialog.dismiss()
                }
            })
    }
}
