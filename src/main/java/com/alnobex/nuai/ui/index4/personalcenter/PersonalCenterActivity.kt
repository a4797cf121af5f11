package com.alnobex.nuai.ui.index4.personalcenter

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.section.chat.activity.ChatActivity
import com.alnobex.nuai.ui.index4.gift.DialogGift
import com.alnobex.nuai.ui.index4.myalbum.OtherAlbumActivity
import com.alnobex.nuai.ui.index4.personalcenter.dialog.DialogMoreActionViewModel
import com.alnobex.nuai.ui.index4.personalcenter.dialog.MoreActionPop
import com.alnobex.nuai.ui.index4.personalcenter.shouhu.ShouHuActivity
import com.klfg.tbao.lyuan.R
import com.lxj.xpopup.XPopup
import org.jetbrains.anko.startActivity

/**
 * A member's profile (extra user_im_id; "" for oneself): a single chat, follow, heart, the WeChat ID, a gift,
 * the album, the guardians, and the report / block menu.
 */
class PersonalCenterActivity : BaseActivity2() {

    private val viewModel: PersonalCenterViewModel by viewModels()
    private val moreViewModel: DialogMoreActionViewModel by viewModels()
    private var userId = ""
    private var wechat = ""

    override fun getLayoutRes(): Int = R.layout.activity_personal_center

    override fun initAll() {
        userId = intent?.getStringExtra("user_im_id") ?: ""
        if (userId.isEmpty()) userId = MyApplication.getInstance().userId
        findViewById<TextView>(R.id.tv_topbar_title).text = "个人主页"
        val other = userId != MyApplication.getInstance().userId
        for (id in intArrayOf(R.id.tv_more, R.id.btn_chat, R.id.tv_follow, R.id.tv_like, R.id.tv_gift, R.id.tv_wechat)) {
            findViewById<View>(id).visibility = if (other) View.VISIBLE else View.GONE
        }
    }

    override fun setListener() {
        findViewById<View>(R.id.iv_left).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_follow).setOnClickListener {
            viewModel.follow(if (viewModel.userBean.value?.curUserFollowStatus == 1) 0 else 1, userId)
        }
        findViewById<View>(R.id.btn_chat).setOnClickListener {
            ChatActivity.actionStart(this, userId, viewModel.userBean.value?.nickname ?: "", 1)
        }
        findViewById<View>(R.id.tv_like).setOnClickListener {
            if (viewModel.userBean.value?.curUserLikeStatus.isNullOrEmpty()) viewModel.like(userId, 1)
            else viewModel.cancelLike(userId)
        }
        findViewById<View>(R.id.tv_wechat).setOnClickListener {
            viewModel.getUserWechat(userId, chatType())
        }
        findViewById<View>(R.id.tv_report_wechat).setOnClickListener {
            viewModel.reportWechat(userId.toInt(), wechat, "虚假微信")
        }
        findViewById<View>(R.id.tv_gift).setOnClickListener {
            DialogGift().apply { arguments = bundleOf("type" to 1, "user_im_id" to userId) }.show(supportFragmentManager, "DialogGift")
        }
        findViewById<View>(R.id.tv_album).setOnClickListener { startActivity<OtherAlbumActivity>("userId" to userId) }
        findViewById<View>(R.id.tv_shouhu).setOnClickListener { startActivity<ShouHuActivity>("id" to userId) }
        findViewById<View>(R.id.tv_more).setOnClickListener {
            XPopup.Builder(this).hasShadowBg(false).isDestroyOnDismiss(true).atView(it).offsetX(-15)
                .asCustom(MoreActionPop(this, moreViewModel, this, userId,
                    MyApplication.getInstance().user_2.gender == viewModel.userBean.value?.gender))
                .show()
        }
    }

    /** The daily VIP unlocks for a VIP, a chat card otherwise. */
    private fun chatType() = if (viewModel.simpleInfo.value?.isVip == 1) "vip_chat" else "card_chat"

    override fun processLogic() {
        viewModel.userBeanLive.observe(this) { user ->
            findViewById<TextView>(R.id.tv_nickname).text = user?.nickname ?: ""
            findViewById<TextView>(R.id.tv_info).text = listOfNotNull(user?.age?.let { "${it}岁" }, user?.curCity).joinToString(" · ")
            findViewById<TextView>(R.id.tv_follow).text = if (user?.curUserFollowStatus == 1) "已关注" else "关注"
            findViewById<TextView>(R.id.tv_like).text =
                (if (user?.curUserLikeStatus.isNullOrEmpty()) "心动 " else "已心动 ") + (user?.likeNum ?: 0)
        }
        viewModel.albumListLive.observe(this) {
            findViewById<TextView>(R.id.tv_album).text = "TA的相册 ${it?.total ?: 0}"
        }
        viewModel.setRequestSucceedListener { code, result ->
            when (code) {
                1, 301 -> load()
                100 -> {
                    wechat = (result as? HttpBaseData<*>)?.data?.toString() ?: ""
                    findViewById<TextView>(R.id.tv_wechat).text = "微信：$wechat"
                    findViewById<View>(R.id.tv_report_wechat).visibility = View.VISIBLE
                    viewModel.updateChatNum(userId, chatType())
                }
            }
        }
        load()
    }

    private fun load() {
        if (userId == MyApplication.getInstance().userId) viewModel.getMyUserInfo()
        else viewModel.getChatUserState(userId)
    }
}
