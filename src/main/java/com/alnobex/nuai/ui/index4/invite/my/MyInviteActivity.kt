package com.alnobex.nuai.ui.index4.invite.my

import android.widget.ImageView
import android.widget.TextView
import com.alnobex.nuai.base2.BaseActivity2
import com.klfg.tbao.lyuan.R

/** My earnings and invitees: the MyInviteFragment list under a title bar. */
class MyInviteActivity : BaseActivity2() {
    override fun getLayoutRes() = R.layout.activity_mine_invite

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "我的邀请"
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, MyInviteFragment()).commit()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
    }

    override fun processLogic() {
    }
}
