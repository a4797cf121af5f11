/*
 * Gathers the profile form: avatar, nickname, birthday, city, occupation, tags and, for gender 0,
 * the et_wechat field. Then it submits the form through PerfectDataViewModel. processLogic fills
 * the form from the stored user and registers the view model callbacks. setListener connects each
 * row to a dialog or screen, and each of those writes its result into fields and TextViews. Submit
 * checks those views in a fixed order. With a newly picked photo, fileUpload runs first and the
 * code-100 listener then sends request with the returned path. Without one, request is sent
 * straight away with mAvatarPath.
 */
package com.alnobex.nuai.ui.index4.login.perfectdata

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.alnobex.mylibrary.utils.ImageLoader
import com.alnobex.mylibrary.utils.MyUtils
import com.alnobex.mylibrary.widget.pictureselector.GlideEngine
import com.alnobex.mylibrary.widget.pictureselector.ImageFileCompressEngine
import com.alnobex.mylibrary.widget.pictureselector.ImageFileCropEngine
import com.alnobex.mylibrary.widget.pictureselector.MeSandboxFileEngine
import com.alnobex.mylibrary.widget.pictureselector.MyPictureSelectorStyle
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton
import com.alnobex.mylibrary.widget.sle.widget.layout.SleLinearLayout
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.dialog.CustomWheelPickerDialog
import com.alnobex.nuai.dialog.interfaces.OnCustomWheelPickerSelected
import com.alnobex.nuai.fk.utils.LibAppConfig
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.fk.utils.LibLogUtil
import com.alnobex.nuai.fk.utils.LibMmkvUtil
import com.alnobex.nuai.ui.index4.personalcenter.dialog.DialogSelectPhoto
import com.alnobex.nuai.ui.index4.personalcenter.edit.address.DialogAddressSelect
import com.alnobex.nuai.ui.index4.personalcenter.edit.address.MyAddressBean
import com.alnobex.nuai.ui.index4.personalcenter.edit.hobby.MyHobbyAdapter
import com.alnobex.nuai.ui.index4.personalcenter.edit.hobby.UserHobbyActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.DialogUtil
import com.alnobex.nuai.utils.NetWorkUtils
import com.alnobex.nuai.utils.ToastCustomUtil
import com.alnobex.nuai.utils.baidu.BaseLocationActivity
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.datepicker.DatePickerDialog
import com.kongzue.dialogx.datepicker.interfaces.OnDateSelected
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import com.makeramen.roundedimageview.RoundedImageView
import okhttp3.Call
import org.jetbrains.anko.startActivityForResult
import java.io.File
import java.util.ArrayList
import java.util.Calendar

/**
 * Extends BaseLocationActivity, which supplies haveLocationPermission, checkLocationState,
 * provinceName and getCityname, used by the city row.
 */
class PerfectDataActivity : BaseLocationActivity() {
    override fun getLayoutRes(): Int = R.layout.activity_perfect_data
    val viewModel: PerfectDataViewModel by viewModels()
    /**
     * Read from the "gender" extra, with 1 as the default. A value of 1 hides the wechat rows and
     * shows the man drawable. A value of 0 makes et_wechat required on submit. Any other value
     * shows the women drawable and the wechat rows, but does not require them.
     */
    private var gender = 1
    private var pickerDialog: CustomWheelPickerDialog? = null
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * mYear, mMonth and mDay start at 1995-1-1 and are overwritten on every date pick, so
     * reopening the picker preselects the last choice.
     */
    private var mYear = 1995
    private var mMonth = 1
    private var mDay = 1
    /**
     * The avatar path sent to the server: the stored user's avatar, or the path returned by the
     * upload with code 100. It stays empty if neither exists.
     */
    private var mAvatarPath = ""
    /**
     * True only when the stored user already had an avatar. In that case submit does not demand a
     * new photo, even when LibAppConfig.dykf is 1.
     */
    private var avatarUploaded = false
    /**
     * citycode holds city_id alone, while citycodes joins province and city ids. For example,
     * province_id 11 and city_id 1101 give "11,1101".
     */
    private var citycode: String = ""
    private var citycodes: String = ""
    private var cityName: String = ""
    private var citynames: String = ""
    /**
     * The tag string returned in the "tags" extra by UserHobbyActivity. It is sent back as LABELS
     * when that screen is reopened, and it must be non-empty to submit.
     */
    private var tagList: String = ""
    var mAddressSelect: DialogAddressSelect? = null
    /**
     * Filled from memberJob labels. The occupation wheel copies this list each time it opens, so
     * opening the wheel before the options arrive shows an empty wheel.
     */
    private val list_zhi_ye = mutableListOf<String>()
    private var mSelectPhoto: DialogSelectPhoto? = null
    /**
     * The last image returned by the picker. When it is non-null, submit uploads its compressPath
     * before sending the profile.
     */
    private var selectMedia: LocalMedia? = null


    override fun initAll() {
        super.initAll()
        findViewById<TextView>(R.id.tv_topbar_title).apply {
            this.text = "完善资料"
        }

        // getIntExtra returns 1 when the extra is absent, so a missing gender behaves like gender
        // 1.
        gender = intent?.getIntExtra("gender", 1)!!
        findViewById<RoundedImageView>(R.id.riv).setImageResource(
            if (gender == 1) R.drawable.ic_pd_man
            else R.drawable.ic_pd_women
        )

        if (gender == 1){
            findViewById<SleLinearLayout>(R.id.ll_wechat).visibility = View.GONE
            findViewById<TextView>(R.id.wechat_desc).visibility = View.GONE
        } else {
            findViewById<SleLinearLayout>(R.id.ll_wechat).visibility = View.VISIBLE
            findViewById<TextView>(R.id.wechat_desc).visibility = View.VISIBLE
        }

        // Records the page-view event once per initAll.
        AppPointUtil.p1(LibAppLogType.P1004)
    }

    override fun onStart(call: Call) {
        super.onStart(call)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        findViewById<ConstraintLayout>(R.id.cl_avatar).setOnClickListener {
            // Ignores taps while the photo dialog is already showing, so a double tap does not
            // stack two dialogs.
            if (mSelectPhoto?.dialog?.isShowing == true) return@setOnClickListener
            // The block runs at once if camera consent was stored earlier. Otherwise it runs only
            // after the user confirms the consent dialog.
            showCameraAndPictureDialog {
                mSelectPhoto = DialogSelectPhoto.newInstance(Bundle().apply {
                    putSerializable("type", 1)
                })
                mSelectPhoto?.setRequestResultListener(object : BaseDialogFragment.OnRequestSucceedListener {
                    override fun result(code: Int, data: Any?) {
                        when (code) {
                            // Code 1 opens the gallery and code 2 opens the camera. Both allow one
                            // image, and since isCrop is false the gallery uses SINGLE selection
                            // mode.
                            1 -> {
                                openPicture(0, 1, false)
                            }

                            2 -> {
                                openPicture(1, 1, false)
                            }
                        }
                    }

                })
                mSelectPhoto?.show(supportFragmentManager, "DialogSelectPhoto")
            }
        }

        findViewById<SleLinearLayout>(R.id.ll_age).setOnClickListener {
            if (datePickerDialog?.dialog?.isShow == true) return@setOnClickListener

            // The date picker opens only while the network is connected; otherwise a toast is
            // shown and nothing else happens.
            if (!NetWorkUtils.isNetConnected(this)) {
                ToastCustomUtil.showBlack(getString(R.string.network_tip))
                return@setOnClickListener
            }

            val calendar: Calendar = Calendar.getInstance()
            // The latest selectable birthday is exactly 18 years before today. For example, today
            // in year Y, month 6, day 15 gives a maximum of Y-18, 6, 15. Calendar.MONTH is
            // zero-based, hence the +1.
            val maxYear = calendar.get(Calendar.YEAR) - 18
            val maxMonth = calendar.get(Calendar.MONTH) + 1
            val maxDay = calendar.get(Calendar.DAY_OF_MONTH)
            datePickerDialog = DatePickerDialog.build().setTitle("日期").setMinTime(1900, 1, 1)
                .setMaxTime(maxYear, maxMonth, maxDay)
                .setDefaultSelect(mYear, mMonth, mDay)
                .show(object : OnDateSelected() {
                    override fun onSelect(dateText: String, year: Int, month: Int, day: Int) {
                        AppPointUtil.dc1(LibAppLogType.DC1010)

                        mYear = year
                        mMonth = month
                        mDay = day

                        // Submit validates tv_birthday's text and sends it as the birthday string.
                        // The mYear, mMonth and mDay fields only drive the picker's preselection.
                        findViewById<TextView>(R.id.tv_birthday).text = dateText
                    }

                    override fun onCancel() {
                        super.onCancel()
                        AppPointUtil.dc1(LibAppLogType.DC1011)
                    }
                })
            // This event fires when the dialog opens. The dc1 calls above fire on the select or
            // cancel result.
            AppPointUtil.d1(LibAppLogType.D1004)
        }

        findViewById<SleLinearLayout>(R.id.ll_city).setOnClickListener {
            if (!NetWorkUtils.isNetConnected(this)) {
                ToastCustomUtil.showBlack(getString(R.string.network_tip))
                return@setOnClickListener
            }

            if (mAddressSelect?.dialog?.isShowing == true) return@setOnClickListener

            // When permission is missing, the type 1 prompt appears. Its first runnable is the
            // cancel action, so declining still opens the city list, while confirming runs
            // checkLocationState instead.
            if (haveLocationPermission()) {
                openLocationDialog()
            } else {
                showLocationDialog(1, { openLocationDialog() }, {
                    checkLocationState()
                })
            }
        }

        findViewById<SleLinearLayout>(R.id.ll_zhi_ye).setOnClickListener {
            // The dialog is rebuilt on each open, so it reflects whatever list_zhi_ye holds at
            // that moment.
            if (pickerDialog?.dialog?.isShow == true) return@setOnClickListener

            pickerDialog = CustomWheelPickerDialog
                .build()
                .setTitle("职业")
                .addWheel(list_zhi_ye.toTypedArray())
            pickerDialog?.show(object : OnCustomWheelPickerSelected() {
                override fun onSelected(
                    dialog: CustomWheelPickerDialog,
                    text: String,
                    output: Array<out String>,
                    index: IntArray
                ) {
                    // Only the label text is kept. Submit reads tv_zhi_ye and sends that text as
                    // job.
                    findViewById<TextView>(R.id.tv_zhi_ye).setText(text)
                    AppPointUtil.dc1(LibAppLogType.DC1014)
                }

                override fun onCancel() {
                    super.onCancel()
                    AppPointUtil.dc1(LibAppLogType.DC1015)
                }
            })

            AppPointUtil.d1(LibAppLogType.D1006)
        }

        findViewById<SleLinearLayout>(R.id.ll_person_tags).setOnClickListener {
            // Request code 204 is handled in onActivityResult. Passing the current tagList lets
            // the tag screen start from the existing selection.
            startActivityForResult<UserHobbyActivity>(
                204,
                "LABELS" to tagList,
                "gender" to gender
            )
        }

        findViewById<TextView>(R.id.btn_submit).setOnClickListener {
            // An avatar is required only when LibAppConfig.dykf is 1 and none is stored. Otherwise
            // the request goes out with mAvatarPath, which holds the stored avatar or stays empty.
            if (selectMedia == null && !avatarUploaded && LibAppConfig.dykf == 1) {
                ToastCustomUtil.showBlack("请选择头像")
                return@setOnClickListener
            }

            // The nickname is read as an Editable. An input of only spaces is not empty and
            // therefore passes this check.
            val nickname = findViewById<EditText>(R.id.et_nickname).text

            if (nickname.isNullOrEmpty()) {
                ToastCustomUtil.showBlack("请输入昵称")
                return@setOnClickListener
            }

            val birthday = findViewById<TextView>(R.id.tv_birthday).text
            if (birthday.isNullOrEmpty()) {
                ToastCustomUtil.showBlack("请选择生日")
                return@setOnClickListener
            }

            val city = findViewById<TextView>(R.id.tv_city).text.toString()
            if (city.isEmpty()) {
                ToastCustomUtil.showBlack("请选择城市")
                return@setOnClickListener
            }

            val occupation = findViewById<TextView>(R.id.tv_zhi_ye).text.toString()
            if (occupation.isEmpty()) {
                ToastCustomUtil.showBlack("请选择职业")
                return@setOnClickListener
            }

            if (tagList.isEmpty()) {
                ToastCustomUtil.showBlack("请编辑个性标签")
                return@setOnClickListener
            }

            // et_wechat is required only for gender 0. For other genders an empty value is sent as
            // null.
            if (gender == 0){
                val wechat = findViewById<EditText>(R.id.et_wechat).text.toString()
                if (wechat.isNullOrEmpty()) {
                    ToastCustomUtil.showBlack("请编辑个人微信")
                    return@setOnClickListener
                }
            }

            // Logged only after every check has passed, just before the network call.
            AppPointUtil.pc1(LibAppLogType.PC1009)

            // Uploads the compressed file under "avatar/" plus its file name. The profile request
            // is not sent here; the code-100 listener in processLogic sends it after the upload
            // succeeds.
            if (selectMedia != null) {
                val file = File(selectMedia!!.compressPath)
                viewModel.fileUpload(
                    this,
                    file,
                    "avatar/${selectMedia!!.fileName}"
                )
            } else {
                // Direct path used when no new photo was chosen. ifEmpty turns blank optional
                // fields into null; birthday and job cannot be empty at this point, but wechat can
                // be for gender 1.
                viewModel.request(
                    avatar = mAvatarPath,
                    nickname = nickname.toString(),
                    birthday = birthday.toString().ifEmpty { null },
                    citycode = citycode,
                    cityName = cityName,
                    citycodes = citycodes,
                    citynames = citynames,
                    job = occupation.ifEmpty { null },
                    labels = tagList,
                    wechat = findViewById<EditText>(R.id.et_wechat).text.toString().ifEmpty { null }
                )
            }
        }
    }

    /**
     * Location updates from the base class leave the form unchanged. The city changes only through
     * the address dialog.
     */
    override fun updateCity(city: String) {

    }

    /**
     * The key string this screen hands to the base class's location logic.
     */
    override fun autoCheckLocationKey(): String {
        return "perfect_data_page"
    }

    override fun autoCheckLocationPermission(): Boolean {
        return false
    }

    override fun processLogic() {
        // The stored user supplies the initial avatar and nickname. Any other profile fields are
        // not filled from it.
        val user = MyApplication.getInstance().user_2
        // A saved avatar is shown right away and is sent on submit unless a new photo is chosen.
        if (user.avatar.isNotEmpty()) {
            avatarUploaded = true
            mAvatarPath = user.avatar

            ImageLoader.loadHead(mContext, findViewById(R.id.riv), user.avatar)
        }
        findViewById<EditText>(R.id.et_nickname).setText(user.nickname)

        // Appends every emitted job label to list_zhi_ye. A null emission leaves the list
        // unchanged.
        viewModel.memberJob.observe(this) { data ->
            if (data != null) {
                for (bean in data) {
                    list_zhi_ye.add(bean.label)
                }
            }
        }
        // Code 100 means the avatar upload finished, and data holds the uploaded path. Any other
        // code is ignored here.
        viewModel.setRequestSucceedListener { code, data ->
            if (code == 100) {
                ImageLoader.loadHead(
                    mContext,
                    findViewById<RoundedImageView>(R.id.riv),
                    data.toString()
                )
                // Saving the returned path means a later resubmit can still send it.
                mAvatarPath = data.toString()

                // Re-reads the form at upload completion, so edits made during the upload are
                // included. City and tags come from fields, not views.
                val nickname = findViewById<EditText>(R.id.et_nickname).text
                val birthday = findViewById<TextView>(R.id.tv_birthday).text
                val occupation = findViewById<TextView>(R.id.tv_zhi_ye).text
                viewModel.request(
                    avatar = mAvatarPath,
                    nickname = nickname.toString(),
                    birthday = birthday.toString().ifEmpty { null },
                    citycode = citycode,
                    cityName = cityName,
                    citycodes = citycodes,
                    citynames = citynames,
                    job = occupation.toString().ifEmpty { null },
                    labels = tagList,
                    wechat = findViewById<EditText>(R.id.et_wechat).text.toString().ifEmpty { null }
                )
            }
        }

        // Called after the observer is registered so the job options reach list_zhi_ye.
        viewModel.requestOptions("member_job")
    }


    fun openLocationDialog() {
        // The current provinceName and getCityname() from the base class are passed, presumably so
        // the dialog can preselect a location.
        mAddressSelect = DialogAddressSelect.newInstance(Bundle().apply {
            putSerializable("type", 2)
            putString("province", provinceName)
            putString("cityName", getCityname())
        })

        mAddressSelect?.setOnAddressSelectedListener(object :
            DialogAddressSelect.OnAddressSelectedListener {
            override fun onAddressSelected(myAddressBean: MyAddressBean?) {
                // All four city fields and tv_city are updated together. Submit checks only
                // tv_city's text, but sends the fields.
                cityName = myAddressBean?.city_name.toString()
                citycode = myAddressBean?.city_id.toString()
                // Joins province and city short names with a comma, matching the order of
                // citycodes.
                citynames =
                    "${myAddressBean?.provinceShortName},${myAddressBean?.cityShortName}"
                citycodes = "${myAddressBean?.province_id},${myAddressBean?.city_id}"

                findViewById<TextView>(R.id.tv_city).text = myAddressBean?.city_name
            }

        })
        // A new dialog instance is created on each call. The city row's isShowing check keeps a
        // second one from opening on top.
        mAddressSelect?.let {

            it.show(supportFragmentManager, "DialogAddressSelect2")
        }
    }

    /**
     * 打开相册或拍照
     *
     * @param mSelectType 0 相册 1 拍照
     */
    fun openPicture(mSelectType: Int, mMaxSelectNum: Int, isCrop: Boolean) {
        // Type 0 opens the gallery with request code 188 and type 1 opens the camera with code
        // 909. Both use a 1:1 crop engine and a compress engine, so compressPath is the file that
        // submit uploads.
        if (mSelectType == 0) {
            PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
                //使用自定义裁剪引擎库
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCropEngine(ImageFileCropEngine(mContext, 1, 1))
                .setCompressEngine(ImageFileCompressEngine())
                .setSandboxFileEngine(MeSandboxFileEngine())
                .setSelectionMode(if (isCrop) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
                .isDisplayCamera(true)
                .isWithSelectVideoImage(false)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(mMaxSelectNum)
                .forResult(188)
        } else {

            PictureSelector.create(mContext)
                .openCamera(SelectMimeType.ofImage())
                //使用自定义裁剪引擎库
                .setCropEngine(ImageFileCropEngine(mContext, 1, 1))
                .setCompressEngine(ImageFileCompressEngine())
                .setSandboxFileEngine(MeSandboxFileEngine())
                .forResultActivity(909)
        }
    }

    /**
     * Branches first on resultCode, then on requestCode. A cancelled result for any request only
     * writes a log line.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                // Gallery and camera results both go to analyticalSelectResults, which stores the
                // chosen image.
                188, 909 -> {
                    // 图片选择结果回调
                    val selectList = PictureSelector.obtainSelectorList(intent)

                    /**
                     * 调试信息
                     */
                    analyticalSelectResults(selectList)

                }

                204 -> {
                    // A missing "tags" extra yields "", which clears tagList and shows the tv_tag
                    // hint again.
                    val tags = intent?.getStringExtra("tags") ?: ""
                    tagList = tags
                    loadBiaoQian2(tags)
                }
            }

            RESULT_CANCELED ->                 // 取消
                LibLogUtil.e("-main-", "onActivityResult PictureSelector Cancel")
        }
    }

    /**
     * Rebuilds the layout manager and adapter on every call and shows tv_tag only when the string
     * is empty. MyUtils.stringToList splits the string into items.
     */
    fun loadBiaoQian2(setting: String) {
        if (setting.isEmpty()) {
            findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_tag).visibility = View.GONE
        }
        val adapter = MyHobbyAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_tags)?.let { recyc ->
            val layoutManager = object : LinearLayoutManager(this) {
                override fun canScrollHorizontally(): Boolean {
                    return false // 不允许横向滚动
                }
            }
            layoutManager.orientation = RecyclerView.HORIZONTAL
            recyc.layoutManager = layoutManager
        }
        findViewById<RecyclerView>(R.id.rv_tags)?.adapter = adapter
        adapter.setNewInstance(MyUtils.stringToList(setting))
    }

    /**
     * 打印选择结果
     */
    fun analyticalSelectResults(result: List<LocalMedia>) {
        // For each item, width and height are filled from the file when either is 0, then the
        // details are logged. selectMedia and the preview are set per item, so with several items
        // the last one wins.
        for (media in result) {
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
            LibLogUtil.e("-main-", "文件名: " + media.fileName)
            LibLogUtil.e("-main-", "是否压缩:" + media.isCompressed)
            LibLogUtil.e("-main-", "压缩:" + media.compressPath)
            LibLogUtil.e("-main-", "初始路径:" + media.path)
            LibLogUtil.e("-main-", "绝对路径:" + media.realPath)
            LibLogUtil.e("-main-", "是否裁剪:" + media.isCut)
            LibLogUtil.e("-main-", "裁剪路径:" + media.cutPath)
            LibLogUtil.e("-main-", "是否开启原图:" + media.isOriginal)
            LibLogUtil.e("-main-", "原图路径:" + media.originalPath)
            LibLogUtil.e("-main-", "沙盒路径:" + media.sandboxPath)
            LibLogUtil.e("-main-", "水印路径:" + media.watermarkPath)
            LibLogUtil.e("-main-", "视频缩略图:" + media.videoThumbnailPath)
            LibLogUtil.e("-main-", "原始宽高: " + media.width + "x" + media.height)
            LibLogUtil.e(
                "-main-", "裁剪宽高: " + media.cropImageWidth + "x" + media.cropImageHeight
            )
            LibLogUtil.e(
                "-main-", "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.size)
            )
            LibLogUtil.e("-main-", "文件时长: " + media.duration)

            // Setting selectMedia here is what makes submit take the upload path.
            selectMedia = media
            ImageLoader.loadImageLocal(
                mContext,
                findViewById<RoundedImageView>(R.id.riv),
                media.compressPath
            )
        }
    }

    /**
     * Asks for consent once, then remembers it under "photo_camera_permission". Cancel only
     * dismisses, without saving the flag or running the action, so the prompt appears again next
     * time.
     */
    @SuppressLint("SetTextI18n")
    fun showCameraAndPictureDialog(cameraAction: Runnable?) {
        // 如果用户已同意就直接执行 否则 弹出提示
        if (LibMmkvUtil.getBoolean("photo_camera_permission", false)) {
            cameraAction?.run()
            return
        }
        val commonDialog = DialogUtil.CommonDialog(
            this, R.layout.dialog_camera_and_picture, 0f, 0f, Gravity.CENTER
        )
        commonDialog.setCanceledOnTouchOutside(false)
        val tvCancel = commonDialog.findViewById<SleTextButton>(R.id.tv_cancel)
        val tvConfirm = commonDialog.findViewById<SleTextButton>(R.id.tv_confirm)
        tvCancel.setOnClickListener {
            commonDialog.dismiss()
        }
        tvConfirm.setOnClickListener {
            commonDialog.dismiss()
            // The flag is saved before the action runs, so later taps skip this dialog.
            LibMmkvUtil.setBoolean("photo_camera_permission", true)
            cameraAction?.run()
        }
    }

    /**
     * Type 2 uses request wording and shows the close icon. Type 1 uses confirm wording and hides
     * it. Any other type keeps the layout's own text.
     */
    @SuppressLint("SetTextI18n")
    fun showLocationDialog(
        type: Int, cancelAction: Runnable?, confirmAction: Runnable?,
    ) {
        val commonDialog = DialogUtil.CommonDialog(
            this, R.layout.dialog_open_location_permission, 0.85f, 0f, Gravity.CENTER
        )
        commonDialog.setCanceledOnTouchOutside(false)
        val tipDesc = commonDialog.findViewById<AppCompatTextView>(R.id.tip_desc)
        val tvCancel = commonDialog.findViewById<SleTextButton>(R.id.tv_cancel)
        val tvConfirm = commonDialog.findViewById<SleTextButton>(R.id.tv_confirm)
        val closeImage = commonDialog.findViewById<AppCompatImageView>(R.id.iv_close)

        when (type) {
            2 -> {
                tipDesc.text = "应用需要权限才能正常运行，请点击\"请求\"并在弹出的界面中手动开启权限"
                tvCancel.text = "暂无开启"
                tvConfirm.text = "请求"
                closeImage.visibility = View.VISIBLE
            }

            1 -> {
                tipDesc.text = "开启位置权限，可为您推荐距离更近的她"
                tvCancel.text = "取消"
                tvConfirm.text = "确定"
                closeImage.visibility = View.GONE
            }
        }
        // Closing dismisses without running either runnable, yet it logs the same event as cancel.
        closeImage.setOnClickListener {
            commonDialog.dismiss()
            AppPointUtil.dc1(LibAppLogType.DC1009)
        }

        // Each button runs its runnable before dismissing the dialog and then logs its own event.
        tvCancel.setOnClickListener {
            cancelAction?.run()
            commonDialog.dismiss()
            AppPointUtil.dc1(LibAppLogType.DC1009)
        }

        tvConfirm.setOnClickListener {
            confirmAction?.run()
            commonDialog.dismiss()
            AppPointUtil.dc1(LibAppLogType.DC1008)
        }

        // Logged whenever this dialog is built, whichever button is later tapped.
        AppPointUtil.d1(LibAppLogType.D1003)
    }
}
