/*
 * Shows the user's chat-card balance and chat and watch counts, and sells more cards through a
 * bottom dialog that pays with WeChat or Alipay. initAll asks the view model for counts, and
 * processLogic observes both the counts and the card list. Tapping buy fetches the card list, and
 * its arrival opens the dialog with the card flagged hotFlag 1 preselected. The dialog's buy
 * button sends the chosen channel code and product id to requestOrder, and the view model's
 * success listener routes tag 201 to WeChat and tag 202 to Alipay. After a successful payment the
 * dialog closes and the counts are fetched again.
 */
package com.alnobex.nuai.ui.index4.card

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.pay.EasyPay
import com.alnobex.nuai.pay.alipay.AliPay
import com.alnobex.nuai.pay.alipay.AliPayEntity
import com.alnobex.nuai.pay.interfaces.IPayCallBack
import com.alnobex.nuai.pay.wechatPay.WechatPay
import com.alnobex.nuai.pay.wechatPay.WechatPayInfoImpl
import com.alnobex.nuai.section.chat.adapter.ChatCardAdapter
import com.alnobex.nuai.ui.common.ChatCardApi
import com.alnobex.nuai.ui.index4.vip.VipActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.DialogUtil
import com.alnobex.nuai.utils.ToastCustomUtil
import com.alnobex.nuai.widget.radiogroup.NestRadioGroup
import com.alnobex.nuai.widget.radiogroup.NestRadioLayout
import com.klfg.tbao.lyuan.R
import kotlinx.android.synthetic.main.activity_my_card.*

class MyCardActivity : BaseActivity2() {
    val viewModel: CardViewModel by viewModels()

    private var chatCardAdapter: ChatCardAdapter? = null
    // Holds the open purchase dialog so getChatCard can skip reopening it and the payment
    // callbacks can dismiss it.
    private var mChatCardDialog: Dialog? = null
    // channelCode and productId keep the dialog's current choice: showChatCardDialog sets their
    // defaults, the radio group and item clicks change them, and the buy button reads them.
    private var channelCode: String? = null
    private var productId = 0

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "我的卡券"
        viewModel.requestMyCounts()
        AppPointUtil.p2(LibAppLogType.P2019)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        buy_chat_card.setOnClickListener {
            AppPointUtil.pc2(LibAppLogType.PC2061)
            getChatCard()
        }
    }

    override fun processLogic() {
        viewModel.myCounts_2.observe(this) {
            // Each count update rewrites all three labels, e.g. chatCardNum 3 shows "(余量3)" and
            // chatCount 5 shows "5次".
            chat_card_num.text = "(余量${it.chatCardNum})"
            watch_count.text = it.webchatCount.toString() + "次"
            chat_count.text = it.chatCount.toString() + "次"
        }
        viewModel.chatCard.observe(this) {
            // Null or empty lists are dropped, so showChatCardDialog always gets at least one card
            // and index 0 is valid.
            it ?: return@observe

            if (it.isEmpty()) return@observe

            // Defaults to the first card. With hotFlag values [0, 1, 0] the selection becomes 1.
            // If several cards are flagged, the last one visited wins. indexOf returns the first
            // equal element, so equal duplicates resolve to the earlier one.
            var selectPosition = 0
            it.forEach { card ->
                if (card.hotFlag == 1) {
                    selectPosition = it.indexOf(card)
                }
            }
            // A null application instance or a null user gives false instead of throwing.
            val isShowVip = (MyApplication.instance?.getUser_2()?.isVip == 1)

            showChatCardDialog(it, selectPosition, isShowVip)
        }
        // Payment starts only from this listener, after the order request succeeds. Tag 201
        // carries WeChat pay info and tag 202 an Alipay order string, and any other tag is
        // ignored.
        viewModel.setRequestSucceedListener { tag, data ->
            when (tag) {
                201 -> {
                    data as WechatPayInfoImpl
                    wxPayment(data)
                }

                202 -> {
                    data as String
                    aliPayment(data)
                }
            }
        }
    }

    fun getChatCard() {
        // Stops a second card-list request, and so a second dialog, while one is already on
        // screen.
        if (mChatCardDialog != null && mChatCardDialog?.isShowing == true) return

        viewModel.getChatCardList()
    }

    fun showChatCardDialog(list: MutableList<ChatCardApi.ChatCardBean>, selectPosition: Int, isShowVip: Boolean) {
        // Each call builds a fresh dialog and replaces the stored reference and adapter.
        mChatCardDialog =
            DialogUtil.CommonCardDialog(this, R.layout.dialog_chat_card_dialog, 0f, 0f, Gravity.BOTTOM)

        val iv_close = mChatCardDialog?.findViewById<AppCompatImageView>(R.id.iv_close)
        val buy_chat_card = mChatCardDialog?.findViewById<AppCompatTextView>(R.id.buy_chat_card)
        val vip_container = mChatCardDialog?.findViewById<LinearLayoutCompat>(R.id.vip_container)
        val title = mChatCardDialog?.findViewById<AppCompatTextView>(R.id.title)
        val pay_group = mChatCardDialog?.findViewById<NestRadioGroup>(R.id.pay_group)
        val zfb_container = mChatCardDialog?.findViewById<NestRadioLayout>(R.id.zfb_container)
        // Preselecting the Alipay row matches the default channel code "alipay_app" set below, so
        // buying without touching the radio group pays by Alipay.
        zfb_container?.isSelected = true
        val buy_vip = mChatCardDialog?.findViewById<AppCompatTextView>(R.id.buy_vip)
        val chat_card_recycler = mChatCardDialog?.findViewById<RecyclerView>(R.id.chat_card_recycler)

        vip_container?.visibility = View.GONE
        title?.text = "购买畅聊卡"
        buy_chat_card?.text = "立即购买"
        chatCardAdapter = ChatCardAdapter()
        chatCardAdapter?.setNewInstance(list)
        chat_card_recycler?.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        chat_card_recycler?.adapter = chatCardAdapter
        chatCardAdapter?.selectPosition = selectPosition
        channelCode = "alipay_app"
        // The product id starts as the preselected card's id, so buying at once orders that card.
        productId = list.get(selectPosition).id
        // Any other checked id leaves channelCode as it was.
        pay_group?.setOnCheckedChangeListener { group, checkId ->
            when (checkId) {
                R.id.wx_container -> {
                    channelCode = "wx_app"
                    AppPointUtil.dc2(LibAppLogType.DC2078)
                }

                R.id.zfb_container -> {
                    channelCode = "alipay_app"
                    AppPointUtil.dc2(LibAppLogType.DC2077)
                }
            }
        }
        chatCardAdapter?.setOnItemClickListener { adapter, view, position ->
            chatCardAdapter?.selectPosition = position
            // The product id follows the tapped card, keeping it in step with the adapter's
            // highlighted position.
            productId = list.get(position).id
            AppPointUtil.dc2(LibAppLogType.DC2076)
        }
        iv_close?.setOnClickListener {
            mChatCardDialog?.dismiss()
            AppPointUtil.dc2(LibAppLogType.DC2075)
        }
        buy_vip?.setOnClickListener {
            ActivityUtils.startActivity(VipActivity::class.java)
        }
        buy_chat_card?.setOnClickListener {
            AppPointUtil.dc2(LibAppLogType.DC2079)
            // Sends the current channel and product id. The result comes back through the success
            // listener registered in processLogic.
            viewModel.requestOrder(channelCode, productId.toString())
        }
        AppPointUtil.d2(LibAppLogType.D2031)
    }

    fun wxPayment(data: WechatPayInfoImpl) {
        EasyPay.pay(WechatPay.getInstance(), this@MyCardActivity, data, "",
            object : IPayCallBack {
                override fun onPaySuccess() {
                    ToastCustomUtil.showBlack("支付成功")
                    // The dialog may already be closed by the time payment returns, so it is
                    // dismissed only while it still shows.
                    if (mChatCardDialog != null && mChatCardDialog!!.isShowing) {
                        mChatCardDialog?.dismiss()
                    }
                    // The count refresh runs 400 ms later instead of at once.
                    postMainRunnableDelay({
                        viewModel.requestMyCounts()
                    }, 400)
                }

                override fun onPayFailed(errorCode: Int, errorMsg: String) {
                    ToastCustomUtil.showBlack("支付失败")
                }

                override fun onPayCancel() {
                    ToastCustomUtil.showBlack("支付取消")
                }
            })
    }

    fun aliPayment(data: String) {
        // The Alipay order string from tag 202 is wrapped in an AliPayEntity. Success, failure and
        // cancel are handled the same way as in wxPayment.
        EasyPay.pay(AliPay(), this, AliPayEntity().apply {
            orderInfo = data
        }, "", object : IPayCallBack {
            override fun onPaySuccess() {
                ToastCustomUtil.showBlack("支付成功")
                if (mChatCardDialog != null && mChatCardDialog!!.isShowing) {
                    mChatCardDialog?.dismiss()
                }
                postMainRunnableDelay({
                    viewModel.requestMyCounts()
                }, 400)
            }

            override fun onPayFailed(errorCode: Int, errorMsg: String) {
                ToastCustomUtil.showBlack("支付失败")
            }

            override fun onPayCancel() {
                ToastCustomUtil.showBlack("支付取消")
            }
        })
    }
    override fun getLayoutRes(): Int {
        return R.layout.activity_my_card
    }
}
