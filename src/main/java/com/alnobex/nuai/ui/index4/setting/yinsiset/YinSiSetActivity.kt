package com.alnobex.nuai.ui.index4.setting.yinsiset

import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import org.jetbrains.anko.startActivity

/**
 * 隐私设置: hide my online status, hide my location, and the system permissions.
 */
class YinSiSetActivity : BaseActivity2() {

    override fun getLayoutRes() = R.layout.activity_yin_si_set

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "隐私设置"
        val user = MyApplication.getInstance().user
        findViewById<CompoundButton>(R.id.sw_hide).isChecked = user.isHidden == 1
        findViewById<CompoundButton>(R.id.sw_hide_address).isChecked = user.isHideaddress == 1
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        val hide = findViewById<CompoundButton>(R.id.sw_hide)
        hide.setOnClickListener {
            update(hide, HideOnlineApi().setParameters(if (hide.isChecked) 1 else 0)) { MyApplication.getInstance().user.isHidden = it }
        }
        val hideAddress = findViewById<CompoundButton>(R.id.sw_hide_address)
        hideAddress.setOnClickListener {
            update(hideAddress, HideAddressApi().setParameters(if (hideAddress.isChecked) 1 else 0)) { MyApplication.getInstance().user.isHideaddress = it }
        }
        findViewById<TextView>(R.id.tv_quan_xian).setOnClickListener { startActivity<QuanXianSetActivity>() }
    }

    override fun processLogic() {
    }

    /** Sends the switch's new state; a refusal turns the switch back. */
    private fun update(switch: CompoundButton, api: IRequestApi, saved: (Int) -> Unit) {
        EasyHttp.post(this).api(api).request(object : HttpCallback<HttpBaseData<Boolean>>(this) {
            override fun onSucceed(result: HttpBaseData<Boolean>) {
                saved(if (switch.isChecked) 1 else 0)
                MyApplication.getInstance().user = MyApplication.getInstance().user
            }

            override fun onFail(e: Exception?) {
                super.onFail(e)
                switch.isChecked = !switch.isChecked
            }
        })
    }
}
