/*
 * Shows the membership purchase screen: the user's current membership state, a horizontal list of
 * packages, a fixed grid of benefits, and a choice between the "alipay_app" and "wx_app" payment
 * channels. VipViewModel supplies data through LiveData (userBean, vipItems, vipRuler) that
 * processLogic observes, and the activity sends requests back to it. Buying runs in stages. The
 * submit button checks network, package and agreement, may show a payment-terms dialog and then a
 * subscription-rules dialog with a forced countdown, and finally asks the view model for an order.
 * The view model's success callback sends code 100 to wxPayment and code 200 to aliPayment. The
 * fields rc_id, selectedItem and channelCode hold the current choice shared by these steps, and
 * LibAppConfig.dykf switches several branches, including the back button and the first-visit
 * dialog.
 */
package com.alnobex.nuai.ui.index4.vip

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.alnobex.mylibrary.utils.ImageLoader
import com.alnobex.mylibrary.utils.pay.PayEvent
import com.alnobex.mylibrary.webview.WebViewActivity
import com.alnobex.mylibrary.widget.SmoothCheckBox
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.base2.BaseEventMessage
import com.alnobex.nuai.common.livedatas.LiveDataBus
import com.alnobex.nuai.fk.manager.LibUserManager
import com.alnobex.nuai.fk.utils.LibAppConfig
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.fk.utils.LibMmkvUtil
import com.alnobex.nuai.pay.EasyPay
import com.alnobex.nuai.pay.alipay.AliPay
import com.alnobex.nuai.pay.alipay.AliPayEntity
import com.alnobex.nuai.pay.interfaces.IPayCallBack
import com.alnobex.nuai.pay.wechatPay.WechatPay
import com.alnobex.nuai.pay.wechatPay.WechatPayInfoImpl
import com.alnobex.nuai.ui.index4.MineAdapter
import com.alnobex.nuai.ui.index4.MineBean
import com.alnobex.nuai.ui.index4.setting.accountsecurity.mobilebind.BindPhoneActivity
import com.alnobex.nuai.ui.index4.vip.dialog.DialogVipListener
import com.alnobex.nuai.ui.index4.vip.dialog.DialogVipPromote
import com.alnobex.nuai.ui.index4.vip.ruler.RulerBean
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.DialogUtil
import com.alnobex.nuai.utils.NetWorkUtils
import com.alnobex.nuai.utils.PrecisionUtil
import com.alnobex.nuai.utils.ToastCustomUtil
import com.alnobex.nuai.widget.radiogroup.NestRadioGroup
import com.alnobex.nuai.widget.radiogroup.NestRadioLayout
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.PopTip
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import kotlin.math.roundToInt

class VipActivity : BaseActivity2() {
    /**
     * Scoped to this activity through viewModels, so its LiveData outlives configuration changes
     * and is observed with this activity as lifecycle owner.
     */
    val viewModel by viewModels<VipViewModel>()

    override fun getLayoutRes(): Int {
        return R.layout.activity_vip
    }

    private var status: Int = 0//0未开通 1 开通未过期 2 终身会员
    private var type: Int = 1

    /**
     * -1 means nothing is chosen, and the submit handler refuses to order while it stays -1. It is
     * set by the vipItems observer and by the item click handler, which falls back to -1 when the
     * tapped item is null.
     */
    private var rc_id: Int = -1  //selected package id
    /**
     * Starts as "alipay_app", which matches the first initPayChannel call in initAll. Only the
     * radio group listener switches it to "wx_app" or back.
     */
    private var channelCode: String = "alipay_app"  //pay type
    private var adapter: VipAdapter? = null
    /**
     * Holds the whole bean behind rc_id, because showPayPrivacyDialog needs the package name and
     * charge amount.
     */
    private var selectedItem: VipListApi.Bean? = null
    private var selectPosition = -1
    /**
     * The rules dialog and its countdown are kept so that a vipRuler emission while the dialog is
     * open is ignored, and so the timer can be cancelled on close, on confirm and in onDestroy.
     */
    private var rulerDialog: Dialog? = null
    private var rulerTimer: CountDownTimer? = null
    /**
     * Guarded the same way as rulerDialog: a new instance is only built when none is showing.
     */
    private var mPayPrivacyDialog: Dialog? = null
    /**
     * Set by either payment success callback. The next userBean emission with isVip 1 clears it
     * and closes the screen, so a refresh that does not yet report membership leaves it set.
     */
    private var isAfterPayNotify = false

    override fun initAll() {
        // Pushes the top bar below the status bar: status bar height plus 4 px of extra top
        // padding.
        findViewById<LinearLayout>(R.id.ll_topbar).setPadding(
            0, BarUtils.getStatusBarHeight() + 4, 0, 0
        )
        // Starts empty; the vipItems observer fills it with setNewInstance.
        adapter = VipAdapter(mutableListOf())
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(mContext).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = this@VipActivity.adapter
        }
        // Load-more and pull-to-refresh are both switched off here, although the listener for them
        // is still registered in setListener.
        findViewById<SmartRefreshLayout>(R.id.srl)?.run {
            setEnableLoadMore(false)
        }
        findViewById<SmartRefreshLayout>(R.id.srl)?.run {
            setEnableRefresh(false)
        }
        // Runs once with the default channel so the alipay container and renew links are set up
        // before any radio change.
        initEquityList()
        initPayChannel()
        AppPointUtil.p2(LibAppLogType.P2018)
    }

    @SuppressLint("SetTextI18n")
    override fun setListener() {
        findViewById<AppCompatImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        // channelCode is updated before initPayChannel reads it. tip_text, which holds the
        // auto-renew price note, is hidden for "wx_app" and shown for "alipay_app".
        findViewById<NestRadioGroup>(R.id.pay_group).setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.wx_container -> {
                    channelCode = "wx_app"
                    findViewById<AppCompatTextView>(R.id.tip_text).visibility = View.INVISIBLE
                    initPayChannel()
                    AppPointUtil.pc2(LibAppLogType.PC2058)
                }

                R.id.zfb_container -> {
                    findViewById<AppCompatTextView>(R.id.tip_text).visibility = View.VISIBLE
                    channelCode = "alipay_app"
                    initPayChannel()
                    AppPointUtil.pc2(LibAppLogType.PC2057)
                }
            }
        }
        findViewById<SmartRefreshLayout>(R.id.srl).run {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // Only stops both indicators, finishing load-more after 1000 ms; onRefresh reloads
                // user info.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore(1000)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.getMyUserInfo()
                }
            })
        }
        // Single selection: every item's checked flag is cleared before the tapped item is
        // checked, then the whole list is redrawn.
        adapter?.setOnItemClickListener { adapter, _, position ->
            AppPointUtil.pc2(LibAppLogType.PC2056)
            selectedItem = this.adapter?.getItem(position)
            this.adapter?.data?.let {
                for (item in it) {
                    item.checked = false
                }
            }
            //设定新选中
            selectedItem?.checked = true
            rc_id = selectedItem?.id ?: (-1)
            this.adapter?.notifyDataSetChanged()
            selectPosition=position
        }
        // Guards run in this order: network, empty package list, no selection, unticked agreement.
        // A null vipItems value (list not loaded yet) is not treated as empty, so it falls through
        // to the rc_id check. When dykf is not 1 and the channel is "alipay_app", the privacy
        // dialog comes first; otherwise the order is requested at once.
        findViewById<AppCompatTextView>(R.id.btn_submit).setOnClickListener {
            AppPointUtil.pc2(LibAppLogType.PC2059)
            if (!NetWorkUtils.isNetConnected(mContext)) {
                ToastCustomUtil.showBlack(getString(R.string.network_tip));
                return@setOnClickListener
            }else{
                if (viewModel.vipItems.value != null && viewModel.vipItems.value!!.isEmpty()) {
                    PopTip.show("暂无可开通的会员套餐")
                }else{
                    if(rc_id==-1){
                        PopTip.show("请先选择您要开通的会员套餐")
                    }else{
                        // --- 协议勾选检测 ---
                        if (!findViewById<SmoothCheckBox>(R.id.vip_a_checkbox).isChecked) {
                            PopTip.show("请先同意会员协议")
                            return@setOnClickListener
                        }
                        if(LibAppConfig.dykf!=1 && channelCode!="wx_app"){
                            showPayPrivacyDialog(selectedItem)
                        }else{
                            viewModel.requestOrder(channelCode, rc_id.toString())
                        }
                    }
                }
            }
        }
        // Tapping the agreement text toggles the box, so the text works as a larger hit area for
        // the checkbox.
        findViewById<AppCompatTextView>(R.id.vip_a_text).setOnClickListener {
            val checkBox = findViewById<SmoothCheckBox>(R.id.vip_a_checkbox)
            if (checkBox.isChecked) {
                checkBox.setChecked(false, true)
            } else {
                checkBox.setChecked(true, true)
            }
        }
        findViewById<AppCompatTextView>(R.id.agreement_tv).setOnClickListener {
            // Opens the membership agreement page in WebViewActivity; the renew link below does
            // the same for the auto-renew agreement.
            WebViewActivity.loadUrl(
                mContext,
                "https://admin.vipapp.example/appStatic/admin/vip_agreement.html",
                "会员协议"
            )
        }
        // 绑定自动续费协议
        findViewById<AppCompatTextView>(R.id.renew_tv).setOnClickListener {
            WebViewActivity.loadUrl(
                mContext,
                "https://admin.vipapp.example/appStatic/admin/renew.html",
                "自动续费协议"
            )
        }
        findViewById<SmoothCheckBox>(R.id.vip_a_checkbox)
            .setOnCheckedChangeListener { checkBox, isChecked ->
                if (isChecked) {
                    AppPointUtil.pc2(LibAppLogType.PC2060)
                }
            }
    }

    @SuppressLint("SetTextI18n")
    override fun processLogic() {
        // Renders the header and membership state. A nickname under review
        // (editNickname.examineVal) wins over the plain nickname, and a null value falls back to
        // the anonymous label plus the id. With a null bean this reads "匿名用户null".
        viewModel.userBean.observe(this) {
            if (it?.editNickname != null) {
                findViewById<TextView>(R.id.tv_nickname).text =
                    (it.editNickname?.examineVal ?: "匿名用户${it?.id}")
            } else {
                findViewById<TextView>(R.id.tv_nickname).text =
                    it?.nickname ?: "匿名用户${it?.id}"
            }
            // A null avatar is passed as an empty string, with icon_man_user_error as the error
            // image.
            ImageLoader.loadHead(
                mContext,
                findViewById<RoundedImageView>(R.id.riv),
                it?.avatar ?: "",
                R.drawable.icon_man_user_error
            )
            if (it != null && it.isVip == 1) {
                // A deadline that is null, empty, or the literal text "null" counts as lifetime:
                // the buy button is hidden and status becomes 2. The elvis inside equals turns a
                // null deadline into "null", so null also matches that test.
                if ((it.vipDeadline==null || it.vipDeadline?.isEmpty()==true) || StringUtils.equals(it.vipDeadline?:"null", "null")){
                    findViewById<TextView>(R.id.tv_vip_time).text = "会员有效期：终身会员"
                    findViewById<AppCompatTextView>(R.id.btn_submit).visibility = View.GONE
                    status = 2
                }else {
                    findViewById<AppCompatTextView>(R.id.btn_submit).text = "立即续费"
                    // A deadline containing "-" is treated as date text and cut to its first 11
                    // characters. Anything else is parsed as epoch milliseconds and formatted by
                    // TimeUtils.millis2String.
                    if((it.vipDeadline?:"").contains("-")){
                        findViewById<TextView>(R.id.tv_vip_time).text =
                            "会员有效期至" + (
                                    it.vipDeadline
                                        ?.subSequence(0, 11)
                                        ?: ""
                                    )
                    }else{
                        findViewById<TextView>(R.id.tv_vip_time).text =
                            "会员有效期至" + TimeUtils.millis2String(
                                (it.vipDeadline
                                    ?: "0").toLong())
                    }
                    status = 1
                }
                // Reached only after a successful payment. If MyApplication.instance.user_2 has no
                // mobile number, BindPhoneActivity opens with target 0 before this screen
                // finishes.
                if(isAfterPayNotify){
                    isAfterPayNotify = false
                    if(MyApplication.instance.user_2?.mobile.isNullOrEmpty()){
                        startActivity<BindPhoneActivity>("target" to 0)
                    }
                    finish()
                }
            } else {
                findViewById<TextView>(R.id.tv_vip_time).text = "未开通会员"
                status = 0
            }
            // Both indicators are stopped whichever membership branch ran.
            findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
        }
        // Picks the initial selection. Every item with defaultFlag 1 is marked checked, and since
        // the loop never stops early, the last such item sets selectedItem, rc_id and
        // selectPosition. With no flagged item, index 0 is chosen. For example, flags [0,1,0]
        // select index 1. An empty list skips selection and the tip text but still reaches
        // setNewInstance and checkFirstState.
        viewModel.vipItems.observe(this) {
            if (it.size > 0) {
                var hasDefault = false
                it.forEachIndexed { index, bean ->
                    if (bean.defaultFlag == 1) {
                        hasDefault = true
                        it[index].checked = true
                        selectedItem = bean
                        rc_id = bean.id
                        selectPosition = index
                    }
                }
                if (!hasDefault) {
                    //没有默认标志，则默认选中第一个
                    it[0].checked = true
                    selectedItem = it[0]
                    rc_id = it[0].id
                    selectPosition = 0
                }
                // Filled only once a non-empty list arrives. The ¥98 per month figure is fixed
                // text here and is not taken from the packages.
                findViewById<AppCompatTextView>(R.id.tip_text).text =
                    "到期后将按￥98/月自动续费，可随时取消"
            }
            adapter?.setNewInstance(it)
            // Must follow setNewInstance, because on a first visit it scans adapter.data for
            // payType 1 items.
            checkFirstState()
            findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
        }
        // vipRuler is requested by the privacy dialog's confirm button; a null value is ignored.
        viewModel.vipRuler.observe(this) {
            if (it != null) {
                showRulerDialog(it)
            }
        }
        // A "wx_pay_cancel" PayEvent on the bus cancels the current order, using an empty string
        // when payOrderId holds nothing.
        LiveDataBus.get().with("wx_pay_cancel", PayEvent::class.java)
            .observe(this) {
                viewModel.cancelOrder(viewModel.payOrderId.value?:"")
            }
        // The view model reports a created order with a request code: 100 carries a
        // WechatPayInfoImpl for wxPayment, and 200 carries order text passed to aliPayment through
        // toString. Other codes are ignored.
        viewModel.setRequestSucceedListener { request, json ->
            when (request) {
                100 -> {
                    wxPayment(json as WechatPayInfoImpl)
                }

                200 -> {
                    aliPayment(json.toString())
                }

                else -> {}
            }
        }
        // The agreement box starts unticked when dykf is not 1 and ticked when it is 1. This is
        // set before the package list is requested.
        if (LibAppConfig.dykf!=1){
            findViewById<SmoothCheckBox>(R.id.vip_a_checkbox).setChecked(false,false)
        }else{
            findViewById<SmoothCheckBox>(R.id.vip_a_checkbox).setChecked(true,false)
        }
        // First package list request. Every later vipItems emission re-runs the whole observer,
        // including checkFirstState.
        viewModel.requestVipList()
    }

    override fun onResume() {
        super.onResume()
        // User info is re-fetched each time the screen resumes, for example after returning from
        // WebViewActivity. This also feeds the isAfterPayNotify check in the userBean observer.
        viewModel.getMyUserInfo()
    }

    fun initEquityList() {
        // Uses a local adapter rather than the field: eight fixed benefit tiles in a 4-column
        // grid, which makes two rows of four. Nothing else updates this list.
        val adapter = MineAdapter(mutableListOf())
        findViewById<RecyclerView>(R.id.recyclerView2).apply {
            layoutManager = GridLayoutManager(mContext, 4)
            this.adapter = adapter
        }
        val list = mutableListOf<MineBean>()
        val msgChat = MineBean().load2("消息畅聊", R.drawable.ic_voice_call)
        list.add(msgChat)
        val heightCheck = MineBean().load2("高级筛选", R.drawable.ic_great_select)
        list.add(heightCheck)
        val visitor = MineBean().load2("来访记录", R.drawable.ic_visit_record)
        list.add(visitor)
        val seeXinDong = MineBean().load2("查看心动", R.drawable.ic_view_heart)
        list.add(seeXinDong)
        val seeWeChat = MineBean().load2("查看微信", R.drawable.ic_check_wechat)
        list.add(seeWeChat)
        val sameCity = MineBean().load2("同城活动", R.drawable.ic_same_city)
        list.add(sameCity)
        val exclusiveId = MineBean().load2("专属标识", R.drawable.ic_exclusive_logo)
        list.add(exclusiveId)
        val frontPage = MineBean().load2("发布动态", R.drawable.ic_send_dynamic)
        list.add(frontPage)
        adapter.setNewInstance(list)
    }

    /**
     * Marks the container matching channelCode and sets the renew links and tip. With "alipay_app"
     * they show only when dykf is not 1. With "wx_app" both branches hide them, so dykf makes no
     * difference there. Any other channelCode changes nothing.
     */
    fun initPayChannel() {
        if (channelCode == "alipay_app") {
            findViewById<NestRadioLayout>(R.id.zfb_container).isSelected = true
            if (LibAppConfig.dykf!=1){
                findViewById<AppCompatTextView>(R.id.renew_tv).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.and_tv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.renew_tip).visibility = View.VISIBLE
            }else{
                findViewById<AppCompatTextView>(R.id.renew_tv).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.and_tv).visibility = View.GONE
                findViewById<TextView>(R.id.renew_tip).visibility = View.GONE
            }
        } else if (channelCode == "wx_app") {
            findViewById<NestRadioLayout>(R.id.wx_container).isSelected = true
            if (LibAppConfig.dykf!=1){
                //微信支付不是自动续费
                findViewById<AppCompatTextView>(R.id.renew_tv).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.and_tv).visibility = View.GONE
                findViewById<TextView>(R.id.renew_tip).visibility = View.GONE
            }else{
                //微信支付不是自动续费
                findViewById<AppCompatTextView>(R.id.renew_tv).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.and_tv).visibility = View.GONE
                findViewById<TextView>(R.id.renew_tip).visibility = View.GONE
            }
        }
    }

    fun checkFirstState(){
        //检查是否是第一次进来
        val isFirstOpen = LibMmkvUtil.getBoolean("isfirstopenvip",true)
        if (isFirstOpen){
            LibMmkvUtil.setBoolean("isfirstopenvip",false)
            if (LibAppConfig.dykf==1){
                LibMmkvUtil.setInt("show001state",1)
                adapter?.data?.let {
                    it.forEach { item ->
                        if (item.payType == 1) {
                            item.toString()
                            showFirstTipDialog(item)
                        }
                    }
                }
            }else{
                LibMmkvUtil.setInt("show001state",2)
            }
            LibUserManager.getInstance().upAppList(4, null)
            return
        }
        //检查是否第一次弹窗
        val showdialog = LibMmkvUtil.getInt("show001state",0)
        if (LibAppConfig.dykf==1){
            if(showdialog==1){
                LibMmkvUtil.setInt("show001state",1)
            }else{
                LibMmkvUtil.setInt("show001state",3)
                LibUserManager.getInstance().upAppList(4, null)
            }
            return
        }else{
            if(showdialog==1){
                LibMmkvUtil.setInt("show001state",4)
                LibUserManager.getInstance().upAppList(4, null)
            }else{
                LibMmkvUtil.setInt("show001state",2)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showPayPrivacyDialog(item: VipListApi.Bean?) {
        // Returns early while the dialog is showing; otherwise a new dialog is built on each call.
        // The submit handler passes selectedItem, so the title (from selectedItem) and the amount
        // (from item) describe the same package.
        if ((mPayPrivacyDialog != null && (mPayPrivacyDialog?.isShowing == true))) {
            return
        }
        mPayPrivacyDialog = DialogUtil.CommonDialog(
            this, R.layout.dialog_pay_privacy_layout, 0f, 0.8f, Gravity.BOTTOM
        )
        mPayPrivacyDialog?.run {
            val tip1TV = this.findViewById<ImageView>(R.id.close_btn)
            val submitBtn = this.findViewById<SleTextButton>(R.id.submit_btn)
            val memberTitle = this.findViewById<TextView>(R.id.member_title)
            val memberDesc = this.findViewById<TextView>(R.id.member_desc)
            val mWebView = mPayPrivacyDialog!!.findViewById<WebView>(R.id.web_view)
            memberTitle.text = "${selectedItem?.name}会员"
            memberDesc.text =
                "会员到期后自动续费每月会员${PrecisionUtil.subZeroAndDot(item?.chargeAmount)}元"
            // The web view inside the dialog loads a fixed policy page.
            mWebView.loadUrl("https://admin.vipapp.example/appStatic/admin/vip_policy.html")
            tip1TV.setOnClickListener {
                mPayPrivacyDialog?.dismiss()
                AppPointUtil.dc2(LibAppLogType.DC2071)
            }
            // Confirming needs a network. It closes this dialog and requests the package's
            // subscription rules, and their arrival through vipRuler opens the rules dialog. With
            // a null item the dialog closes and nothing is requested.
            submitBtn.setOnClickListener {
                AppPointUtil.dc2(LibAppLogType.DC2072)
                if (!NetWorkUtils.isNetConnected(mContext)) {
                    ToastCustomUtil.showBlack(getString(R.string.network_tip));
                    return@setOnClickListener
                } else {
                    mPayPrivacyDialog?.dismiss()
                     item?.let { viewModel.requestVipRuler(it.id.toString()) }
                }
            }
        }
        AppPointUtil.d2(LibAppLogType.D2029)
    }

    @SuppressLint("SetTextI18n")
    fun showRulerDialog(ruler: RulerBean) {
        if ((rulerDialog != null && (rulerDialog?.isShowing == true))) {
            return
        }
        rulerDialog = DialogUtil.CommonDialog(
            this, R.layout.dialog_subscription_ruler, 0.9f, 0f, Gravity.CENTER
        )
        rulerDialog?.run {
            val okBtn = this.findViewById<AppCompatTextView>(R.id.pay_btn)
            val serviceTv = this.findViewById<TextView>(R.id.service_desc)
            val dateDesc = this.findViewById<TextView>(R.id.date_desc)
            val moneyDesc = this.findViewById<TextView>(R.id.money_desc)
            val appDesc = this.findViewById<TextView>(R.id.app_desc)
            val closeBtn = this.findViewById<AppCompatImageView>(R.id.close_btn)
            // Text is built from RulerBean: sign amount, app name, sign name, period in days, and
            // deadLine days around expiry for the renewal charge.
            serviceTv.text = "${ruler.signAmount}元开通${ruler.appName}${ruler.signName}会员服务"
            dateDesc.text = "${ruler.period}天为一个周期"
            moneyDesc.text = "${ruler.signName}周期到期前${ruler.deadLine}天或到期后进行自动续费扣费"
            appDesc.text = "${ruler.appName}会员专属福利特权"
            okBtn.setOnClickListener {
                AppPointUtil.dc2(LibAppLogType.DC2074)
                if (!NetWorkUtils.isNetConnected(mContext)) {
                    ToastCustomUtil.showBlack(getString(R.string.network_tip));
                    return@setOnClickListener
                } else {
                    // The countdown is cancelled before the dialog is dismissed. The order then
                    // uses the channelCode and rc_id that were current when the privacy dialog
                    // opened.
                    rulerTimer?.cancel()
                    rulerDialog?.dismiss()
                    viewModel.requestOrder(channelCode, rc_id.toString())
                }
            }
            closeBtn.setOnClickListener {
                rulerTimer?.cancel()
                rulerDialog?.dismiss()
                AppPointUtil.dc2(LibAppLogType.DC2073)
            }
            // The pay button starts disabled, and only the timer's onFinish enables it, so the
            // rules stay on screen for about four seconds before ordering.
            okBtn.isEnabled = false
            // 4000 ms in total, ticking every 1000 ms. The label shows the rounded remaining
            // seconds minus one: a tick with 2990 ms left shows round(2.99) - 1 = 2.
            rulerTimer = object : CountDownTimer(4000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    runOnUiThread {
                        okBtn.text = "请先阅读订阅规则（${
                            (millisUntilFinished.toDouble() / 1000).roundToInt() - 1
                        }秒）"
                    }
                }

                override fun onFinish() {
                    okBtn.isEnabled = true
                    okBtn.text = "我已阅读订阅规则"
                }
            }
            rulerTimer?.start()
        }
        AppPointUtil.d2(LibAppLogType.D2030)
    }

    /**
     * On success the flag is raised and user info re-fetched so the userBean observer can send the
     * user to phone binding. Then, 400 ms later, a refresh_current_info event goes out on EventBus
     * and the activity finishes. Failure and cancel only show a toast and keep the screen open.
     */
    fun wxPayment(info: WechatPayInfoImpl){
        EasyPay.pay(WechatPay.getInstance(), this, info, "", object : IPayCallBack {
            override fun onPaySuccess() {
                ToastCustomUtil.showBlack("支付成功")
                isAfterPayNotify = true
                viewModel.getMyUserInfo()
                // If the refreshed userBean arrives within these 400 ms and reports membership,
                // the observer has already called finish. This runnable still posts the event and
                // calls finish again.
                postMainRunnableDelay({
                    EventBus.getDefault().post(BaseEventMessage("refresh_current_info"))
                    finish()
                }, 400)
            }

            override fun onPayFailed(code: Int, msg: String?) {
                ToastCustomUtil.showBlack("支付失败")
            }

            override fun onPayCancel() {
                ToastCustomUtil.showBlack("支付取消")
            }
        })
    }

    /**
     * Wraps the order text from the code 200 reply in an AliPayEntity and pays through AliPay. Its
     * callbacks behave as in wxPayment.
     */
    fun aliPayment(payInfo: String){
        val aliPay = AliPay()
        val payEntity = AliPayEntity()
        payEntity.orderInfo = payInfo
        EasyPay.pay(aliPay, this, payEntity, "", object : IPayCallBack {
            override fun onPaySuccess() {
                ToastCustomUtil.showBlack("支付成功")
                isAfterPayNotify = true
                viewModel.getMyUserInfo()
                postMainRunnableDelay({
                    EventBus.getDefault().post(BaseEventMessage("refresh_current_info"))
                    finish()
                }, 400)
            }

            override fun onPayFailed(code: Int, msg: String?) {
                ToastCustomUtil.showBlack("支付失败")
            }

            override fun onPayCancel() {
                ToastCustomUtil.showBlack("支付取消")
            }
        })
    }

    /**
     * With dykf 1, the back key and the top bar arrow do not finish directly. A retention dialog
     * opens for each package with payType 1, and only that dialog's result 0 finishes the
     * activity. With any other dykf the activity finishes at once.
     */
    override fun onBackPressed() {
        if (LibAppConfig.dykf==1){
            adapter?.data?.let {
                it.forEach { item ->
                    if (item.payType == 1) {
                        showRetentionDialog(item)
                    }
                }
            }
        }else{
            finish()
        }
    }

    fun showRetentionDialog(item:VipListApi.Bean){
        // Results 1 and 2 both order this package over "alipay_app", whatever channel is chosen on
        // screen. Result 0 closes the activity, and other values are ignored.
        DialogVipPromote.showVipRetentionDialog(item, object : DialogVipListener{
            override fun result(state: Int) {
                when(state){
                    1->{
                        viewModel.requestOrder("alipay_app", item.id.toString())
                    }
                    2->{
                        viewModel.requestOrder("alipay_app", item.id.toString())
                    }
                    0->{
                        finish()
                    }
                }
            }

        })
    }

    fun showFirstTipDialog(item:VipListApi.Bean){
        // Shown from checkFirstState on a first visit. Ordering always uses "alipay_app" and this
        // item's id, not rc_id or channelCode.
        DialogVipPromote.showPriceReductionDialog(item, object : DialogVipListener{
            override fun result(state: Int) {
                // 1开通 2查看会员协议
                when(state){
                    1->{
                        viewModel.requestOrder("alipay_app", item.id.toString())
                    }
                    2->{
                        WebViewActivity.loadUrl(
                            mContext,
                            "https://admin.vipapp.example/appStatic/admin/vip_agreement.html",
                            "会员协议"
                        )
                    }
                }
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops further onTick and onFinish calls from reaching the dialog's
        // button after the activity is gone.
        rulerTimer?.cancel()
    }
}
