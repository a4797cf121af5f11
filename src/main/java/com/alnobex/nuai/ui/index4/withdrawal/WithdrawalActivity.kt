/*
 * Lets the user withdraw balance to an Alipay account. WithdrawalViewModel.requestMoney loads the
 * balance, the minimum amount and the bound account, and the money_2 observer copies them into the
 * screen and into alipayAccount, alipayName, money and lowest. The submit button checks those
 * fields and the typed amount before calling request. The bind dialog sends new account details
 * through AlipayBindViewModel, and its success callback reloads the data. Pull-to-refresh also
 * calls requestMoney, and each run of the observer ends the refresh animation.
 */
package com.alnobex.nuai.ui.index4.withdrawal

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.BarUtils
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.R
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index4.moneyhistory.MoneyHistoryActivity
import com.alnobex.nuai.ui.index4.setting.accountsecurity.alipaybind.AlipayBindViewModel
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.ToastCustomUtil
import com.alnobex.nuai.widget.EditInputFilter
import com.klfg.tbao.lyuan.R as LyuanR
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.interfaces.OnBindView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.math.BigDecimal
import org.jetbrains.anko.startActivity

class WithdrawalActivity : BaseActivity2() {
    val viewModel: WithdrawalViewModel by viewModels()
    val aliViewModel: AlipayBindViewModel by viewModels()

    /**
     * Passed unchanged to request on submit; nothing in this class assigns it another value.
     */
    private var withdrawalId = -1
    /**
     * Holds the loaded balance after each load, then the typed amount once submit passes its
     * checks.
     */
    private var money = ""
    private var alipayAccount = ""
    private var alipayName = ""
    /**
     * Minimum withdrawal amount, assigned only in the money_2 observer; the submit handler
     * compares the typed amount against it.
     */
    private lateinit var lowest: BigDecimal
    private val filters = arrayOf<InputFilter>(EditInputFilter())

    override fun getLayoutRes(): Int = LyuanR.layout.activity_withdrawal

    override fun initAll() {
        // The top padding is the status bar height plus 4 pixels, which keeps the top bar below
        // the status bar.
        findViewById<LinearLayout>(R.id.ll_topbar).setPadding(0, BarUtils.getStatusBarHeight() + 4, 0, 0)

        //关闭上拉加载
        findViewById<SmartRefreshLayout>(R.id.srl)?.setEnableLoadMore(false)

        // At most one tip is shown, and the women check is tested first; if neither check holds,
        // both tips keep the visibility set in the layout.
        if (MyApplication.getInstance().isWomen()) {
            findViewById<TextView>(R.id.women_tip).visibility = View.VISIBLE
        } else if (MyApplication.getInstance().isMan()) {
            findViewById<TextView>(R.id.man_tip).visibility = View.VISIBLE
        }

        findViewById<EditText>(R.id.et_money_content).filters = filters
        AppPointUtil.p2(LibAppLogType.P2010)
    }


    override fun setListener() {
        findViewById<ImageView>(LyuanR.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(LyuanR.id.tv_right).setOnClickListener {
            AppPointUtil.pc2(LibAppLogType.PC2029)
            startActivity<MoneyHistoryActivity>()
        }

        findViewById<SmartRefreshLayout>(R.id.srl)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.requestMoney()
                }

                // Load more is turned off in initAll, so this only ends any animation that is
                // still running.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
                }
            })

        findViewById<EditText>(R.id.et_money_content).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The clear icon is visible exactly when the field has text; tapping it empties the
            // field, and this callback then hides the icon again.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    findViewById<ImageView>(R.id.iv_search_clear).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.iv_search_clear).visibility = View.VISIBLE
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        findViewById<AppCompatTextView>(R.id.btn_submit).setOnClickListener {
            AppPointUtil.pc2(LibAppLogType.PC2031)
            val value = findViewById<EditText>(R.id.et_money_content).text.toString()
            // The checks run in order: bound account and name, then a non-empty amount, then the
            // minimum. Each failure shows a tip and returns before request is called.
            if (alipayAccount.isEmpty() || alipayName.isEmpty()) {
                PopTip.show("请设置正确的支付宝账号和姓名")
                return@setOnClickListener
            }
            if (value.isEmpty()) {
                PopTip.show("请输入您要提现的金额")
                return@setOnClickListener
            }
            val bigDecimal =
                BigDecimal(findViewById<EditText>(R.id.et_money_content).text.toString())

            // compareTo compares numeric value and ignores scale, so 10.00 against a minimum of 10
            // passes, while 9.5 fails.
            if (bigDecimal.compareTo(lowest) < 0) {
                PopTip.show("最低提现金额${lowest}元")
                return@setOnClickListener
            }

            money = value
            // money now holds the typed amount in place of the loaded balance until the next load.
            viewModel.request(withdrawalId, "alipay_app", money)
        }

        findViewById<LinearLayout>(R.id.ll_account_group).setOnClickListener {
            AppPointUtil.pc2(LibAppLogType.PC2030)
            showAliBindInfo()
        }

        findViewById<ImageView>(R.id.iv_search_clear).setOnClickListener {
            findViewById<EditText>(R.id.et_money_content).setText("")
        }

    }


    @SuppressLint("SetTextI18n")
    override fun processLogic() {
        viewModel.money_2.observe(this) {
            findViewById<TextView>(R.id.tv_money).text = it.gold ?: "0"
            findViewById<TextView>(R.id.all_money).text = it.gold ?: "0"

            // Without minMoney the minimum falls back to 10. For example, gold "8" with a null
            // minMoney gives lowest 10, and since 8 < 10 the field is cleared; gold "25" would be
            // prefilled as 25.
            lowest = BigDecimal(it.minMoney ?: "10")
            val currentMoney = findViewById<EditText>(R.id.et_money_content)
            currentMoney.hint = "请输入金额(最低${lowest}元)"

            // A null gold becomes "0", so the BigDecimal below always gets a string and the
            // balance views show 0.
            money = it.gold ?: "0"

            val bigDecimal = BigDecimal(money)
            if (bigDecimal.compareTo(lowest) < 0) {
                currentMoney.setText("")
            } else {
                currentMoney.setText(money)
            }
            alipayAccount = it.alipayAccount ?: ""
            alipayName = it.alipayName ?: ""

            // The label changes only when both values are non-empty, so an unbound account leaves
            // the label's existing text in place.
            if (!it.alipayAccount.isNullOrEmpty() && !it.alipayName.isNullOrEmpty()) {
                findViewById<TextView>(R.id.ali_info_tv).text = "${it.alipayAccount} ${it.alipayName}"
            }


            // Ends the pull-to-refresh that onRefresh started; both calls run after every load.
            findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
        }
        // A result code of 1 from the bind request reloads the data, so the new account reaches
        // alipayAccount, alipayName and the label.
        aliViewModel.setRequestSucceedListener { code, message ->
            if (code == 1) {
                viewModel.requestMoney()
            }
        }
        viewModel.requestMoney()
    }


    override fun onResume() {
        super.onResume()

    }

    /**
     * Opens a dialog prefilled with the current account and name. Bind rejects an empty account or
     * name with a toast, otherwise it calls alipayBind and closes at once. The outcome arrives
     * through the listener set in processLogic.
     */
    fun showAliBindInfo() {
        CustomDialog.build()
            .setMaskColor(Color.parseColor("#99000000"))
            .setCustomView(object : OnBindView<CustomDialog>(LyuanR.layout.dialog_withdrawal_ali) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    val buttonBind = v?.findViewById<AppCompatTextView>(LyuanR.id.button_bind)
                    val iv_close = v?.findViewById<ImageView>(LyuanR.id.iv_close)

                    val et_zfb_number = v?.findViewById<EditText>(LyuanR.id.et_zfb_number)
                    val et_zfb_name = v?.findViewById<EditText>(LyuanR.id.et_zfb_name)

                    et_zfb_number?.setText(alipayAccount)
                    et_zfb_name?.setText(alipayName)

                    iv_close?.setOnClickListener {
                        dialog?.dismiss()
                        AppPointUtil.dc2(LibAppLogType.DC2055)
                    }

                    buttonBind?.setOnClickListener {
                        AppPointUtil.dc2(LibAppLogType.DC2056)
                        val et_zfb_number_value = et_zfb_number?.text.toString()
                        val et_zfb_name_value = et_zfb_name?.text.toString()
                        if (et_zfb_number_value.isEmpty()) {
                            ToastCustomUtil.showBlack("请输入支付宝账号")
                            return@setOnClickListener
                        }
                        if (et_zfb_name_value.isEmpty()) {
                            ToastCustomUtil.showBlack("请输入姓名")
                            return@setOnClickListener
                        }
                        aliViewModel.alipayBind(et_zfb_number_value, et_zfb_name_value)
                        dialog?.dismiss()

                    }

                }

            })
            .show()
        AppPointUtil.d2(LibAppLogType.D2022)
    }

}
