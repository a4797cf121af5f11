/*
 * Shows the user's purchase history in a list and lets them start a refund or reach customer
 * service from a row. initAll builds the adapter and setListener attaches the row click that opens
 * a refund dialog. processLogic then observes the view model's history and service lists before
 * requesting the history. The dialog's buttons either launch RefundActivity through
 * goRefundActivity or call requestCustomerService; a service-list result is reduced by
 * checkServiceBean and shown by showServiceDialog. A success message on the "back_to_home_page"
 * bus closes the screen.
 */
package com.alnobex.nuai.ui.index4.vip

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton
import com.alnobex.nuai.R.id as appId
import com.alnobex.nuai.api.CustomerServiceApi
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.common.livedatas.LiveDataBus
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index4.vip.dialog.DialogCustomerService
import com.alnobex.nuai.utils.AppPointUtil
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.interfaces.OnBindView

class VipHistoryActivity : BaseActivity2() {

    override fun getLayoutRes() = R.layout.activity_vip_history
    val viewModel:VipViewModel by viewModels()
    /**
     * lateinit, so setListener must run after initAll has assigned it, or reading it throws.
     */
    lateinit var historyAdapter: VipHistoryAdapter
    /**
     * Holds the last list delivered by vipHistory and stays null until the first delivery;
     * goRefundActivity refuses to start while it is null.
     */
    private var historyInfo: List<VipHistoryListApi.HistoryInfo>? = null

    override fun initAll()
    {
        // Pushes the top bar below the status bar, adding 4 px on top of the status bar height.
        findViewById<LinearLayout>(appId.ll_topbar).setPadding(0, BarUtils.getStatusBarHeight() + 4, 0, 0)
        findViewById<TextView>(appId.tv_topbar_title).text = "购买记录"
        historyAdapter = VipHistoryAdapter()
        findViewById<RecyclerView>(appId.list_history).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(appId.list_history).adapter = historyAdapter
        AppPointUtil.p3(LibAppLogType.P3026)
    }

    override fun setListener()
    {

        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        // Only click_item is registered as a child click view, and the adapter shows it only for
        // rows whose refundStatus is 0.
        historyAdapter.addChildClickViewIds(R.id.click_item)
        historyAdapter.setOnItemChildClickListener { adapter, view, position ->
            val info = adapter.data[position] as VipHistoryListApi.HistoryInfo?
            when(view.id)
            {
                R.id.refund_status ->{

                }
                R.id.click_item ->{
                    AppPointUtil.pc3(LibAppLogType.PC3073)
                    // CustomDialog inflates dialog_history_refund and passes it to onBind; each
                    // lookup is null-safe because v may be null.
                    val customDialog = CustomDialog.build(object : OnBindView<CustomDialog>(R.layout.dialog_history_refund){
                        override fun onBind(dialog: CustomDialog?, v: View?) {
                            val tvOrderName = v?.findViewById<TextView>(R.id.order_name)
                            val tvPrice = v?.findViewById<TextView>(R.id.tv_price)
                            val tvPay = v?.findViewById<TextView>(R.id.tv_pay)

                            val btnOnlineRefund = v?.findViewById<SleTextButton>(R.id.online_refund)
                            val btnOnlineService = v?.findViewById<SleTextButton>(R.id.online_service)
                            val btnClose = v?.findViewById<ImageView>(R.id.close_button)

                            tvOrderName?.text = info?.subject ?: ""
                            tvPrice?.text = info?.payAmount ?: ""
                            // Only the exact code "alipay_app" gives the Alipay label; any other
                            // value, null included, is shown as WeChat.
                            tvPay?.text = if ("alipay_app" == info?.channelCode) "支付宝" else "微信"

                            btnOnlineRefund?.setOnClickListener{
                                dialog?.dismiss()
                                AppPointUtil.dc3(LibAppLogType.DC3014)
                                goRefundActivity(info)
                            }
                            btnOnlineService?.setOnClickListener{
                                dialog?.dismiss()
                                AppPointUtil.dc3(LibAppLogType.DC3015)
                                viewModel.requestCustomerService()
                            }
                            btnClose?.setOnClickListener{
                                dialog?.dismiss()
                                AppPointUtil.dc3(LibAppLogType.DC3013)
                            }

                        }

                    })
                    // Back presses and outside taps do not close the dialog; only the close button
                    // or the two action buttons dismiss it.
                    customDialog.setCancelable(false)
                    customDialog.setMaskColor(Color.parseColor("#99000000"))
                    customDialog.show()
                    AppPointUtil.d3(LibAppLogType.D3006)
                }
            }
        }
    }

    fun goRefundActivity(bean: VipHistoryListApi.HistoryInfo?)
    {
        // A refund starts only for a non-null row with refundStatus 0, and only after the history
        // list has arrived; otherwise the tap silently does nothing.
        if(bean == null || bean.refundStatus != 0 || historyInfo == null)
        {
            return
        }
        val intent = Intent(this, RefundActivity::class.java)
        intent.putExtra("order_num",bean.merchantOrderId)
        intent.putExtra("order_price",bean.payAmount)
        // The channel name is read from the app_name string of the io.agora.rtc R class, not from
        // this app's R.
        intent.putExtra("channel_name",getString(io.agora.rtc.R.string.app_name))
        intent.putExtra("channel_id",bean.id.toString())
        intent.putExtra("channel_code",bean.channelCode)

        // VIP orders pass their subject as the refund type, with a fixed label when it is null;
        // every other goods type passes the fixed chat-card label.
        if(bean.goodsType == "vip")
        {
            intent.putExtra("refund_type", bean.subject ?: "会员")
        }
        else
        {
            intent.putExtra("refund_type",  "畅聊卡")
        }
        ActivityUtils.startActivity(intent)
    }

    override fun processLogic()
    {
        viewModel.vipHistory.observe(this)
        {
            historyInfo = it
            // The empty view is set on every delivery so an empty list shows the placeholder
            // layout; setNewInstance replaces all rows rather than appending.
            historyAdapter.isUseEmpty = true
            historyAdapter.setEmptyView(R.layout.vip_history_empty_layout)
            historyAdapter.setNewInstance(it)
        }

        LiveDataBus.get().with("back_to_home_page", RefundMessage::class.java).observe(this)
        {
            // Messages whose success is false are ignored and the screen stays open.
            if(it.success)
            {
                finish()
            }
        }

        // Each delivery is reduced to one entry, searching from type 3 down; if no entry of type
        // 3, 2 or 1 exists, a toast reports that no online service is available.
        viewModel.serviceList.observe(this) { serviceList ->
            val serviceBean =
                checkServiceBean(
                    serviceList,
                    null,
                    3
                )
            serviceBean?.let {
                showServiceDialog(it.csType, it.csVal,it.startTime, it.endTime,it.showBtn)
            }?:run {
                PopTip.show("暂无在线客服")
            }
        }

        // Only the history is requested here; requestCustomerService is called only from the
        // dialog's service button.
        viewModel.requestVipHistoryList()
    }

    /**
     * 检查是否存在相关客服，按类型 3---》2---》1 的优先级选择
     */
    fun checkServiceBean(
        serviceList: List<CustomerServiceApi.CustomerService>,
        result: CustomerServiceApi.CustomerService?,
        startCount: Int
    ): CustomerServiceApi.CustomerService? {
        var reserve = result
        // Each level that has no result yet scans the whole list for csType equal to startCount,
        // keeping the last match, then recurses with startCount - 1; a found match or startCount 0
        // ends the descent. Example: types [1, 2, 2] — level 3 finds nothing, level 2 keeps the
        // second type-2 entry, and the next call returns it at once. An empty list, or types
        // outside 1–3, yields null.
        if (result == null && startCount >= 1) {
            for (bean in serviceList) {
                if (bean.csType == startCount) {
                    reserve = bean
                }
            }
            return checkServiceBean(serviceList, reserve, startCount - 1)
        }
        return reserve
    }

    fun showServiceDialog(csType:Int, val_str:String,start:String,end:String,type:Int) {
        //显示对话框
        val bundle = Bundle()
        // The values go in under these keys, so DialogCustomerService must read the same names;
        // Int and String are both Serializable.
        bundle.putSerializable("type", csType)
        bundle.putSerializable("info", val_str)
        bundle.putSerializable("start_time", start)
        bundle.putSerializable("end_time", end)
        bundle.putSerializable("tk_button", type)
        DialogCustomerService.newInstance(bundle).show(supportFragmentManager, "DialogCustomerService")
    }
}
