package com.alnobex.nuai.ui.index4.mymoney

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.alnobex.nuai.base2.BaseActivity2
import com.klfg.tbao.lyuan.R

/** My coins, and the recharge sheet (DialogChatCharge). */
class MyMoneyActivity : BaseActivity2() {
    private val viewModel: MyMoneyViewModel by viewModels()

    override fun getLayoutRes(): Int = R.layout.activity_my_money

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "我的金币"
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.btn_recharge).setOnClickListener {
            DialogChatCharge().show(supportFragmentManager, "DialogChatCharge")
        }
    }

    override fun processLogic() {
        viewModel.money.observe(this) { findViewById<TextView>(R.id.tv_gold).text = it?.gold ?: "0" }
    }

    override fun onResume() {
        super.onResume()
        viewModel.requestMoney()
    }
}
