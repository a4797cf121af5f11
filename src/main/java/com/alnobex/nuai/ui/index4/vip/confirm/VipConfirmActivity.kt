/*
 * Shows one VIP plan, lets the user choose WeChat or Alipay, asks the view model to create an
 * order and then passes the returned payment data to the matching payment wrapper. The plan id
 * comes from the "id" intent extra and is used both to load the plan and to create the order. The
 * view model reports a created order through a listener, with code 1 for WeChat data and 2 for the
 * Alipay order string. That report sets jumpPay, so the screen finishes on its next resume. A
 * "wx_pay_cancel" bus event cancels the most recent order.
 */
package com.alnobex.nuai.ui.index4.vip.confirm

import androidx.activity.viewModels
import android.widget.ImageView
import android.widget.TextView

import com.alnobex.mylibrary.utils.pay.PayEvent
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.common.livedatas.LiveDataBus
import com.alnobex.nuai.common.utils.ToastUtils
import com.alnobex.nuai.pay.EasyPay
import com.alnobex.nuai.pay.alipay.AliPay
import com.alnobex.nuai.pay.alipay.AliPayEntity
import com.alnobex.nuai.pay.interfaces.IPayCallBack
import com.alnobex.nuai.pay.wechatPay.WechatPay
import com.alnobex.nuai.pay.wechatPay.WechatPayInfoImpl
import com.klfg.tbao.lyuan.R
import kotlinx.android.synthetic.main.activity_vip_confirm.*

class VipConfirmActivity : BaseActivity2() {
    private val viewModel by viewModels<VipConfirmViewModel>()
    // Stays empty when the extra is missing, and is still sent as is to both the plan request and
    // the order request.
    private var id = ""
    // Defaults to WeChat. The two row listeners switch it and swap the check icons, and the submit
    // button sends whatever value it holds at that moment.
    private var channelCode = "wx_app"
    // Set only after an order comes back, and read in onResume.
    private var jumpPay = false

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "开通会员"
        id = intent?.getStringExtra("id") ?: ""
        viewModel.requestData(id)

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        ll_wx.setOnClickListener {
            channelCode = "wx_app"
            iv_check_wx.setImageResource(R.mipmap.my_set_gou1)
            iv_check_alipay.setImageResource(R.mipmap.my_set_gou0)
        }
        ll_alipay.setOnClickListener {
            channelCode = "alipay_app"
            iv_check_wx.setImageResource(R.mipmap.my_set_gou0)
            iv_check_alipay.setImageResource(R.mipmap.my_set_gou1)
        }
        btn_submit.setOnClickListener {
            viewModel.requestOrder(channelCode,id)
        }
    }

    override fun processLogic() {
        viewModel.data.observe(this){ it ->
            tv_vip_type.text = it.name
            // A days value of -1 marks a lifetime plan shown as "终身". Any other value is shown as
            // a count, so 30 becomes "30天".
            if(it.days ==-1){
                tv_vip_time.text = "终身"
            }else{
                tv_vip_time.text = it.days.toString()+"天"
            }
            // A null money value is shown as ￥0.00.
            tv_vip_money.text = "￥"+(it.money?:"0.00")
            tv_vip_di_kou.text = "￥0.00"
        }
        // Uses the latest order id. If no order has been created yet, an empty id is sent to
        // cancelOrder.
        LiveDataBus.get().with("wx_pay_cancel", PayEvent::class.java)
            .observe(this) { payEvent: PayEvent? ->
                viewModel.cancelOrder(viewModel.payOrderIdLive.value?:"")
            }
        // The codes match those set in VipConfirmViewModel.requestOrder: 1 carries a
        // WechatPayInfoImpl and 2 carries the Alipay body, which is passed on through toString.
        viewModel.setRequestSucceedListener { ind,arg ->
            jumpPay = true
            when(ind){
                1->{
                    val info:WechatPayInfoImpl = arg as WechatPayInfoImpl
                    wxPayment(info)
                }
                2->{
                    aliPayment(arg.toString())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // returning from the payment app closes this screen
        if(jumpPay){
            finish()
        }
    }

    private fun wxPayment(payInfo: WechatPayInfoImpl) {
        // Each callback only shows a toast and stores no result. Closing the screen is left to
        // onResume.
        EasyPay.pay(WechatPay.getInstance(), this, payInfo, "", object : IPayCallBack {
            override fun onPaySuccess() {
                //支付成功
                ToastUtils.showToast("支付成功")
            }

            override fun onPayFailed(errorCode: Int, errorInfo: String?) {
                //支付失败
                ToastUtils.showToast("支付失败")
            }

            override fun onPayCancel() {
                //支付取消
                ToastUtils.showToast("支付取消")
            }
        })
    }

    private fun aliPayment(orderInfo: String) {
        // A new AliPay is built for each payment, while WeChat uses a shared getInstance.
        val aliPay = AliPay()
        val payInfo = AliPayEntity()
        payInfo.orderInfo = orderInfo
        EasyPay.pay(aliPay, this, payInfo, "", object : IPayCallBack {
            override fun onPaySuccess() {
                //支付成功
                ToastUtils.showToast("支付成功")
            }

            override fun onPayFailed(errorCode: Int, errorInfo: String?) {
                //支付失败
                ToastUtils.showToast("支付失败")
            }

            override fun onPayCancel() {
                //支付取消
                ToastUtils.showToast("支付取消")
            }
        })
    }


    override fun getLayoutRes(): Int {
        return R.layout.activity_vip_confirm
    }

}
