/*
 * Shows the user's own album as a two-column paged grid whose first cell opens an image picker,
 * and lets each photo be viewed, flagged or deleted through an action sheet. A tap builds a list
 * of labels for DialogMoreActionList and maps the chosen index to MyAlbumViewModel calls or to one
 * of two delete dialogs. Pull-to-refresh and load-more share the page counter with requestList,
 * which rebuilds or appends MyMultiAlbumBean rows and counts selfFlag photos into selfNumber as it
 * goes. Picked images go through onActivityResult to the view model's upload, and view-model
 * result codes 1 and 10 restart the list from page 1.
 */
package com.alnobex.nuai.ui.index4.myalbum

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.utils.MyUtils
import com.alnobex.mylibrary.widget.pictureselector.GlideEngine
import com.alnobex.mylibrary.widget.pictureselector.ImageFileCompressEngine
import com.alnobex.mylibrary.widget.pictureselector.MeSandboxFileEngine
import com.alnobex.mylibrary.widget.pictureselector.MyPictureSelectorStyle
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.imui.widget.extension.ImageViewerHelper
import com.alnobex.nuai.ui.index4.myalbum.api.MyAlbumBean
import com.alnobex.nuai.ui.index4.myalbum.api.MyAlbumListApi
import com.alnobex.nuai.ui.index4.myalbum.api.MyAlbumListBean
import com.alnobex.nuai.ui.index4.myalbum.api.MyMultiAlbumBean
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.widget.dialog.DialogMoreActionList
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_my_album.*
import okhttp3.Call

class MyAlbumActivity: BaseActivity2() {
    /**
     * Runs the upload, update and delete requests and reports back through the listener set in
     * processLogic.
     */
    val viewModel by viewModels<MyAlbumViewModel>()
    /**
     * Holds the picker cell at index 0 followed by one row per loaded photo, so adapter positions
     * are one ahead of photo indexes.
     */
    var adapter: MyAlbumImageAdapter? = null
    /**
     * Read from the intent in initAll, but requestList queries with the application's userId_2
     * instead.
     */
    var user_id = ""
    /**
     * Comma-joined upload URLs built by allFileUploadSuccess; nothing here reads it back.
     */
    var images = ""
    /**
     * Upper bound on how many images one picker session may return.
     */
    var maxSize = 9
    /**
     * Running count of loaded photos with selfFlag 1 across every page fetched since the last
     * reset; makeData raises it and each reload from page 1 sets it back to 0.
     */
    var selfNumber = 0

    override fun getLayoutRes(): Int {
        return R.layout.activity_my_album
    }

    override fun initAll() {
        tv_topbar_title.text = "我的相册"
        user_id = intent?.getStringExtra("id") ?: ""

        // Starts empty; the first requestList result replaces the data wholesale.
        adapter = MyAlbumImageAdapter(R.layout.item_my_album_main, true, true, arrayListOf())
        recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        recyclerView.adapter = adapter

        AppPointUtil.p2(LibAppLogType.P2021)
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
        tv_right.setOnClickListener {
            // The top-right action only opens a sheet for this user type, and its result listener
            // does nothing with the choice.
            if (MyApplication.getInstance().isWomen()){
                val bundle = Bundle()
                val list = arrayListOf<String>()
                list.add("设置为仅会员可看")
                bundle.putSerializable("list", list)
                DialogMoreActionList.newInstance(bundle).setRequestResultListener(object : BaseDialogFragment.OnRequestSucceedListener{
                    override fun result(requestCode: Int, result: Any?) {
                    }
                })?.show(supportFragmentManager, "DialogMoreActionList")
            }
        }
        adapter?.setOnItemClickListener { _, view, position ->
            val bean = adapter?.getItem(position) as MyMultiAlbumBean

            // itemType 0 (the first entry of page 1) opens the picker.
            if (bean.itemType == 0){
                AppPointUtil.pc2(LibAppLogType.PC2066)
                openPictures()
            }else{
                // Every non-picker row comes from makeData, so albumBean is set here in practice.
                val albumBean = bean.albumBean
                if (MyApplication.getInstance().isWomen()){
                    val bundle = Bundle()
                    val list = arrayListOf<String>()
                    list.add("查看大图")
                    // The second label depends on type being 0 and the third on status being 0, so
                    // the sheet offers the opposite of the photo's current state.
                    var bottom = "设为会员专享"
                    if (albumBean!= null && albumBean.type==0){
                        bottom = "设为会员专享"
                    }else{
                        bottom = "取消会员专享"
                    }
                    list.add(bottom)
                    if (albumBean!= null && albumBean.status==0){
                        bottom = "设为阅后即焚"
                    }else{
                        bottom = "取消阅后即焚"
                    }
                    list.add(bottom)
                    list.add("删除")
                    bundle.putSerializable("list", list)
                    DialogMoreActionList.newInstance(bundle).setRequestResultListener(object : BaseDialogFragment.OnRequestSucceedListener{
                        override fun result(requestCode: Int, result: Any?) {
                            // Branches 0 to 3 line up with the four labels added to list in that
                            // order; -99 only records an event.
                            when(requestCode){
                                0->{
                                    AppPointUtil.pc2(LibAppLogType.PC2067)
                                    val list = arrayListOf<String>()
                                    // Collects every photo URL in grid order, skipping the picker
                                    // cell that has no albumBean.
                                    adapter?.data?.forEach{
                                        if (it.albumBean != null){
                                            list.add(it.albumBean.photo)
                                        }
                                    }
                                    // The photo list has no entry for the picker cell, so the
                                    // tapped adapter position is shifted down by one: tapping
                                    // position 3 opens the viewer at photo 2.
                                    ImageViewerHelper.showImages(mContext, list, position-1, false)
                                }
                                1->{
                                    AppPointUtil.pc2(LibAppLogType.PC2068)
                                    // A photo with type 1 is sent with a fourth argument of "0",
                                    // any other with "1"; the list reloads when the view model
                                    // reports code 1.
                                    if (albumBean!= null && albumBean.type==1){
                                        viewModel.updateAlbumPhoto(albumBean.id.toString(), albumBean.photo, "0", "0")
                                    }else{
                                        viewModel.updateAlbumPhoto(albumBean?.id.toString(), albumBean?.photo.toString(), "0", "1")
                                    }
                                }
                                2->{
                                    AppPointUtil.pc2(LibAppLogType.PC2069)
                                    // Status 0 sends "1" as the third argument; any other status
                                    // sends "0".
                                    if (albumBean!= null && albumBean.status==0){
                                        viewModel.updateAlbumPhoto(albumBean.id.toString(), albumBean.photo, "1", "0")
                                    }else{
                                        viewModel.updateAlbumPhoto(albumBean?.id.toString(), albumBean?.photo.toString(), "0", "0")
                                    }
                                }
                                3->{
                                    AppPointUtil.pc2(LibAppLogType.PC2070)
                                    if (albumBean.selfFlag == 1){
                                        // A selfFlag photo gets the prevent-delete dialog only
                                        // while 1 to 3 such photos are loaded: (selfNumber - 1) <=
                                        // 2 means selfNumber <= 3. For example, with 4 loaded,
                                        // the normal delete dialog is shown instead.
                                        if (selfNumber > 0 && (selfNumber-1) <= 2){
                                            showPreventDeleteDialog(albumBean?.id.toString())
                                        }else{
                                            showNormalDeleteDialog(albumBean?.id.toString())
                                        }
                                    }else{
                                        showNormalDeleteDialog(albumBean?.id.toString())
                                    }
                                }
                                -99->{
                                    AppPointUtil.pc2(LibAppLogType.PC2071)
                                }
                            }
                        }
                    })?.show(supportFragmentManager, "DialogMoreActionList")
                }else{
                    // For other users the sheet has only two entries, so index 1 here is the
                    // delete choice.
                    val bundle = Bundle()
                    val list = arrayListOf<String>()
                    list.add("查看大图")
                    list.add("删除")
                    bundle.putSerializable("list", list)
                    DialogMoreActionList.newInstance(bundle).setRequestResultListener(object : BaseDialogFragment.OnRequestSucceedListener{
                        override fun result(requestCode: Int, result: Any?) {
                            when(requestCode){
                                0->{
                                    val list = arrayListOf<String>()
                                    adapter?.data?.forEach{
                                        if (it.albumBean != null){
                                            list.add(it.albumBean.photo)
                                        }
                                    }
                                    ImageViewerHelper.showImages(mContext, list, position-1, false)
                                }
                                1->{
                                    // Same delete rule as the four-entry sheet: selfFlag photos
                                    // get the prevent-delete dialog only while selfNumber is 1 to
                                    // 3.
                                    if (albumBean.selfFlag == 1){
                                        if (selfNumber > 0 && (selfNumber-1) <= 2){
                                            showPreventDeleteDialog(albumBean?.id.toString())
                                        }else{
                                            showNormalDeleteDialog(albumBean?.id.toString())
                                        }
                                    }else{
                                        showNormalDeleteDialog(albumBean?.id.toString())
                                    }
                                }
                            }
                        }
                    })?.show(supportFragmentManager, "DialogMoreActionList")
                }
            }
        }

        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh restarts paging and the selfFlag count together, since makeData will
                // recount every row from page 1.
                page = 1
                selfNumber = 0
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advanced before the request; requestList or onFail steps it back if the page
                // yields nothing.
                page ++
                requestList()
            }
        })
    }

    override fun processLogic() {
        // Code 1 reloads after an update or delete; code 10 also reloads and then gathers the
        // uploaded URLs.
        viewModel.setRequestSucceedListener { requestCode, result ->
            when(requestCode){
                1->{
                    page = 1
                    selfNumber = 0
                    requestList()
                }
                10->{
                    page = 1
                    selfNumber = 0
                    requestList()
                    //图片上传成功，整理图片地址
                    allFileUploadSuccess()
                }
            }
        }
        // Triggers onRefresh, which fetches page 1 and inserts the picker cell.
        srl.autoRefresh()
    }

    fun openPictures() {
        // Opens a multi-image gallery with the camera shown, capped at maxSize, whose result
        // arrives in onActivityResult under request code 188.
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
            .setMaxSelectNum(maxSize)
            .setMaxVideoSelectNum(1)
            .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 188 or 909 passes the selection on; a cancelled picker
        // leaves the grid and view model untouched.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                188, 909->{
                    val selectList = PictureSelector.obtainSelectorList(data)
                    analyticalSelectResults(selectList)
                }
            }
            RESULT_CANCELED -> {
                TAG
            }
        }
    }

    /**
     * 解析选择的图片结果
     */
    fun analyticalSelectResults(result: java.util.ArrayList<LocalMedia>) {
        // Hands the picked media to the view model's upload on the UI thread.
        runOnUiThread {
            viewModel.fileUploads(this@MyAlbumActivity, result)
        }
    }

    /**
     * Reads the view model's fileList as filled by the last upload and joins each entry's url into
     * images; the value is only logged here.
     */
    fun allFileUploadSuccess(){
        val list = ArrayList<String>()
        viewModel.fileList.forEach{
            list.add(it.url)
        }
        images = MyUtils.listToString(list)
        LogUtils.eTag("orange", "本次共上传images: $images")
    }

    fun requestList() {
        // Always requests status "1" for the logged-in application user, not for user_id.
        val api = MyAlbumListApi().setPage(page).setUserId(MyApplication.getInstance().userId_2).setStatus("1")
        EasyHttp.get(this).api(api).request(object : HttpCallback<HttpBaseData<MyAlbumListBean>>(this) {
            override fun onSucceed(data: HttpBaseData<MyAlbumListBean>?) = runOnUiThread{
                val list = data?.data?.list
                // Page 1 replaces all rows and then inserts the picker cell at index 0, so the
                // picker appears even when the album is empty.
                if (page == 1) {
                    if (list == null || list.size == 0){
                        adapter?.setNewInstance(arrayListOf())
                    }else{
                        adapter?.setNewInstance(makeData(list))
                    }
                    adapter?.addData(0, MyMultiAlbumBean(null, 0))
                }else{
                    if (list == null || list.size == 0){
                        // An empty later page undoes the increment from onLoadMore, so the next
                        // pull asks for the same page again.
                        page--
                    }else{
                        // Appends only while the adapter holds fewer rows than the server's total;
                        // the adapter count includes the picker cell.
                        if ((adapter?.data?.size ?: 0) < (data?.data?.total ?: 0)){
                            adapter?.addData(makeData(list))
                        }
                    }
                }
            }

            override fun onFail(e: Exception?) {
                super.onFail(e)
                // A failed later page steps the counter back so it is retried; page 1 is never
                // lowered.
                if (page > 1) {
                    page--
                }
            }

            override fun onEnd(call: Call?) {
                super.onEnd(call)
                // Both are finished on every outcome because the same request serves refresh and
                // load-more.
                srl.finishRefresh()
                srl.finishLoadMore()
            }
        })
    }

    /**
     * Wraps each bean as an itemType 1 row and, as a side effect, adds one to selfNumber per
     * selfFlag 1 bean; a first page holding two such photos after a refresh leaves selfNumber at
     * 2.
     */
    fun makeData(list: List<MyAlbumBean>): MutableList<MyMultiAlbumBean>{
        val listMyData = arrayListOf<MyMultiAlbumBean>()
        list.forEach{
            if (it.selfFlag == 1 ){
                selfNumber++
            }
            listMyData.add(MyMultiAlbumBean(it, 1))
        }
        return listMyData
    }

    /**
     * 删除相册通用弹窗
     */
    fun showNormalDeleteDialog(itemId: String) {
        // Only the OK button deletes; cancel and close just dismiss, and the grid reloads when the
        // view model reports code 1.
        CustomDialog.build()
            .setMaskColor(Color.parseColor("#33000000"))
            .setCustomView(object : OnBindView<CustomDialog?>(R.layout.dialog_delete_album_image) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    val tv_cancel = v?.findViewById<SleTextButton>(R.id.tv_cancel)
                    val tv_ok = v?.findViewById<SleTextButton>(R.id.tv_ok)
                    val iv_close = v?.findViewById<ImageView>(R.id.iv_close)
                    tv_cancel?.setOnClickListener { dialog?.dismiss() }
                    iv_close?.setOnClickListener { dialog?.dismiss() }
                    tv_ok?.setOnClickListener {
                        viewModel.deleteAlbumPhoto(itemId)
                        dialog?.dismiss()
                    }
                }
            }).show()

    }

    /**
     * 特定标签相册防删弹窗
     */
    fun showPreventDeleteDialog(itemId: String) {

        // Here the cancel button is the one that calls deleteAlbumPhoto, while OK and close only
        // dismiss the dialog.
        CustomDialog.build()
            .setMaskColor(Color.parseColor("#33000000"))
            .setCustomView(object : OnBindView<CustomDialog?>(R.layout.dialog_prevent_album_image) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    val tv_cancel = v?.findViewById<SleTextButton>(R.id.tv_cancel)
                    val tv_ok = v?.findViewById<SleTextButton>(R.id.tv_ok)
                    val iv_close = v?.findViewById<ImageView>(R.id.iv_close)
                    tv_cancel?.setOnClickListener { 
                        viewModel.deleteAlbumPhoto(itemId)
                        dialog?.dismiss() 
                    }
                    iv_close?.setOnClickListener { dialog?.dismiss() }
                    tv_ok?.setOnClickListener {
                        dialog?.dismiss()
                    }
                }
            }).show()
    }

}
