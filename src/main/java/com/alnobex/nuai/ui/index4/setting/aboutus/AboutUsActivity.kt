/*
 * Shows the about screen. It sets the top bar title, logs a page event, and displays the app name
 * followed by "V" and the installed version name. Tapping either row logs a click event and then
 * opens the user agreement or the privacy policy page in WebViewActivity, each with its own title.
 * Back is handled by the top bar's left icon.
 */
package com.alnobex.nuai.ui.index4.setting.aboutus

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.alnobex.mylibrary.webview.WebViewActivity
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.utils.AppPointUtil
import com.klfg.tbao.lyuan.R
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : BaseActivity2() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_about_us
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "关于我们"

        AppPointUtil.p3(LibAppLogType.P3024)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        ll_ab1.setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3069)
            WebViewActivity.loadUrl(mContext, "https://admin.app.example/appStatic/admin/Tbly_agreement.html", "用户协议")
        }
        ll_ab2.setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3070)
            WebViewActivity.loadUrl(mContext, "https://admin.app.example/appStatic/admin/Tbly_terms.html", "隐私政策")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun processLogic() {
        // For example, with version name 1.2.0 the text is the app name directly followed by
        // V1.2.0, with no space between them.
        tv_version.text = getString(R.string.app_name)+"V"+ AppUtils.getAppVersionName()
    }
}
