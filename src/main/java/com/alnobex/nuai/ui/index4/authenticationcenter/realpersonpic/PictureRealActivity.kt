/*
 * Runs the real-person photo verification screen. Photos appear in a three-column grid, and each
 * pick of one image from the gallery or camera is passed to the view model for upload. Each upload
 * result from photoResult is either put at the front of the list or written over the tapped slot,
 * depending on mPosition. The commit button is then enabled only while some item has verifyStatus
 * 1. Tapping such an item opens an action list to view, toggle flags, re-upload or delete it.
 * Commit sends the verified items to createPhotos, and any createResult closes the screen with
 * RESULT_OK.
 */
package com.alnobex.nuai.ui.index4.authenticationcenter.realpersonpic

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.alnobex.mylibrary.widget.pictureselector.GlideEngine
import com.alnobex.mylibrary.widget.pictureselector.ImageFileCompressEngine
import com.alnobex.mylibrary.widget.pictureselector.MeSandboxFileEngine
import com.alnobex.mylibrary.widget.pictureselector.MyPictureSelectorStyle
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.fk.utils.LibLogUtil
import com.alnobex.nuai.imui.widget.extension.ImageViewerHelper
import com.alnobex.nuai.ui.index4.authenticationcenter.realperson2.MediaStatusBean
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.DialogUtil
import com.alnobex.nuai.widget.dialog.DialogMoreActionList
import com.klfg.tbao.lyuan.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia

class PictureRealActivity : BaseActivity2() {
    val viewModel: RealAlbumViewModel by viewModels()
    var mAdapter: RealAlbumImageAdapter? = null
    /**
     * List handed to the adapter when it is built; later edits all go through mAdapter?.data.
     */
    val mData: MutableList<MediaStatusBean> = ArrayList()
    /**
     * -1 means the next upload result is put in front of the list; any other value is the slot
     * that result replaces. It is never reset after use, so every path that opens the picker must
     * set it first.
     */
    var mPosition = -1
    /**
     * Items whose verifyStatus is 1, rebuilt by updateCommitStatus; this is also exactly what
     * commit sends.
     */
    val mVerifyData: MutableList<MediaStatusBean> = ArrayList()
    /**
     * Kept so a repeated back press does not build a second dialog while one is already showing.
     */
    var mExitDialog: Dialog? = null
    override fun getLayoutRes(): Int {
        return R.layout.activity_real_person_album
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "真人认证"
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        initPictureSelect()
        AppPointUtil.p3(LibAppLogType.P3001)
    }

    /**
     * The adapter caps selection at 5. Both lists are still empty here, so the commit button
     * always starts disabled.
     */
    fun initPictureSelect() {
        val manager = GridLayoutManager(mContext, 3)
        findViewById<RecyclerView>(R.id.real_recycler).layoutManager = manager
        mAdapter = RealAlbumImageAdapter(mContext, mData)
        mAdapter?.selectMax = 5
        findViewById<RecyclerView>(R.id.real_recycler).adapter = mAdapter
        val enable = mVerifyData.size > 0
        findViewById<TextView>(R.id.tv_commit).isEnabled = enable
    }

    override fun setListener() {
        // The item listener is only registered if initPictureSelect has already built the adapter.
        if (mAdapter != null) {
            mAdapter!!.setOnItemClickListener(object : RealAlbumImageAdapter.OnItemClickListener {
                override fun onItemClick(v: View?, position: Int) {
                    val mediaBean = mAdapter?.data?.get(position)
                    // A verified item opens the action menu; any other item, or a null lookup,
                    // re-picks a photo into that same slot.
                    if (mediaBean != null && mediaBean.verifyStatus == 1) {
                        showEditPhotoStatus(position)
                    } else {
                        mPosition = position
                        openPictures()
                    }
                }

                override fun openPicture() {
                    // The add tile always inserts, so the slot index is cleared before the picker
                    // opens.
                    mPosition = -1
                    openPictures()
                    AppPointUtil.pc3(LibAppLogType.PC3001)
                }
            })
        }
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            // With no verified items, a tap only logs the click event.
            if (mVerifyData.size > 0) {
                viewModel.createPhotos(this, mVerifyData)
            }
            AppPointUtil.pc3(LibAppLogType.PC3002)
        }
    }


    override fun processLogic() {
        // Example: data [A,B] with result C gives [C,A,B] when mPosition is -1, and [A,C] when it
        // is 1. The whole range is refreshed because a prepend shifts every later position.
        viewModel.photoResult.observe(this, Observer { mediaBean ->
            if (mPosition == -1) {
                mAdapter?.data?.add(0, mediaBean)
            } else {
                mAdapter?.data?.set(mPosition, mediaBean)
            }
            mAdapter?.apply {
                this.notifyItemRangeChanged(
                    0,
                    this.data?.size!!
                )
            }
            updateCommitStatus()
        })
        // Any emission at all ends the screen with RESULT_OK and hands back the launching intent.
        viewModel.createResult.observe(this, Observer {
            LibLogUtil.e("-main-", "getCreateResult===>" + it)
            val intent = intent
            setResult(RESULT_OK, intent)
            finish()
        })
    }


    /**
     * Single image selection with a camera tile. The request code 188 must match the case checked
     * in onActivityResult.
     */
    fun openPictures() {
        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
            .setImageEngine(GlideEngine.createGlideEngine()) // 设置加载引擎
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDisplayCamera(true)
            .isWithSelectVideoImage(false)
            .isDirectReturnSingle(false)
            .setMaxSelectNum(1)
            .setMaxVideoSelectNum(1)
            .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // Only an OK result for request code 188 or 909 is handled. Single-select mode is set,
            // so only the first entry is used.
            RESULT_OK -> when (requestCode) {
                188, 909 -> {
                    // 图片、视频、音频选择结果回调
                    val result = PictureSelector.obtainSelectorList(data)
                    val media=result[0]
                    analyticalSelectResults(media)
                }
            }
            RESULT_CANCELED -> TAG
        }
    }

    /**
     * 解析选择结果
     */
    fun analyticalSelectResults(media: LocalMedia) {
        // The upload call is posted to the UI thread.
        runOnUiThread {
            viewModel.fileUpload(this,media)
        }
    }

    /**
     * Rebuilt from scratch each time, so deletions, replacements and new uploads all show up. One
     * verified item is enough to enable commit.
     */
    fun updateCommitStatus() {
        mVerifyData.clear()
        if (mAdapter?.data != null) {
            for (item in mAdapter?.data!!) {
                if (item.verifyStatus == 1) {
                    mVerifyData.add(item)
                }
            }
        }
        val enable = mVerifyData.size > 0
        findViewById<TextView>(R.id.tv_commit).setEnabled(enable)
    }

    fun showEditPhotoStatus(position: Int) {
        val bundle = Bundle()
        // The second and third labels reflect the current flags: type 0 offers setting
        // member-exclusive and any other value offers cancelling it; status works the same way for
        // burn-after-reading.
        bundle.putSerializable(
            "list",
            arrayListOf<String?>(
                "查看大图", if (mAdapter?.data?.get(position)?.type == 0) "设为会员专享" else "取消会员专享",
                if (mAdapter?.data?.get(position)?.status == 0) "设为阅后即焚" else "取消阅后即焚",
                "重新上传",
                "删除"
            )
        )
        val fragment = DialogMoreActionList.newInstance(bundle)
            .setRequestResultListener(object :
                BaseDialogFragment.OnRequestSucceedListener {
                override fun result(requestCode: Int, data: Any?) {
                    // Cases 0–4 follow the order of the five labels above.
                    when (requestCode) {
                        0 -> {
                            // The viewer gets every URL in the grid and opens at the tapped
                            // position.
                            val oriList: MutableList<String> = ArrayList()
                            if (mAdapter?.data != null) {
                                for (media in mAdapter?.data!!) {
                                    oriList.add(media.url)
                                }
                            }
                            ImageViewerHelper.showImages(mContext, oriList, position, false)
                        }
                        // Toggles type: 1 becomes 0, and any other value becomes 1. The item is
                        // then logged.
                        1 -> if (mAdapter?.data?.get(position)?.type == 1) {
                            mAdapter?.data?.get(position)?.type = 0
                        } else {
                            mAdapter?.data?.get(position)?.type = 1
                        }.run {
                            LibLogUtil.e(
                                "-main-",
                                "mediaBean==>" + mAdapter?.data?.get(position).toString()
                            )
                        }
                        // Toggles status: 0 becomes 1, and any other value becomes 0.
                        2 -> if (mAdapter?.data?.get(position)?.status == 0) {
                            mAdapter?.data?.get(position)?.status = 1
                        } else {
                            mAdapter?.data?.get(position)?.status = 0
                        }.run {
                            LibLogUtil.e(
                                "-main-",
                                "mediaBean==>" + mAdapter?.data?.get(position).toString()
                            )
                        }
                        3 -> {
                            // Re-upload targets the same slot, so the observer replaces that item
                            // instead of adding one.
                            mPosition = position
                            openPictures()
                        }
                        4 -> {
                            // The verified set is recomputed, because the deleted item may have
                            // been the last verified one.
                            mAdapter?.delete(position)
                            updateCommitStatus()
                        }
                    }
                }
            })
        fragment?.show(supportFragmentManager, "DialogMoreActionList")
    }


    fun showExitDialog() {
        // Reuses nothing; it only skips building a new dialog while the previous one is still
        // showing.
        if (mExitDialog?.isShowing == true) return
        mExitDialog = DialogUtil.CommonDialog(
            this,
            R.layout.dialog_real_verify_tip,
            0.8f,
            0f,
            Gravity.CENTER
        )
        mExitDialog?.setCanceledOnTouchOutside(true)
        val title = mExitDialog?.findViewById<TextView>(R.id.title)
        val subTitle = mExitDialog?.findViewById<TextView>(R.id.sub_title)
        val tipDesc = mExitDialog?.findViewById<TextView>(R.id.tip_desc)
        val tv_confirm = mExitDialog?.findViewById<TextView>(R.id.tv_confirm)
        val tv_cancel = mExitDialog?.findViewById<TextView>(R.id.tv_cancel)
        val image_tip = mExitDialog?.findViewById<AppCompatImageView>(R.id.image_tip)
        val iv_close = mExitDialog?.findViewById<ImageView>(R.id.iv_close)
        // INVISIBLE hides the subtitle but keeps its layout space.
        subTitle?.visibility = View.INVISIBLE
        title?.text = "温馨提示"
        tv_confirm?.text = "继续认证"
        image_tip?.setImageResource(R.drawable.ic_exit_verfiy_image)
        tipDesc?.text = "现在退出将不能完成“真人认证”哦~"
        iv_close?.setOnClickListener { mExitDialog?.dismiss() }
        tv_confirm?.setOnClickListener { mExitDialog?.dismiss() }
        // Only the cancel button leaves the screen; the confirm and close buttons just dismiss the
        // dialog.
        tv_cancel?.setOnClickListener {
            mExitDialog?.dismiss()
            finish()
        }
    }

    /**
     * super is never called, so the back key never finishes the activity directly.
     */
    override fun onBackPressed() {
        showExitDialog()
    }
}
