/*
 * Chat settings screen for one peer, whose id comes from the intent extra "toChatUsername".
 * initAll loads that peer's conversation and sets the first switch from its ext field. setListener
 * wires the switches and rows to the ext field, ChatViewModel, and the follow and block requests.
 * processLogic needs userId from initAll, since it fetches the peer's profile (which then fetches
 * block status) and the no-push list. The fields userId, blackStatus and sw_message3_enable are
 * shared state between the listeners and the network callbacks.
 */
package com.alnobex.nuai.section.chat.activity.set

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.utils.ImageLoader
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.common.interfaceOrImplement.OnResourceParseCallback
import com.alnobex.nuai.common.livedatas.LiveDataBus
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.imui.model.EaseEvent
import com.alnobex.nuai.imui.utils.EaseCommonUtils
import com.alnobex.nuai.section.chat.viewmodel.ChatViewModel
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterApi
import com.alnobex.nuai.ui.index4.personalcenter.api.BlackApi
import com.alnobex.nuai.ui.index4.personalcenter.api.CancelBlackApi
import com.alnobex.nuai.ui.index4.personalcenter.api.CancelFollowApi
import com.alnobex.nuai.ui.index4.personalcenter.api.FollowApi
import com.alnobex.nuai.ui.index4.report.ReportActivity
import com.alnobex.nuai.ui.index4.setting.blacklist.InBlackListApi
import com.alnobex.nuai.ui.main.UserBean
import com.alnobex.nuai.utils.AppPointUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.activity_chat_set.*
import org.jetbrains.anko.startActivity

class ChatSetActivity : BaseActivity2() {
    /**
     * Activity-scoped view model; it handles the no-disturb setting and conversation deletion, and
     * its no-push observable drives sw_message2.
     */
    val viewModel: ChatViewModel by viewModels()
    /**
     * Peer's chat id, left empty if the extra is missing; the conversation lookup and every
     * request use it.
     */
    var userId: String = ""
    /**
     * Holds the server's block state once getBlackStatus returns; each tap on the block row picks
     * its request from the value before flipping it.
     */
    var blackStatus: Boolean = false
    var conversation: EMConversation? = null
    /**
     * One-shot guard read and re-armed by follow().
     */
    var sw_message3_enable = true
    override fun getLayoutRes(): Int {
        return R.layout.activity_chat_set;
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "聊天设置"
        // The conversation below is fetched with the create flag true, and sw_message1 counts as
        // on whenever its ext field is non-empty.
        userId = intent?.getStringExtra("toChatUsername") ?: ""
        //获取会话
        conversation = EMClient.getInstance().chatManager()
            .getConversation(userId, EaseCommonUtils.getConversationType(1), true)

        //根据会话扩展属性设置开关状态
        sw_message1.isChecked = !TextUtils.isEmpty(conversation?.getExtField())

        AppPointUtil.p3(LibAppLogType.P3009)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        ll_avatar.setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3037)
            startActivity<PersonalCenterActivity>("user_im_id" to userId)
        }
        ll_remark.setOnClickListener {

        }
        // Checking stores the current time in milliseconds as the ext field and unchecking stores
        // an empty string, which initAll reads back as off.
        sw_message1.setOnCheckedChangeListener { view, isChecked ->
            //设置会话扩展属性，开启时记录当前时间
            conversation?.setExtField(if (isChecked) System.currentTimeMillis().toString() + "" else "")
            // Posts on the "message_change" key so observers of that key refresh.
            LiveDataBus.get().with("message_change")
                .postValue(EaseEvent("message_change", EaseEvent.TYPE.MESSAGE))
        }
        // Programmatic changes to isChecked also reach this listener, so the update in
        // processLogic calls setUserNotDisturb with the state it just read.
        sw_message2.setOnCheckedChangeListener { view, isChecked ->
            AppPointUtil.pc3(LibAppLogType.PC3038)
            viewModel.setUserNotDisturb(userId, isChecked)
        }
        sw_message3.setOnCheckedChangeListener { view, isChecked ->
            AppPointUtil.pc3(LibAppLogType.PC3039)
            // The switch's current state equals isChecked here: checked sends a follow, unchecked
            // sends an unfollow.
            if (sw_message3.isChecked) follow(1, userId)
            else follow(0, userId)
        }
        ll_clear.setOnClickListener {
            clearHistory()
        }
        ll_report.setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3041)
            startActivity<ReportActivity>("id" to userId)
        }
        // blackStatus and the label change at once, without waiting for the request; unblocked
        // goes to type 1 and blocked goes to type 0.
        ll_black.setOnClickListener {
            AppPointUtil.pc3(LibAppLogType.PC3042)
            if (blackStatus) {
                black(0, userId)
                tv_black.text = "拉黑"
            } else {
                black(1, userId)
                tv_black.text = "取消拉黑"
            }
            blackStatus = !blackStatus
        }

    }

    /**
     * On confirm, the peer's conversation is deleted through the view model and the dialog closes.
     * Cancel and close only dismiss the dialog.
     */
    fun clearHistory() {
        AppPointUtil.pc3(LibAppLogType.PC3040)
        CustomDialog.build()
            .setMaskColor(Color.parseColor("#99000000"))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_dynamic_delete) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val tv_cancel: SleTextButton = v.findViewById(R.id.tv_cancel)
                    val tv_ok: SleTextButton = v.findViewById(R.id.tv_ok)
                    val iv_close: ImageView = v.findViewById(R.id.iv_close)
                    val msg: TextView = v.findViewById(R.id.content_view)
                    msg.setText(R.string.em_chat_delete_conversation)

                    tv_cancel.setOnClickListener {
                        AppPointUtil.dc3(LibAppLogType.DC3003)
                        dialog.dismiss()
                    }
                    iv_close.setOnClickListener {
                        dialog.dismiss()
                    }
                    tv_ok.setOnClickListener {
                        AppPointUtil.dc3(LibAppLogType.DC3004)
                        viewModel.deleteConversationById(userId)
                        dialog.dismiss()

                    }
                }

            }).show()
        // Runs right after show(), whatever the user picks later.
        AppPointUtil.d3(LibAppLogType.D3002)
    }

    /**
     * The first profile request needs userId from initAll. The observer is registered after
     * getNoPushUsers is called and is bound to this activity's lifecycle.
     */
    override fun processLogic() {
        getOtherUserInfo(userId)
        viewModel.getNoPushUsers()
        viewModel.getNoPushUsersObservable().observe(this) {
            parseResource(it, object : OnResourceParseCallback<MutableList<String>>() {
                override fun onSuccess(list: MutableList<String>?) {
                    // Checked only if the peer's id appears in the returned no-push list.
                    sw_message2.isChecked = list!!.contains(userId)
                }
            })
        }
        // Hides the remark row.
        ll_remark.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Fills the avatar, nickname and follow switch from the profile, then chains the block-status
     * request and caches the peer's chat display data.
     */
    fun getOtherUserInfo(uid: String) {
        EasyHttp.get(this)
            .api(PersonalCenterApi().setParameters(uid))
            .request(object : HttpCallback<HttpBaseData<UserBean>>(this) {
                override fun onSucceed(result: HttpBaseData<UserBean>) {
                    val data = result.data
                    ImageLoader.loadHead(mContext, riv, data?.avatar ?: "")
                    tv_nickname.text = data?.nickname ?: ""
                    // A followed user clears the flag first, so the check below only re-arms it in
                    // follow() and sends no request.
                    if (data?.curUserFollowStatus == 1) sw_message3_enable = false
                    // For a peer who is not followed, the switch stays at its default unchecked
                    // state, so no change fires and sw_message3_enable stays true.
                    sw_message3.isChecked = data != null && data.curUserFollowStatus == 1
                    getBlackStatus(uid)
                    //Easemob聊天填充数据
                    var str = "em_chat_pre" + data?.id
                    var value =
                        (data?.nickname ?: ("虎嗅社交用户" + data?.id)) + "," + (data?.avatar
                            ?: "") + "," + data?.gender
                    // Stored in the MMKV instance with id "EMChat" under the key above.
                    MMKV.mmkvWithID("EMChat").encode(str, value)
                }
            })
    }


    //获取拉黑状态
    fun getBlackStatus(uid: String) {
        // Asks whether the current user, from getUserId_2, has blocked uid.
        EasyHttp.get(this)
            .api(
                InBlackListApi().setBlackUid(uid).setUid(
                    MyApplication.getInstance()
                        .getUserId_2()
                )
            )
            .request(object : HttpCallback<HttpBaseData<Boolean>>(this) {
                override fun onSucceed(result: HttpBaseData<Boolean>) {
                    // A null payload counts as not blocked, and the label is set to match.
                    blackStatus = result.data ?: false
                    if (blackStatus) tv_black.text = "取消拉黑"
                    else tv_black.text = "拉黑"
                }
            })
    }

    //0取消拉黑；1拉黑
    fun black(type: Int, user_id: String) {
        // Type 1 POSTs BlackApi and any other value DELETEs CancelBlackApi. Both success callbacks
        // are empty because the caller already updated the UI.
        if (type == 1) {
            EasyHttp.post(this)
                .api(BlackApi().setParameters(user_id))
                .request(object : HttpCallback<HttpBaseData<String>>(this) {
                    override fun onSucceed(result: HttpBaseData<String>) {
                    }
                })
        } else {
            EasyHttp.delete(this)
                .api(CancelBlackApi().setParameters(user_id))
                .request(object : HttpCallback<HttpBaseData<String>>(this) {
                    override fun onSucceed(result: HttpBaseData<String>) {
                    }
                })
        }
    }

    //0取消关注；1关注
    fun follow(type: Int, user_id: String) {
        // When the flag is false, this call makes no request and re-arms the flag, so the check of
        // a followed user's switch is not sent again. Later calls go through.
        if (!sw_message3_enable) {
            sw_message3_enable = true
            return
        }
        // Type 1 POSTs FollowApi and any other value DELETEs CancelFollowApi. The responses are
        // ignored, so the switch keeps whatever state the user set.
        if (type == 1) {
            EasyHttp.post(this)
                .api(FollowApi().setParameters(user_id))
                .request(object : HttpCallback<HttpBaseData<String>>(this) {
                    override fun onSucceed(result: HttpBaseData<String>) {
                    }
                })
        } else {
            // user_id is parsed with toLong here, so this branch expects a numeric id.
            EasyHttp.delete(this)
                .api(CancelFollowApi().setParameters(user_id.toLong()))
                .request(object : HttpCallback<HttpBaseData<String>>(this) {
                    override fun onSucceed(result: HttpBaseData<String>) {
                    }
                })
        }
    }
}
