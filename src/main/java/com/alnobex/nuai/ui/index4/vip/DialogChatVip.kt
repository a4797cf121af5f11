/*
 * Bottom dialog that lists membership packages horizontally, lets the user pick one, and passes
 * the purchase to DialogPay. processLogic loads the list through VipViewModel and preselects the
 * first package. Row taps move the single selection and store its id in rc_id, which the submit
 * button checks before DialogPay opens. The ViewModel's success callback sends action 1 to Alipay
 * with the result as an order string and action 2 to WeChat Pay with a WechatPayInfoImpl, and both
 * report the outcome only by toast.
 */
package com.alnobex.nuai.ui.index4.vip

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton
import com.alnobex.nuai.common.utils.ToastUtils
import com.alnobex.nuai.pay.EasyPay
import com.alnobex.nuai.pay.alipay.AliPay
import com.alnobex.nuai.pay.alipay.AliPayEntity
import com.alnobex.nuai.pay.interfaces.IPayCallBack
import com.alnobex.nuai.pay.wechatPay.WechatPay
import com.alnobex.nuai.pay.wechatPay.WechatPayInfoImpl
import com.alnobex.nuai.ui.index4.mymoney.DialogPay
import com.klfg.tbao.lyuan.R

/**
 * 开通会员套餐
 */
class DialogChatVip  : BaseDialogFragment() {
    private var adapter: VipAdapter? = null
    private val viewModel: VipViewModel by viewModels()
    private var type: Int = 1
    private var user_id: String = ""
    /**
     * Id of the selected package; -1 means nothing is selected, and submit then stops.
     */
    private var rc_id: Int = -1

    companion object {}

    override fun onStart() {
        super.onStart()
        // The window is made transparent, pinned to the bottom, sized to full screen width by
        // wrap-content height, and given the bottom-show animation.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent)))
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        dialog!!.window?.setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window?.setWindowAnimations(R.style.ShowDialogBottom)

    }

    override fun initAll() {
        type = arguments?.getInt("type") ?: 1
        user_id = arguments?.getString("user_im_id") ?: ""
        adapter = VipAdapter(mutableListOf())
        // The local helper returns every lookup as a RecyclerView; here it is used only for the
        // list.
        fun findViewById(id: Int) = requireView().findViewById<RecyclerView>(id)
        findViewById(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        findViewById(R.id.recyclerView).adapter = adapter
    }

    override fun setListener() {
        // Single selection: all items are cleared, the tapped one is checked, and
        // notifyDataSetChanged redraws every row so the old highlight goes away. A null item sets
        // rc_id back to -1.
        adapter?.setOnItemClickListener { _, _, position ->
            val bean = adapter?.getItem(position)
            adapter?.data?.forEach {
                it?.isChecked = false
            }
            bean?.isChecked = true
            rc_id = bean?.id ?: -1
            adapter?.notifyDataSetChanged()
        }
        requireView().findViewById<SleTextButton>(R.id.btn_submit).setOnClickListener {
            if (rc_id == -1) {
                com.blankj.utilcode.util.ToastUtils.showShort("请先选择您要开通的会员套餐")
                return@setOnClickListener
            }
            val bundle = Bundle()
            // DialogPay is opened with type 1 in its bundle, whichever package is selected.
            bundle.putSerializable("type",1)
            DialogPay.newInstance(bundle).setRequestResultListener(object : BaseDialogFragment.OnRequestSucceedListener{
                override fun result(actionId: Int, data: Any?) {

                }
            })?.show(childFragmentManager,"DialogPay")
        }
    }

    override fun processLogic() {
        viewModel.vipItems_2.observe(this) {
            // The first package is preselected so that rc_id is valid as soon as the list arrives;
            // an empty list leaves rc_id unchanged.
            if (it.size > 0) {    //会员套餐
                it[0]?.isChecked = true
                rc_id = it[0].id
            }
            adapter?.setNewInstance(it)
        }
        viewModel.setRequestSucceedListener { actionId, `object` ->
            when (actionId) {
                1 -> {
                    aliPayment(`object`.toString()) //支付宝支付
                }
                2 -> {
                    // Action 2 expects its object to be a WechatPayInfoImpl, while action 1 uses
                    // the object's string form.
                    wxPayment(`object` as WechatPayInfoImpl)  //微信支付
                }
            }
        }
        // The observer and the success listener are registered before the request, so its results
        // have handlers.
        viewModel.requestVipList()

    }

    /**
     * Returns mContext, which onStart uses to resolve the transparent colour.
     */
    override fun getContext(): Context = mContext

    /**
     * 微信支付
     * @param info
     */
    private fun wxPayment(info: WechatPayInfoImpl) {
        // WeChat Pay runs through EasyPay with an empty fourth argument, and the outcome is only
        // toasted; errCode and errorInfo are not shown.
        EasyPay.pay(WechatPay.getInstance(), requireActivity(), info, "", object : IPayCallBack {
            override fun onPaySuccess() {
                ToastUtils.showToast("支付成功")
            }

            override fun onPayFailed(errCode: Int, errorInfo: String?) {
                ToastUtils.showToast("支付失败")
            }

            override fun onPayCancel() {
                ToastUtils.showToast("支付取消")
            }

        })
    }

    /**
     * 支付宝支付
     * @param orderInfo
     */
    private fun aliPayment(orderInfo: String) {
        // The order string from the ViewModel is wrapped in an AliPayEntity, and the outcome is
        // handled the same way as for WeChat Pay.
        val payEntity = AliPayEntity()
        payEntity.orderInfo = orderInfo
        EasyPay.pay(AliPay(), requireActivity(), payEntity, "", object : IPayCallBack {
            override fun onPaySuccess() {
                ToastUtils.showToast("支付成功")
            }

            override fun onPayFailed(errCode: Int, errorInfo: String?) {
                ToastUtils.showToast("支付失败")
            }

            override fun onPayCancel() {
                ToastUtils.showToast("支付取消")
            }

        })
    }

    override fun getLayoutRes() = R.layout.dialog_chat_buy_vip

}
