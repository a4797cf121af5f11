/*
 * Collects a refund request for one order and reacts to the view model's replies. initAll reads
 * the order id, order number, product name and refund type from the launching intent and shows
 * them. setListener checks the form and hands it to VipViewModel.submitRefund, or asks for the
 * customer-service list. processLogic observes both results: any refund result opens
 * RefundSuccessActivity and closes this screen, and a service list is searched by type for an
 * entry to show in DialogCustomerService, or a tip appears when none fits.
 */
package com.alnobex.nuai.ui.index4.vip

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.alnobex.nuai.R
import com.alnobex.nuai.api.CustomerServiceApi
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index4.vip.dialog.DialogCustomerService
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.ToastCustomUtil
import com.jaredrummler.materialspinner.MaterialSpinner
import com.kongzue.dialogx.dialogs.PopTip
import org.jetbrains.anko.startActivity

class RefundActivity : BaseActivity2() {
    private var mProductOrder: String? = null
    private var mAppName: String? = null
    private var channelCode: String? = null
    private var refundType: String = ""
    private var orderId: String? = null


    /**
     * The spinner shows these fixed reasons, and the chosen item's text itself, not its index, is
     * what gets submitted as the reason.
     */
    private var refundT = mutableListOf(
        "七天无理由退款",
        "产品不好用"
    )

    private var refundStr = ""

    private val viewModel: VipViewModel by viewModels()
    override fun getLayoutRes(): Int {
        return com.klfg.tbao.lyuan.R.layout.activity_refund
    }

    override fun initAll() {


        findViewById<LinearLayout>(R.id.ll_topbar).setPadding(
            0,
            (BarUtils.getStatusBarHeight() + 4), 0, 0
        )
        findViewById<TextView>(R.id.tv_topbar_title).text = "申请退款"


        if (intent == null) {
            finish()
        }

        // The channel_id extra becomes the id sent with the refund, and submit refuses to proceed
        // while it is null or empty.
        orderId = intent.getStringExtra("channel_id")
        mProductOrder = intent.getStringExtra("order_num")

        mAppName = intent.getStringExtra("channel_name")

        channelCode = intent.getStringExtra("channel_code") ?: "alipay_app"


        // The "会员" fallback is only the label shown in the refund_type view, and it is not part of
        // the submitted data.
        refundType = intent.getStringExtra("refund_type") ?: "会员"


        findViewById<MaterialSpinner>(R.id.spinner).setItems(refundT)

        findViewById<TextView>(R.id.order_number).text = mProductOrder
        findViewById<TextView>(R.id.product_name).text = mAppName
        findViewById<TextView>(R.id.refund_type).text = refundType

        AppPointUtil.p3(LibAppLogType.P3027)


    }

    override fun setListener() {

        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        val spinner = findViewById<MaterialSpinner>(R.id.spinner)

        // refundStr starts as the default item and then changes only through this listener, so
        // submit sends whatever item was picked here last.
        spinner.setOnItemSelectedListener { view, position, id, item ->
            refundStr = item as String
        }
        spinner.selectedIndex = 0
        // Without this line refundStr would stay an empty string until the user picks an item, so
        // an untouched spinner still submits the first reason.
        refundStr = refundT[0]


        findViewById<TextView>(R.id.submit_button).setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3074)
            val userName = findViewById<EditText>(R.id.user_name).text.toString().trim()
            val userPhone = findViewById<EditText>(R.id.user_phone).text.toString().trim()


            // The checks run in order: name, then phone, then order id. Each one only tests for
            // emptiness, and the first failure shows a toast and stops the submit.
            if (userName.isEmpty()) {
                ToastCustomUtil.showBlack("请输入您的称呼")
                return@setOnClickListener
            }

            if (userPhone.isEmpty()) {
                ToastCustomUtil.showBlack("请输入正确的手机号")
                return@setOnClickListener
            }

            if (orderId.isNullOrEmpty()) {
                ToastCustomUtil.showBlack("订单ID为空")
                return@setOnClickListener
            }


            val otherInfo = findViewById<EditText>(R.id.other_info).text.toString().trim()

            // orderId is known to be non-empty here, so the empty fallback only satisfies the
            // nullable type.
            viewModel.submitRefund(
                orderId ?: "",
                userName,
                userPhone,
                refundStr,
                if (otherInfo.isEmpty()) "" else otherInfo
            )


        }

        findViewById<TextView>(R.id.contact_service).setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3075)
            viewModel.requestCustomerService()
        }
    }

    override fun processLogic() {

        // The emitted value is not inspected, so any emission counts as success. The raw
        // channel_code extra is forwarded, so a missing code arrives as null.
        viewModel.refundResult_2.observe(this) {
            startActivity<RefundSuccessActivity>(
                "channel_code" to intent.getStringExtra("channel_code")
            )
            ActivityUtils.finishActivity(this)
        }

        viewModel.serviceList_2.observe(this) { csList ->
            val csBean = checkServiceBean(csList, null, 3)
            if (csBean != null) {
                showServiceDialog(
                    csBean.csType,
                    csBean.csVal,
                    csBean.startTime,
                    csBean.endTime,
                    csBean.showBtn
                )
            } else {
                PopTip.show("暂无在线客服")
            }
        }
    }

    /**
     * Recurses downward by type until an entry is found or type drops below 1, then returns null.
     * Example: a list holding csType 1 and 2 entries finds nothing for 3, finds the type 2 entry
     * on the second call and returns it.
     */
    private fun checkServiceBean(
        csList: List<CustomerServiceApi.CustomerService>,
        csBean: CustomerServiceApi.CustomerService?, type: Int
    ): CustomerServiceApi.CustomerService? {

        if (csBean == null && type >= 1) {
            var newCsBean: CustomerServiceApi.CustomerService? = null
            for (service in csList) {
                // The loop keeps overwriting, so when several entries share the type, the last one
                // in the list wins.
                if (service.csType == type) newCsBean = service
            }
            return checkServiceBean(csList, newCsBean, type - 1)
        }
        return csBean
    }

    private fun showServiceDialog(
        type: Int,
        customerId: String,
        startTime: String,
        endTime: String,
        showBtn: Int
    ) {
        val bundle = Bundle()
        bundle.putSerializable("type", type)
        bundle.putSerializable("info", customerId)
        bundle.putSerializable("start_time", startTime)
        bundle.putSerializable("end_time", endTime)
        bundle.putSerializable("tk_button", showBtn)
        val dialogFragment = DialogCustomerService.newInstance(bundle)
        dialogFragment.show(supportFragmentManager, "DialogCustomerService")
    }
}
