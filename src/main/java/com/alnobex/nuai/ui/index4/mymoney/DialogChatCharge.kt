/*
 * Shows a bottom dialog where the user picks a recharge amount and pays for it. The view model's
 * list fills a three-column grid and the first option is preselected; a tap moves the single
 * selection and stores its id in rc_id. Submit opens DialogPay, and the chosen channel and rc_id
 * go to the view model's order request. The view model's success event then carries either an
 * Alipay order string or a WeChat pay object, which starts the matching EasyPay flow and closes
 * this dialog.
 */
package com.alnobex.nuai.ui.index4.mymoney

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.alnobex.mylibrary.net.server.ApiService
import com.alnobex.mylibrary.webview.WebViewActivity
import com.alnobex.nuai.common.utils.ToastUtils
import com.alnobex.nuai.pay.EasyPay
import com.alnobex.nuai.pay.alipay.AliPay
import com.alnobex.nuai.pay.alipay.AliPayEntity
import com.alnobex.nuai.pay.interfaces.IPayCallBack
import com.alnobex.nuai.pay.wechatPay.WechatPay
import com.alnobex.nuai.pay.wechatPay.WechatPayInfoImpl
import com.klfg.tbao.lyuan.R
import kotlinx.android.synthetic.main.dialog_chat_charge.*

class DialogChatCharge : BaseDialogFragment() {

    companion object

    private val viewModel: MyMoneyViewModel by viewModels()
    private var adapter: ChatChargeAdapter? = null
    private var type = 1
    private var user_id = ""
    // Holds the id of the selected option; -1 means none is selected, and submit refuses to go on.
    private var rc_id = -1

    override fun getLayoutRes(): Int {
        return R.layout.dialog_chat_charge
    }

    override fun onStart() {
        super.onStart()
        // Sets the window to full screen width and content height, pinned to the bottom with a
        // slide-in style, on a transparent background so only the layout draws.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        dialog!!.window?.setLayout(
            ScreenUtils.getScreenWidth(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog!!.window?.setWindowAnimations(R.style.ShowDialogBottom)
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun initAll() {
        // Missing arguments fall back to type 1 and an empty user id.
        type = arguments?.getInt("type") ?: 1
        user_id = arguments?.getString("user_im_id") ?: ""
        this.adapter = ChatChargeAdapter(mutableListOf())
        recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        recyclerView.adapter = this.adapter
    }

    override fun setListener() {
        // Keeps at most one item checked: every item is cleared and the tapped one is set.
        // notifyDataSetChanged then redraws every cell, so the old highlight goes away.
        adapter?.setOnItemClickListener(OnItemClickListener { _, view, i ->
            val bean = adapter?.getItem(i)
            //这步循环全设为false 防止多选
            adapter?.data?.forEach { detailsBean2 ->
                detailsBean2?.checked = false
            }
            //将选中的设为true
            bean?.checked = true
            rc_id = bean?.id ?: -1
            adapter?.notifyDataSetChanged()
        })

        btn_submit.setOnClickListener {
            if (rc_id == -1) {
                com.blankj.utilcode.util.ToastUtils.showShort("请先选择您要充值的金额")
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putSerializable("type", 1)
            // DialogPay reports a code: 2 requests an "alipay_app" order, and any other code
            // requests "wx_app". Both are for the selected id.
            val paymentFgDialog = DialogPay.newInstance(bundle)
                .setRequestResultListener { i, any ->
                    viewModel.requestOrder(if (i == 2) "alipay_app" else "wx_app", rc_id.toString())
                }
            paymentFgDialog?.show(childFragmentManager, "DialogPay")
        }

        tv_pro.setOnClickListener {
            WebViewActivity.loadUrl(mContext, ApiService().web_page + "?key=useragreement", "充值协议")
        }
    }

    override fun processLogic() {
        viewModel.requestList()
        // Each new list preselects its first item, so submit works without a tap. For ids 5, 6 and
        // 7, rc_id becomes 5. An empty list leaves rc_id as it was.
        viewModel.list_2.observe(this, Observer {
            if (it.size > 0) {
                it[0].checked = true
                rc_id = it[0].id
            }
            adapter?.setNewInstance(it)
        })

        // Event 1 carries the Alipay order string and event 2 a WechatPayInfoImpl, and the cast
        // throws if it is anything else. Other codes are ignored.
        viewModel.setRequestSucceedListener { eventCode, o ->
            when (eventCode) {
                1 -> {
                    aliPayment(o.toString())
                }
                2 -> {
                    wxPayment(o as WechatPayInfoImpl)
                }
            }
        }
    }


    private fun wxPayment(entity: WechatPayInfoImpl) {
        //调用支付
        EasyPay.pay(WechatPay.getInstance(), requireActivity(), entity, "", object : IPayCallBack {
            override fun onPaySuccess() {
                ToastUtils.showToast("支付成功")
            }

            override fun onPayFailed(code: Int, msg: String?) {
                ToastUtils.showToast("支付失败")
            }

            override fun onPayCancel() {
                ToastUtils.showToast("支付取消")
            }
        })
        // The dialog closes right after the pay call returns, so the outcome shows only as a
        // toast.
        dialog?.dismiss()
    }

    private fun aliPayment(entity: String) {
        //调用支付
        EasyPay.pay(AliPay(), requireActivity(), AliPayEntity().also {
            // The view model's order string is passed to AliPay unchanged in orderInfo.
            it.orderInfo = entity
        }, "", object : IPayCallBack {
            override fun onPaySuccess() {
                ToastUtils.showToast("支付成功")
            }

            override fun onPayFailed(code: Int, msg: String?) {
                ToastUtils.showToast("支付失败")
            }

            override fun onPayCancel() {
                ToastUtils.showToast("支付取消")
            }
        })
        dialog?.dismiss()
    }


}
