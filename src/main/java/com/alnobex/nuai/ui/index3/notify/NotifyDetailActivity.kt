/*
 * Shows one notification: reads its id from the launching intent, asks NotifyViewModel to fetch
 * it, and fills the title bar and content when the view model's LiveData emits.
 */
package com.alnobex.nuai.ui.index3.notify

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.alnobex.nuai.base2.BaseActivity2
import com.klfg.tbao.lyuan.R
import kotlinx.android.synthetic.main.activity_notify_detail.*

class NotifyDetailActivity : BaseActivity2() {
    val viewModel by viewModels<NotifyViewModel>()
    private var notifyId = 0

    override fun getLayoutRes(): Int {
        return R.layout.activity_notify_detail
    }

    override fun initAll() {

        findViewById<TextView>(R.id.tv_topbar_title).text = "系统通知"

        // A missing intent or a missing "id" extra both give 0, and that 0 is still sent to the
        // request.
        notifyId=intent?.getIntExtra("id",0) ?: 0
        viewModel.requestData(notifyId)
    }

    override fun setListener() {

        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

    }

    override fun processLogic() {

        viewModel.data.observe(this){
            // The fixed title set in initAll is replaced by the notification's own title once data
            // arrives.
            findViewById<TextView>(R.id.tv_topbar_title).text = it.title
            tv_content.text=it.content
        }

    }


}
