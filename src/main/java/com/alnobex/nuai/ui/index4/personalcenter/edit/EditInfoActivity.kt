/*
 * Loads the current user's profile through EditInfoViewModel and fills each row of the edit screen
 * from the observed UserModel. Each row opens a date picker, a wheel picker, a photo or address
 * dialog, or a child activity. The child activities' results come back through onActivityResult.
 * Every accepted choice is written into the row's TextView or a backing field, and it sets
 * isChanged. Saving reads those views and fields back, checks the required fields for the current
 * gender, and sends an EditInfoApi PUT. Row clicks do nothing until the first userBean emission
 * has arrived.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.alnobex.mylibrary.net.model.HttpBaseData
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
import com.alnobex.nuai.base2.BaseEventMessage
import com.alnobex.nuai.dialog.CustomWheelPickerDialog
import com.alnobex.nuai.dialog.OnCustomWheelPickerSelected
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index4.personalcenter.dialog.DialogSelectPhoto
import com.alnobex.nuai.ui.index4.personalcenter.edit.address.DialogAddressSelect
import com.alnobex.nuai.ui.index4.personalcenter.edit.address.MyAddressBean
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.EditInfoApi
import com.alnobex.nuai.ui.index4.personalcenter.edit.hobby.MyHobbyAdapter
import com.alnobex.nuai.ui.index4.personalcenter.edit.hobby.UserHobbyActivity
import com.alnobex.nuai.ui.index4.personalcenter.edit.username.EditUserNameActivity
import com.alnobex.nuai.ui.index4.personalcenter.edit.wechat.EditWechatActivity
import com.alnobex.nuai.ui.index4.setting.accountsecurity.mobilebind.BindPhoneActivity
import com.alnobex.nuai.ui.main.UserModel
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.DialogUtil
import com.alnobex.nuai.utils.NetWorkUtils
import com.alnobex.nuai.utils.ToastCustomUtil
import com.alnobex.nuai.utils.baidu.BaseLocationActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.datepicker.DatePickerDialog
import com.kongzue.dialogx.datepicker.interfaces.OnDateSelected
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.luck.picture.lib.basic.PictureSelectionCameraModel
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.MediaExtraInfo
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import com.makeramen.roundedimageview.RoundedImageView
import java.io.File
import java.util.Calendar
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivityForResult

/**
 * 编辑个人资料
 */
class EditInfoActivity : BaseLocationActivity() {

    /**
     * Supplies the profile (userBean_2), the job and wage option lists, and the avatar upload. Its
     * request-succeed callback with what == 100 carries the uploaded avatar value.
     */
    val viewModel by viewModels<EditInfoViewModel>()
    /**
     * Taken from the "id" intent extra, or from the application's userId_2 when that extra is
     * absent.
     */
    private var user_id = ""
    private var tv_right: TextView? = null
    /**
     * Set to the picked media's compressPath just before each avatar upload starts.
     */
    private var compressPath: String? = null

    /**
     * Wheel options. Height and weight are generated in processLogic. Job and yearly income are
     * appended from view-model observers, so they stay empty until those emit.
     */
    private val list_height = mutableListOf<String>()
    private var list_weight = mutableListOf<String>()
    private var list_zhi_ye = mutableListOf<String>()
    private var list_nian_xin = mutableListOf<String>()
    /**
     * Stays null until userBean_2 first emits. Every row click and the save button return early
     * while it is null, so nothing can be edited or saved before the profile is shown.
     */
    private var userBean: UserModel? = null
    /**
     * The avatar value sent on save. It comes from the profile, either examineVal when
     * editAvatar.status is 0 or the avatar field otherwise, or from the result of a successful
     * upload.
     */
    private var avatar = ""
    /**
     * Raw tag string as received from the profile or from UserHobbyActivity. It is sent back
     * unchanged to the hobby screen, to the tag list and to the save request.
     */
    private var tagsList = ""
    /**
     * citycode and cityName hold one city. citycodes and citynames hold "province,city" pairs
     * built in selectCity; for example, province_id 1 and city_id 2 give "1,2".
     */
    private var citycode = ""
    private var citycodes = ""
    private var cityName = ""
    private var citynames = ""
    /**
     * Set by every accepted picker choice and by every non-empty child-activity result, and never
     * cleared here. onBackPressed uses it to decide whether to offer saving.
     */
    private var isChanged = false
    /**
     * Kept in fields so that a second click while the dialog is still showing returns instead of
     * stacking another copy.
     */
    private var mSelectPhoto: DialogSelectPhoto? = null
    private var datePickerDialog: DatePickerDialog? = null
    private var pickerDialog: CustomWheelPickerDialog? = null
    private val calendar = Calendar.getInstance()
    /**
     * The latest selectable birthday is today minus 18 years. MONTH gets +1 because Calendar
     * months are zero-based, while the picker takes 1-12. On day 15 of the 6th month of year Y,
     * the maximum is (Y-18, 6, 15).
     */
    private var defaultYear = calendar[Calendar.YEAR] - 18
    private var defaultMonth = calendar[Calendar.MONTH] + 1
    private var defaultDay = calendar[Calendar.DAY_OF_MONTH]
    /**
     * Preselected date when tv_birthday is empty. When a birthday is shown, these values are
     * overwritten by its parsed parts.
     */
    private var userYear = 1995
    private var userMonth = 1
    private var userDay = 1
    private var mAddressSelect: DialogAddressSelect? = null

    override fun getLayoutRes() = R.layout.activity_edit_info

    /**
     * Sets the title and shows the right-hand "保存" button; its click handler is attached later in
     * setListener.
     */
    override fun initAll() {
        super.initAll()
        findViewById<TextView>(R.id.tv_topbar_title).text = "编辑个人资料"
        tv_right = findViewById(R.id.tv_right)
        tv_right?.text = "保存"
        tv_right?.visibility = View.VISIBLE
        user_id = intent?.getStringExtra("id") ?: MyApplication.getInstance().userId_2

        //上报
        AppPointUtil.p2(LibAppLogType.P2014)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        // Saving needs the loaded profile, because saveUserInfo's checks and field values come
        // from views that the profile observer fills.
        tv_right?.setOnClickListener {
            //上报
            AppPointUtil.pc2(LibAppLogType.PC2047)

            if (userBean == null) return@setOnClickListener

            saveUserInfo()
        }

        findViewById<LinearLayout>(R.id.ll_avatar).setOnClickListener {
            //上报
            AppPointUtil.pc2(LibAppLogType.PC2036)

            if (userBean == null) return@setOnClickListener
            // Returns if the photo-source dialog from an earlier click is still showing.
            if (mSelectPhoto != null && mSelectPhoto?.dialog?.isShowing == true)
                return@setOnClickListener
            val bundle = Bundle()
            // Serializable extra "type" = 1 is handed to DialogSelectPhoto. Its listener reports
            // which source was chosen through its own type argument.
            bundle.putSerializable("type", 1)
            mSelectPhoto = DialogSelectPhoto.newInstance(bundle)
            // Choice 1 opens the gallery with request code 188, and choice 2 opens the camera with
            // 909. onActivityResult sends both codes through the same upload path.
            mSelectPhoto?.setRequestResultListener { type, _ ->
                if (type == 1) {
                    // Single selection because isCutEnable is false, with at most one image. Since
                    // resultCode is non-null, the gallery branch of openPicture attaches no crop
                    // engine.
                    openPicture(0, 1, false, 188)
                } else if (type == 2) {
                    openPicture(1, 1, false, 909)
                }
            }
            mSelectPhoto?.show(supportFragmentManager, "DialogSelectPhoto")
        }

        findViewById<LinearLayout>(R.id.ll_nickname).setOnClickListener {
            //上报
            AppPointUtil.pc2(LibAppLogType.PC2037)

            if (userBean == null) return@setOnClickListener
            // The current nickname text goes out under "data". The edited value returns as the
            // "content" extra under request code 1100.
            startActivityForResult<EditUserNameActivity>(
                1100,
                "data" to findViewById<TextView>(R.id.tv_nickname).text.toString()
            )
        }

        //微信绑定
        findViewById<LinearLayout>(R.id.ll_wechat_bind).setOnClickListener {
            //上报
            AppPointUtil.pc2(LibAppLogType.PC2042)

            if (userBean == null) return@setOnClickListener
            // Same pattern as the nickname row: the current WeChat text goes out under "data" and
            // comes back as "content" under request code 1104.
            startActivityForResult<EditWechatActivity>(
                1104,
                "data" to findViewById<TextView>(R.id.tv_wechat).text.toString()
            )
        }

        //生日
        findViewById<LinearLayout>(R.id.ll_age).setOnClickListener {
            //上报
            AppPointUtil.pc2(LibAppLogType.PC2038)

            if (userBean == null) return@setOnClickListener
            if (datePickerDialog != null && datePickerDialog?.dialog?.isShow == true) {
                return@setOnClickListener
            }
            // Expects "year-month-day" text. For example, "1990-07-03" splits into 1990, 7 and 3,
            // and toInt drops the leading zeros. Parts that are absent keep their earlier values.
            val birthday = findViewById<TextView>(R.id.tv_birthday).text.toString()
            if (birthday.isNotEmpty()) {
                val split = birthday.split("-")
                if (split.isNotEmpty()) {
                    userYear = split[0].toInt()
                }
                if (split.size > 1) {
                    userMonth = split[1].toInt()
                }
                if (split.size > 2) {
                    userDay = split[2].toInt()
                }
            }
            // The picker range is 1900-01-01 up to the 18-years-ago limit, opened on the parsed or
            // default date.
            datePickerDialog = DatePickerDialog.build()
                .setTitle("")
                .setMinTime(1900, 1, 1)
                .setMaxTime(defaultYear, defaultMonth, defaultDay)
                .setDefaultSelect(userYear, userMonth, userDay)
                .show(object : OnDateSelected() {
                    override fun onSelect(text: String?, year: Int, month: Int, day: Int) {
                        // Pads month and day to two digits. Year 1990, month 7, day 3 gives
                        // "1990-07-03", the same shape the click handler parses on the next open.
                        val birthday = "$year-${if (month < 10) "0$month" else "$month"}-${if (day < 10) "0$day" else "$day"}"
                        findViewById<TextView>(R.id.tv_birthday).text = birthday
                        isChanged = true
                    }
                })
        }
        //选择城市区域
        findViewById<LinearLayout>(R.id.ll_city).setOnClickListener {
            //上报
            AppPointUtil.pc2(LibAppLogType.PC2045)
            if (userBean == null) return@setOnClickListener
            // The address dialog is not opened without a network connection; a toast is shown
            // instead.
            if (!NetWorkUtils.isNetConnected(this)) {
                ToastCustomUtil.showBlack(getString(R.string.network_tip))
                return@setOnClickListener
            }

            if (mAddressSelect != null && mAddressSelect?.dialog?.isShowing == true) {
                return@setOnClickListener
            }

            // With location permission, the city dialog opens at once. Otherwise the type 1
            // explanation dialog is shown: its cancel button still runs selectCity, and its
            // confirm button runs checkLocationState.
            if (haveLocationPermission()) {
                selectCity()
            } else {
                showLocationDialog(1, { selectCity() }, {
                    checkLocationState()
                })
            }
        }
        //职业弹窗
        findViewById<LinearLayout>(R.id.ll_zhiye).setOnClickListener {
            //上报
            AppPointUtil.pc2(LibAppLogType.PC2043)
            if (userBean == null) return@setOnClickListener
            if (pickerDialog != null && pickerDialog?.dialog?.isShow == true) {
                return@setOnClickListener
            }
            // The wheel is built from list_zhi_ye as it is at click time, so it shows nothing if
            // memberJob has not emitted yet.
            pickerDialog = CustomWheelPickerDialog.build()
                .setTitle("职业")
                .addWheel(list_zhi_ye.toTypedArray())
            pickerDialog?.show(object : OnCustomWheelPickerSelected() {
                override fun onSelected(
                    picker: CustomWheelPickerDialog?,
                    showText: String?,
                    selectedTexts: Array<String>?,
                    selectedIndexs: IntArray?
                ) {
                    // Only the display text is stored. saveUserInfo later reads it back from
                    // tv_zhi_ye.
                    findViewById<TextView>(R.id.tv_zhi_ye).text = showText
                    isChanged = true
                }
            })

            //上报
            AppPointUtil.d1(LibAppLogType.D1006)
        }
        //选择收入
        findViewById<LinearLayout>(R.id.ll_shouru).setOnClickListener {
            //上报
            AppPointUtil.pc2(LibAppLogType.PC2044)
            if (userBean == null) return@setOnClickListener
            // Yearly income is saved only in the isMan branch of saveUserInfo, which reads it from
            // tv_shouru.
            CustomWheelPickerDialog.build()
                .setTitle("年收入")
                .addWheel(list_nian_xin.toTypedArray())
                .show(object : OnCustomWheelPickerSelected() {
                    override fun onSelected(
                        picker: CustomWheelPickerDialog?,
                        showText: String?,
                        selectedTexts: Array<String>?,
                        selectedIndexs: IntArray?
                    ) {
                        findViewById<TextView>(R.id.tv_shouru).text = showText
                        isChanged = true
                    }
                })

            //上报
            AppPointUtil.d2(LibAppLogType.D2025)
        }
        //身高
        findViewById<LinearLayout>(R.id.ll_height).setOnClickListener {
            //上报
            AppPointUtil.pc2(LibAppLogType.PC2039)
            if (userBean == null) return@setOnClickListener
            // The options include the unit, for example "172cm". The chosen text, unit included,
            // is what setHeight later receives.
            CustomWheelPickerDialog.build()
                .setTitle("身高")
                .addWheel(list_height.toTypedArray())
                .show(object : OnCustomWheelPickerSelected() {
                    override fun onSelected(
                        picker: CustomWheelPickerDialog?,
                        showText: String?,
                        selectedTexts: Array<String>?,
                        selectedIndexs: IntArray?
                    ) {
                        findViewById<TextView>(R.id.tv_height).text = showText
                        isChanged = true
                    }
                })

            //上报
            AppPointUtil.d2(LibAppLogType.D2023)
        }

        //体重
        findViewById<LinearLayout>(R.id.ll_weight).setOnClickListener {
            //上报
            AppPointUtil.pc2(LibAppLogType.PC2040)
            if (userBean == null) return@setOnClickListener
            // Options run from "30kg" to "100kg". The chosen text, including "kg", is sent as is
            // on save.
            CustomWheelPickerDialog.build()
                .setTitle("体重")
                .addWheel(list_weight.toTypedArray())
                .show(object : OnCustomWheelPickerSelected() {
                    override fun onSelected(
                        picker: CustomWheelPickerDialog?,
                        showText: String?,
                        selectedTexts: Array<String>?,
                        selectedIndexs: IntArray?
                    ) {
                        findViewById<TextView>(R.id.tv_weight).text = showText
                        isChanged = true
                    }
                })

            //上报
            AppPointUtil.d2(LibAppLogType.D2024)
        }
        //兴趣标签
        findViewById<LinearLayout>(R.id.ll_biao_qian2).setOnClickListener {
            //上报
            AppPointUtil.pc2(LibAppLogType.PC2046)
            if (userBean == null) return@setOnClickListener
            // The gender defaults to 0 and is replaced by the profile's gender, which may be null.
            // It goes to UserHobbyActivity together with the current tags under request 204.
            var gender: Int? = 0
            if (userBean != null) {
                gender = userBean?.gender
            }
            startActivityForResult<UserHobbyActivity>(
                204,
                "LABELS" to tagsList, "gender" to gender
            )
        }
        //手机号绑定
        findViewById<LinearLayout>(R.id.ll_mobile_bind).setOnClickListener {
            //上报
            AppPointUtil.pc2(LibAppLogType.PC2041)
            if (userBean == null) return@setOnClickListener
            // With no mobile number on the profile, the bind screen opens under request 205;
            // otherwise the change screen opens under 206. Both return the new number as
            // "content".
            if (userBean?.mobile.isNullOrEmpty()) startActivityForResult<BindPhoneActivity>(205, "target" to 1)
            else startActivityForResult<com.alnobex.nuai.ui.index4.setting.accountsecurity.changemobile.ChangeMobileActivity>(206, "target" to 1)
        }
    }

    /**
     * Starts the profile request before the observers are attached. LiveData hands the latest
     * value to an observer when it becomes active, so an early response is not lost.
     */
    override fun processLogic() {
        viewModel.requestMyUserInfo()
        viewModel.memberJob.observe(this) {
            it?.let {
                // Labels are appended, not replacing the list, so each emission adds its labels
                // after the existing ones.
                for (bean in it) {
                    list_zhi_ye.add(bean.label)
                }
            }
        }

        viewModel.memberWages.observe(this) {
            it?.let {
                for (bean in it) {
                    list_nian_xin.add(bean.label)
                }
            }
        }

        // 81 entries, from "120cm" through "200cm" inclusive.
        for (i in 120..200) {
            list_height.add("${i}cm")
        }

        // 71 entries, from "30kg" through "100kg" inclusive.
        for (i in 30..100) {
            list_weight.add("${i}kg")
        }

        // Each emission rewrites every row and the city and tag fields from the model, replacing
        // any values chosen locally before it arrived.
        viewModel.userBean_2.observe(this) {
            userBean = it

            // For avatar, nickname and WeChat the same rule applies. Status 0 shows examineVal
            // with no marker. Status 2 shows the status marker and the color_FFF2F2 background
            // with the plain profile value. Any other status, or no edit record, shows the plain
            // value on white.
            if (userBean?.editAvatar != null) {
                when (userBean?.editAvatar?.status) {
                    0 -> {
                        avatar = userBean?.editAvatar?.examineVal ?: ""
                        findViewById<SleLinearLayout>(R.id.avatar_status).visibility = View.INVISIBLE
                        findViewById<LinearLayout>(R.id.ll_avatar).setBackgroundColor(resources.getColor(R.color.white))
                    }
                    2 -> {
                        findViewById<SleLinearLayout>(R.id.avatar_status).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_avatar).setBackgroundColor(resources.getColor(R.color.color_FFF2F2))
                        avatar = userBean?.avatar ?: ""
                    }
                    else -> {
                        avatar = userBean?.avatar ?: ""
                        findViewById<SleLinearLayout>(R.id.avatar_status).visibility = View.INVISIBLE
                        findViewById<LinearLayout>(R.id.ll_avatar).setBackgroundColor(resources.getColor(R.color.white))
                    }
                }
            } else {
                avatar = userBean?.avatar ?: ""
                findViewById<SleLinearLayout>(R.id.avatar_status).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.ll_avatar).setBackgroundColor(resources.getColor(R.color.white))
            }




            // Nickname follows the avatar rule: status 0 shows editNickname.examineVal, and status
            // 2 shows nickname with the marker visible.
            if (userBean?.editNickname != null) {
                when (userBean?.editNickname?.status) {
                    0 -> {
                        findViewById<TextView>(R.id.tv_nickname).text = userBean?.editNickname?.examineVal ?: ""
                        findViewById<SleLinearLayout>(R.id.nick_name_status).visibility = View.INVISIBLE
                        findViewById<LinearLayout>(R.id.ll_nickname).setBackgroundColor(resources.getColor(R.color.white))
                    }
                    2 -> {
                        findViewById<SleLinearLayout>(R.id.nick_name_status).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_nickname).setBackgroundColor(resources.getColor(R.color.color_FFF2F2))
                        findViewById<TextView>(R.id.tv_nickname).text = userBean?.nickname ?: ""
                    }
                    else -> {
                        findViewById<TextView>(R.id.tv_nickname).text = userBean?.nickname ?: ""
                        findViewById<SleLinearLayout>(R.id.nick_name_status).visibility = View.INVISIBLE
                        findViewById<LinearLayout>(R.id.ll_nickname).setBackgroundColor(resources.getColor(R.color.white))
                    }
                }
            } else {
                findViewById<TextView>(R.id.tv_nickname).text = userBean?.nickname ?: ""
                findViewById<SleLinearLayout>(R.id.nick_name_status).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.ll_nickname).setBackgroundColor(resources.getColor(R.color.white))
            }

            // WeChat follows the same rule, using editWechatAccount.examineVal or wechatAccount.
            if (userBean?.editWechatAccount != null) {
                when (userBean?.editWechatAccount?.status) {
                    0 -> {
                        findViewById<TextView>(R.id.tv_wechat).text = userBean?.editWechatAccount?.examineVal ?: ""
                        findViewById<SleLinearLayout>(R.id.wechat_status).visibility = View.INVISIBLE
                        findViewById<LinearLayout>(R.id.ll_wechat_bind).setBackgroundColor(resources.getColor(R.color.white))
                    }
                    2 -> {
                        findViewById<SleLinearLayout>(R.id.wechat_status).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_wechat_bind).setBackgroundColor(resources.getColor(R.color.color_FFF2F2))
                        findViewById<TextView>(R.id.tv_wechat).text = userBean?.wechatAccount ?: ""
                    }
                    else -> {
                        findViewById<TextView>(R.id.tv_wechat).text = userBean?.wechatAccount ?: ""
                        findViewById<SleLinearLayout>(R.id.wechat_status).visibility = View.INVISIBLE
                        findViewById<LinearLayout>(R.id.ll_wechat_bind).setBackgroundColor(resources.getColor(R.color.white))
                    }
                }
            } else {
                findViewById<TextView>(R.id.tv_wechat).text = userBean?.wechatAccount ?: ""
                findViewById<SleLinearLayout>(R.id.wechat_status).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.ll_wechat_bind).setBackgroundColor(resources.getColor(R.color.white))
            }

            // 头像
            ImageLoader.loadHead(
                mContext,
                findViewById(R.id.riv),
                avatar,
                if (it.gender == 1) R.drawable.ic_pd_man else R.drawable.ic_pd_women
            )
            //性别
            if (userBean?.gender == 1) {
                // Gender 1 shows 男. Any other value, including null, shows 女.
                findViewById<TextView>(R.id.tv_gender).text = "男"
            } else {
                findViewById<TextView>(R.id.tv_gender).text = "女"
            }

            //出生日期
            findViewById<TextView>(R.id.tv_birthday).text = userBean?.birthday ?: ""

            // Copied so that a save without a new city choice sends the profile's existing codes
            // and names unchanged.
            citycode = userBean?.citycode ?: ""
            citycodes = userBean?.citycodes ?: ""
            cityName = userBean?.cityname ?: ""
            citynames = userBean?.citynames ?: ""
            //city
            findViewById<TextView>(R.id.tv_city).text = userBean?.cityname ?: ""
            //zhiye
            findViewById<TextView>(R.id.tv_zhi_ye).text = userBean?.job ?: ""
            //shouru
            findViewById<TextView>(R.id.tv_shouru).text = userBean?.wages ?: ""
            //height
            findViewById<TextView>(R.id.tv_height).text = userBean?.height ?: ""
            //weight
            findViewById<TextView>(R.id.tv_weight).text = userBean?.weight ?: ""
            //mobile
            findViewById<TextView>(R.id.tv_mobile).text = userBean?.mobile ?: ""
            //兴趣
            tagsList = userBean?.tag ?: ""
            // Renders the tag string into the horizontal tag list, or shows the empty placeholder.
            loadBiaoQian2(tagsList)
        }

        //设置请求结果监听
        viewModel.setRequestSucceedListener { what, result ->
            if (what == 100) {
                // Callback 100 handles an avatar upload. Its result text becomes the avatar to
                // save, and the status marker and tinted background are cleared just as for a
                // fresh value.
                isChanged = true
                //头像上传成功回调
                avatar = result.toString()
                val riv = findViewById<RoundedImageView>(R.id.riv)
                ImageLoader.loadHead(
                    mContext,
                    riv,
                    avatar,
                    if (userBean?.gender == 1) R.drawable.ic_pd_man else R.drawable.ic_pd_women
                )
                findViewById<SleLinearLayout>(R.id.avatar_status).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.ll_avatar).setBackgroundColor(resources.getColor(R.color.white))
            }
        }

        // Hidden when isMan is true. This matches saveUserInfo, which sends height, weight and
        // WeChat only in the other branch.
        findViewById<LinearLayout>(R.id.other_info).visibility =
            if (MyApplication.getInstance().isMan) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Type 0 opens the gallery and any other value opens the camera. isCutEnable switches the
     * gallery between multiple and single selection. A null resultCode falls back to 188 for the
     * gallery and 909 for the camera.
     */
    fun openPicture(type: Int, selectCount: Int, isCutEnable: Boolean, resultCode: Int?) {
        if (0 == type) {
            val selector: PictureSelectionModel =
                PictureSelector.create(mContext)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setCompressEngine(ImageFileCompressEngine())
                    .setSandboxFileEngine(MeSandboxFileEngine())
                    .setSelectionMode(if (isCutEnable) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
                    .isDisplayCamera(true)
                    .isWithSelectVideoImage(false)
                    .isDirectReturnSingle(true)
                    .setMaxSelectNum(selectCount)
            // 未指定请求码时按1:1裁剪
            if (resultCode == null) {
                selector.setCropEngine(ImageFileCropEngine(mContext, 1, 1))
            }
            selector.forResult(resultCode ?: 188)
        } else {
            // The camera path always crops to 1:1 before compression, whatever resultCode is.
            val selector: PictureSelectionCameraModel =
                PictureSelector.create(mContext)
                    .openCamera(SelectMimeType.ofImage())
                    .setCropEngine(ImageFileCropEngine(mContext, 1, 1))
                    .setCompressEngine(ImageFileCompressEngine())
                    .setSandboxFileEngine(MeSandboxFileEngine())
            selector.forResultActivity(resultCode ?: 909)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Requests are handled only on RESULT_OK. A cancelled picker or child activity leaves
        // every field as it was.
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    // Gallery (188) and camera (909) results both go to analyticalSelectResults,
                    // which uploads the image.
                    188, 909 -> {
                        // 结果回调
                        val result: ArrayList<LocalMedia> = PictureSelector.obtainSelectorList(data)
                        analyticalSelectResults(result)
                    }
                    // Code 1001 reads the selection the same way, but analyticalSelectResults2
                    // only fills in missing sizes and starts no upload.
                    1001 -> {
                        // 结果回调
                        val result: ArrayList<LocalMedia> = PictureSelector.obtainSelectorList(data)
                        analyticalSelectResults2(result)
                    }
                    // Any OK result from the hobby screen marks the form changed, even when the
                    // returned "tags" string is empty.
                    204 -> {
                        isChanged = true
                        val tag = data?.getStringExtra("tags") ?: ""
                        tagsList = tag
                        loadBiaoQian2(tag)
                    }
                    // Bind (205) and change (206) results update the shown number only when
                    // "content" is non-empty.
                    205 -> {
                        val mobile = data?.getStringExtra("content") ?: ""
                        if (mobile.isNotEmpty()) {
                            isChanged = true
                            findViewById<TextView>(R.id.tv_mobile).text = mobile
                        }
                    }
                    206 -> {
                        val mobile = data?.getStringExtra("content") ?: ""
                        if (mobile.isNotEmpty()) {
                            isChanged = true
                            findViewById<TextView>(R.id.tv_mobile).text = mobile
                        }
                    }
                    // A new nickname clears the status marker and tinted background, just as an
                    // approved value would.
                    1100 -> {
                        val username = data?.getStringExtra("content")
                        if (!username.isNullOrEmpty()) {
                            isChanged = true
                            findViewById<TextView>(R.id.tv_nickname)?.text = username
                            findViewById<SleLinearLayout>(R.id.nick_name_status).visibility = View.INVISIBLE
                            findViewById<LinearLayout>(R.id.ll_nickname).setBackgroundColor(resources.getColor(R.color.white))
                        }
                    }
                    // The WeChat result is handled the same way as the nickname: non-empty
                    // "content" replaces the text and clears the status styling.
                    1104 -> {
                        val username: String = data?.getStringExtra("content") ?: ""
                        if (username.isNotEmpty()) {
                            isChanged = true
                            findViewById<TextView>(R.id.tv_wechat).text = username
                            findViewById<SleLinearLayout>(R.id.wechat_status).visibility = View.INVISIBLE
                            findViewById<LinearLayout>(R.id.ll_wechat_bind).setBackgroundColor(resources.getColor(R.color.white))

                        }
                    }
                }
            }
            RESULT_CANCELED -> getTAG()
        }
    }

    /**
     * 处理选择结果
     */
    fun analyticalSelectResults(result: ArrayList<LocalMedia>) {
        // Fills a zero width or height from the file itself, then uploads each item's compressed
        // file under the key "avatar/" plus its file name. With single selection that is one
        // upload.
        for (i in result.indices) {
            val media = result[i]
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

            // onActivityResult runs on the main thread, so runOnUiThread runs this block right
            // away rather than posting it.
            runOnUiThread {
                this@EditInfoActivity.compressPath = media.compressPath
                viewModel.fileUpload(this, File(media.compressPath), "avatar/${media.fileName}")
            }
        }
    }

    /**
     * 处理选择结果
     */
    fun analyticalSelectResults2(result: ArrayList<LocalMedia>) {
        // Same size fill-in as analyticalSelectResults, but without storing a path or uploading.
        for (i in result.indices) {
            val media = result[i]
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
    }

    /**
     * 保存用户信息
     */
    fun saveUserInfo() {
        // Checks run in order and stop at the first empty value with one toast. With nickname and
        // birthday both empty, only the nickname message appears. The isMan branch builds the
        // request with wages. The other branch also requires mobile and WeChat, and sends WeChat,
        // height and weight instead of wages.
        val api = if (MyApplication.getInstance().isMan) {
            if (avatar.isEmpty()) {
                ToastUtils.showShort("请您上传头像")
                return
            }
            if (findViewById<TextView>(R.id.tv_nickname).text.toString()
                    .isEmpty()
            ) {
                ToastUtils.showShort("请您编辑昵称")
                return
            }
            if (findViewById<TextView>(R.id.tv_birthday).text.toString()
                    .isEmpty()
            ) {
                ToastUtils.showShort("请编辑您的出生日期")
                return
            }
            if (findViewById<TextView>(R.id.tv_zhi_ye).text.toString().isEmpty()) {
                ToastUtils.showShort("请您编辑职业")
                return
            }
            if (findViewById<TextView>(R.id.tv_city).text.toString().isEmpty()) {
                ToastUtils.showShort("请您编辑活动城市")
                return
            }
            if (tagsList.isEmpty()) {
                ToastUtils.showShort("请您编辑个性标签")
                return
            }
            EditInfoApi()
                .setAvatar(avatar)
                .setNickname(findViewById<TextView>(R.id.tv_nickname).text.toString())
                .setBirthday(findViewById<TextView>(R.id.tv_birthday).text.toString())
                .setJob(findViewById<TextView>(R.id.tv_zhi_ye).text.toString())
                .setWages(findViewById<TextView>(R.id.tv_shouru).text.toString())
                .setCitycode(citycode)
                .setCityname(cityName)
                .setCitycodes(citycodes)
                .setCitynames(citynames)
                .setTag(tagsList)
        } else {
            if (avatar.isEmpty()) {
                ToastUtils.showShort("请您上传头像")
                return
            }
            if (findViewById<TextView>(R.id.tv_nickname).text.toString()
                    .isEmpty()
            ) {
                ToastUtils.showShort("请您编辑昵称")
                return
            }
            // The mobile number is required here, but it is not placed in the request built below.
            if (findViewById<TextView>(R.id.tv_mobile).text.toString()
                    .isEmpty()
            ) {
                ToastUtils.showShort("请您编辑您的手机号码")
                return
            }
            if (findViewById<TextView>(R.id.tv_wechat).text.toString()
                    .isEmpty()
            ) {
                ToastUtils.showShort("请您编辑微信号")
                return
            }
            if (findViewById<TextView>(R.id.tv_birthday).text.toString()
                    .isEmpty()
            ) {
                ToastUtils.showShort("请编辑您的出生日期")
                return
            }
            if (findViewById<TextView>(R.id.tv_zhi_ye).text.toString()
                    .isEmpty()
            ) {
                ToastUtils.showShort("请您编辑职业")
                return
            }
            if (findViewById<TextView>(R.id.tv_city).text.toString().isEmpty()) {
                ToastUtils.showShort("请您编辑活动城市")
                return
            }
            if (tagsList.isEmpty()) {
                ToastUtils.showShort("请您编辑个性标签")
                return
            }
            EditInfoApi()
                .setAvatar(avatar)
                .setNickname(findViewById<TextView>(R.id.tv_nickname).text.toString())
                .setWechatAccount(findViewById<TextView>(R.id.tv_wechat).text.toString())
                .setBirthday(findViewById<TextView>(R.id.tv_birthday).text.toString())
                .setJob(findViewById<TextView>(R.id.tv_zhi_ye).text.toString())
                .setHeight(findViewById<TextView>(R.id.tv_height).text.toString())
                .setWeight(findViewById<TextView>(R.id.tv_weight).text.toString())
                .setCitycode(citycode)
                .setCityname(cityName)
                .setCitycodes(citycodes)
                .setCitynames(citynames)
                .setTag(tagsList)
        }
        // Uses the default type 1, so a successful save posts a refresh and closes the screen.
        editInfo(api)
    }

    /**
     * Shows a wait dialog and sends the api as a PUT. Only type 1 posts "refresh_current_info" on
     * EventBus and finishes the activity on success. If the request fails, the screen stays open
     * with its edits.
     */
    fun editInfo(api: EditInfoApi, type: Int? = 1) {
        //显示加载框
        WaitDialog.show("")

        EasyHttp.put(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    if (type == 1) {
                        EventBus.getDefault().post(BaseEventMessage("refresh_current_info"))
                        finish()
                    }
                }

                // Runs when the request finishes, so the wait dialog opened above is dismissed
                // whether onSucceed ran or not.
                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    WaitDialog.dismiss()
                }
            })
    }

    /**
     * Shows the tv_bq2 placeholder for an empty string and hides it otherwise. Each call installs
     * a new horizontal layout manager and adapter filled from MyUtils.stringToList.
     */
    fun loadBiaoQian2(biaoqian: String) {
        if (biaoqian.isEmpty()) {
            findViewById<TextView>(R.id.tv_bq2).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_bq2).visibility = View.GONE
        }
        val myHobbyAdapter = MyHobbyAdapter(mutableListOf())
        findViewById<RecyclerView>(R.id.rv_bq2)?.let {
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            it.layoutManager = layoutManager
        }
        findViewById<RecyclerView>(R.id.rv_bq2)?.adapter = myHobbyAdapter
        myHobbyAdapter.setNewInstance(MyUtils.stringToList(biaoqian))
    }

    /**
     * Without changes, the screen just finishes. With changes, a dialog offers three choices.
     * Cancel discards the edits and finishes. Close only dismisses the dialog. OK runs
     * saveUserInfo, which finishes only after a successful save and leaves the screen open when a
     * check fails.
     */
    override fun onBackPressed() {
        if (isChanged) {
            CustomDialog.build()
                .setMaskColor(Color.parseColor("#33000000"))
                .setCustomView(object : OnBindView<CustomDialog?>(R.layout.dialog_save_user_edited) {
                    override fun onBind(dialog: CustomDialog?, v: View?) {
                        val cancel = v?.findViewById<SleTextButton>(R.id.tv_cancel)
                        val ok = v?.findViewById<SleTextButton>(R.id.tv_ok)
                        val close = v?.findViewById<ImageView>(R.id.iv_close)
                        cancel?.setOnClickListener {
                            dialog?.dismiss()
                            finish()

                            //上报
                            AppPointUtil.dc2(LibAppLogType.DC2065)

                        }
                        close?.setOnClickListener {
                            dialog?.dismiss()

                            //上报
                            AppPointUtil.dc2(LibAppLogType.DC2063)
                        }
                        ok?.setOnClickListener {
                            dialog?.dismiss()

                            //上报
                            AppPointUtil.dc2(LibAppLogType.DC2064)

                            saveUserInfo()
                        }
                    }
                }).show()

            //上报
            AppPointUtil.d2(LibAppLogType.D2026)

        } else {
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    fun showLocationDialog(type: Int, pRefuse: Runnable?, pAgreeReq: Runnable?) {
        // setCanceledOnTouchOutside(false) keeps the dialog up until one of its buttons is
        // pressed.
        val dialog = DialogUtil.CommonDialog(this, R.layout.dialog_open_location_permission, 0.85f, 0f, Gravity.CENTER)
        dialog!!.setCanceledOnTouchOutside(false)
        val tipDes = dialog.findViewById<AppCompatTextView>(R.id.tip_desc)
        val sendCancel = dialog.findViewById<SleTextButton>(R.id.tv_cancel)
        val sendComfirm = dialog.findViewById<SleTextButton>(R.id.tv_confirm)
        val close = dialog.findViewById<AppCompatImageView>(R.id.iv_close)

        // Type 1 sets short cancel and confirm labels and hides the close icon. Type 2 sets the
        // manual-permission text and shows the close icon. Any other type keeps the layout's own
        // texts.
        if (type == 1) {
            tipDes.text = "开启位置权限，可为您推荐距离更近的她"
            sendCancel.text = "取消"
            sendComfirm.text = "确定"
            close.visibility = View.GONE
        } else if (type == 2) {
            tipDes.text = "应用需要权限才能正常运行，请点击\"请求\"并在弹出的界面中手动开启权限"
            sendCancel.text = "暂无开启"
            sendComfirm.text = "请求"

            close.visibility = View.VISIBLE
        }
        // Close only dismisses; it runs neither callback.
        close.setOnClickListener {
            dialog.dismiss()

            //上报
            AppPointUtil.dc1(LibAppLogType.DC1009)
        }


        // Each button runs its callback before dismissing. A null Runnable is skipped, so the
        // button just closes the dialog.
        sendCancel.setOnClickListener {
            pRefuse?.run()
            dialog.dismiss()

            //上报
            AppPointUtil.dc1(LibAppLogType.DC1009)
        }

        sendComfirm.setOnClickListener {
            pAgreeReq?.run()
            dialog.dismiss()

            //上报
            AppPointUtil.dc1(LibAppLogType.DC1008)
        }

        //上报
        AppPointUtil.d1(LibAppLogType.D1003)
    }

    /**
     * Opens the address dialog preset with the base class's provinceName and getCityname(). On
     * selection it rebuilds all four city fields, joining province and city short names, and their
     * ids, with a comma.
     */
    fun selectCity() {
        val bundle = Bundle()
        bundle.putSerializable("type", 2)
        bundle.putString("province", provinceName)
        bundle.putString("cityName", getCityname())
        mAddressSelect = DialogAddressSelect.newInstance(bundle)
        mAddressSelect?.setOnAddressSelectedListener(object :
            DialogAddressSelect.OnAddressSelectedListener {
            override fun onAddressSelected(myAddressBean: MyAddressBean?) {
                cityName = myAddressBean?.city_name.toString()
                citycode = myAddressBean?.city_id.toString()
                citynames =
                    StringBuilder().append(myAddressBean?.provinceShortName).append(',')
                        .append(myAddressBean?.cityShortName).toString()
                citycodes =
                    StringBuilder().append(myAddressBean?.province_id.toString()).append(',')
                        .append(myAddressBean?.city_id.toString()).toString()

                // isChanged is set only when the chosen city name differs from the one shown, so
                // choosing the same city again does not trigger the save prompt on back.
                if (findViewById<TextView>(R.id.tv_city)?.text.toString() != myAddressBean?.city_name.toString()) {
                    isChanged = true
                }
                findViewById<TextView>(R.id.tv_city)?.setText(myAddressBean?.city_name.toString())
            }
        })
        mAddressSelect?.show(supportFragmentManager, "DialogAddressSelect2")
    }

    /**
     * Fixed key that this screen returns to BaseLocationActivity.
     */
    override fun autoCheckLocationKey(): String {
        return "edit_info_page"
    }

    /**
     * Returns false to BaseLocationActivity. On this screen the location check starts from the
     * city row's click handler.
     */
    override fun autoCheckLocationPermission(): Boolean {
        return false
    }
}
