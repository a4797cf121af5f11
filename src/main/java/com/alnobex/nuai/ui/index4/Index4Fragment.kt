package com.alnobex.nuai.ui.index4

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.BarUtils
import com.alnobex.mylibrary.base.BaseFragment
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.utils.ImageLoader
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.api.CustomerServiceApi
import com.alnobex.nuai.base2.BaseEventMessage
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index3.notify.MessageCountApi
import com.alnobex.nuai.ui.index3.viewme.ViewMeActivity
import com.alnobex.nuai.ui.index4.authenticationcenter.realperson2.RealPersonActivity
import com.alnobex.nuai.ui.index4.card.MyCardActivity
import com.alnobex.nuai.ui.index4.follow.FollowMeActivity
import com.alnobex.nuai.ui.index4.follow.FollowedActivity
import com.alnobex.nuai.ui.index4.follow.LikeDynamicActivity
import com.alnobex.nuai.ui.index4.invite.InviteActivity
import com.alnobex.nuai.ui.index4.myalbum.MyAlbumActivity
import com.alnobex.nuai.ui.index4.mydynamic.MyDynamicActivity
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.alnobex.nuai.ui.index4.personalcenter.edit.EditInfoActivity
import com.alnobex.nuai.ui.index4.setting.SettingActivity
import com.alnobex.nuai.ui.index4.vip.VipActivity
import com.alnobex.nuai.ui.index4.vip.dialog.DialogCustomerService
import com.alnobex.nuai.ui.index4.withdrawal.WithdrawalActivity
import com.alnobex.nuai.utils.AnimationUtil
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.NetWorkUtils
import com.alnobex.nuai.utils.ToastCustomUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.PopTip
import kotlinx.android.synthetic.main.fragment_index4.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * 我的
 */
class Index4Fragment : BaseFragment() {

    /**
     * newInstance attaches the given bundle as the fragment's arguments unchanged; initAll later
     * reads its "type" entry.
     */
    companion object {
        fun newInstance(bundle: Bundle?) = Index4Fragment().apply {
            arguments = bundle
        }
    }

    /**
     * The view model is scoped to this fragment. The data, followCounts_2 and serviceList_2
     * streams observed in processLogic all come from it.
     */
    private val viewModel: Index4ViewModel by viewModels()
    /**
     * Defaults to 1. initAll overwrites it from the arguments.
     */
    private var type = 1

    override fun getLayoutRes() = R.layout.fragment_index4

    override fun initAll() {
        // The EventBus subscription made here is released in onDestroy, so resultMsg can receive
        // events from initAll until the fragment is destroyed.
        EventBus.getDefault().register(this)//订阅
        // The top bar is padded down by the status bar height plus 4 pixels, so its content sits
        // below the status bar instead of under it.
        ll_topbar.setPadding(
            0,
            BarUtils.getStatusBarHeight() + 4,
            0,
            0
        )

        // The fallback of 1 only applies when arguments is null. A non-null bundle without a
        // "type" key makes getInt return 0, not 1.
        type = arguments?.getInt("type") ?: 1
        if (MyApplication.getInstance().isWomen) {
            ll_vip.visibility = View.GONE
            ll_my_card.visibility = View.GONE
        } else {
            ll_vip.visibility = View.GONE
            ll_my_card.visibility = View.GONE
        }

        AppPointUtil.p1(LibAppLogType.P1012)
    }

    /**
     * Runs on the main thread, so the view model requests start there. Any message other than the
     * two strings checked below is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resultMsg(message: BaseEventMessage) {
        val msg = message.getMessage()
        if (msg == "refresh_follow_count") {
            //刷新关注数
            viewModel.requestFollowCounts()
        } else if (msg == "refresh_current_info") {
            //刷新Data
            viewModel.requestData()
        }
    }

    override fun setListener() {
        ll_personal_space.setOnClickListener {
            AppPointUtil.pc1(LibAppLogType.PC1028)
            // When there is no connection, this listener shows the network tip and returns before
            // launching anything. Only some of the listeners below make the same check; the others
            // launch their activity regardless of connectivity.
            if (!NetWorkUtils.isNetConnected(mContext)) {
                ToastCustomUtil.showBlack(getString(R.string.network_tip))
                return@setOnClickListener
            }
            requireActivity().startActivity<PersonalCenterActivity>("user_im_id" to "")
        }
        head_img.setOnClickListener {
            requireActivity().startActivity<EditInfoActivity>("id" to "")
        }
        ll_personal_center.setOnClickListener {
            requireActivity().startActivity<EditInfoActivity>("id" to "")
        }
        iv_edit_info.setOnClickListener {
            AppPointUtil.pc1(LibAppLogType.PC1029)
            requireActivity().startActivity<EditInfoActivity>("id" to "")
        }
        ll_vip.setOnClickListener {
            AppPointUtil.pc1(LibAppLogType.PC1033)
            // A missing application user or a null isVip counts as 0, so VipActivity opens unless
            // isVip is exactly 1.
            if ((MyApplication.getInstance()?.user_2?.isVip
                    ?: 0) != 1
            ) { requireActivity().startActivity<VipActivity>() }
        }
        ll_my_album.setOnClickListener {
            AppPointUtil.pc1(LibAppLogType.PC1037)
            requireActivity().startActivity<MyAlbumActivity>()
        }
        ll_my_card.setOnClickListener {
            AppPointUtil.pc1(LibAppLogType.PC1035)
            if (!NetWorkUtils.isNetConnected(mContext)) {
                ToastCustomUtil.showBlack(getString(R.string.network_tip))
                return@setOnClickListener
            }
            requireActivity().startActivity<MyCardActivity>()
        }
        ll_my_dynamic.setOnClickListener {
            AppPointUtil.pc1(LibAppLogType.PC1036)
            if (!NetWorkUtils.isNetConnected(mContext)) {
                ToastCustomUtil.showBlack(getString(R.string.network_tip))
                return@setOnClickListener
            }
            requireActivity().startActivity<MyDynamicActivity>()
        }
        ll_my_money.setOnClickListener {
            AppPointUtil.pc1(LibAppLogType.PC1034)
            if (!NetWorkUtils.isNetConnected(mContext)) {
                ToastCustomUtil.showBlack(getString(R.string.network_tip))
                return@setOnClickListener
            }
            requireActivity().startActivity<WithdrawalActivity>()
        }
        ll_invite.setOnClickListener {
            AppPointUtil.pc1(LibAppLogType.PC1042)
            if (!NetWorkUtils.isNetConnected(mContext)) {
                ToastCustomUtil.showBlack(getString(R.string.network_tip))
                return@setOnClickListener
            }
            requireActivity().startActivity<InviteActivity>()
        }
        follow_container.setOnClickListener {
            AppPointUtil.pc1(LibAppLogType.PC1030)
            requireActivity().startActivity<FollowedActivity>()
        }
        follow_me_container.setOnClickListener {
            AppPointUtil.pc1(LibAppLogType.PC1031)
            requireActivity().startActivity<FollowMeActivity>()
        }
        like_container.setOnClickListener {
            AppPointUtil.pc1(LibAppLogType.PC1032)
            requireActivity().startActivity<LikeDynamicActivity>()
        }
        cl_renzhen.setOnClickListener {
            AppPointUtil.pc1(LibAppLogType.PC1038)
            // The realStatus comes from the last loaded data. Before any data arrives, value is
            // null and counts as 0, so the verification screen opens; it is skipped only when
            // realStatus is 1.
            if ((viewModel.data.value?.realStatus ?: 0) != 1) {
                requireActivity().startActivity<RealPersonActivity>()
            }
        }
        cl_service.setOnClickListener {
            AppPointUtil.pc1(LibAppLogType.PC1040)
            // No dialog is shown here. The serviceList_2 observer in processLogic shows the dialog
            // once the view model publishes the list.
            viewModel.requestCustomerService()
        }
        cl_view_me.setOnClickListener {
            AppPointUtil.pc1(LibAppLogType.PC1039)
            requireActivity().startActivity<ViewMeActivity>()
        }
        cl_setting.setOnClickListener {
            AppPointUtil.pc1(LibAppLogType.PC1041)
            requireActivity().startActivity<SettingActivity>()
        }
    }

    override fun processLogic() {
        viewModel.run {
            // Each emission of data redraws the whole profile header. A pending edit (editAvatar,
            // editNickname) wins over the current avatar or nickname. If the chosen field's
            // examineVal or value is null, the nickname falls back to the anonymous label plus the
            // user id, and the avatar falls back to an empty string with a gender placeholder.
            data.observe(this@Index4Fragment) { bean ->

                if (bean.editAvatar != null) {
                    ImageLoader.loadHead(
                        mContext,
                        head_img,
                        bean.editAvatar!!.examineVal ?: "",
                        //0 女 1 男
                        if (bean.gender == 1) R.drawable.ic_pd_man else R.drawable.ic_pd_women
                    )
                } else {
                    ImageLoader.loadHead(
                        mContext,
                        head_img,
                        bean.avatar ?: "",
                        //0 女 1 男
                        if (bean.gender == 1) R.drawable.ic_pd_man else R.drawable.ic_pd_women
                    )
                }
                if (bean.editNickname != null) {
                    tv_nickname.text =
                        bean.editNickname!!.examineVal ?: "匿名用户${bean.id}"
                } else {
                    tv_nickname.text =
                        bean.nickname ?: "匿名用户${bean.id}"
                }
                tv_bio.text = bean.bio ?: "你不主动，我们之间怎么有故事"

                // The badge animation is stopped first, so every emission starts from a stopped
                // state. It is restarted further down only when realStatus is not 1.
                AnimationUtil.stopAnimation(real_status)

                //0 女 1 男
                if (bean.gender == 1) {
                    iv_gender.setImageResource(R.drawable.ic_personal_man)
                    age_container.setBackgroundResource(R.drawable.bg_personal_gender_man)
                    ll_vip.visibility = View.GONE
                    cl_renzhen.visibility = View.GONE
                    // Both gender branches hide ll_vip and cl_renzhen. Only occupying_view
                    // differs: it is visible for gender 1 and gone otherwise.
                    occupying_view.visibility = View.VISIBLE
                } else {
                    iv_gender.setImageResource(R.drawable.ic_personal_women)
                    age_container.setBackgroundResource(R.drawable.bg_personal_gender_woman)
                    ll_vip.visibility = View.GONE
                    cl_renzhen.visibility = View.GONE
                    occupying_view.visibility = View.GONE
                }

                // The age is shown as-is. There is no check for an empty or zero value.
                tv_age.text = bean.age.toString()
                //工作
                if (bean.job.isNullOrEmpty()) {
                    tv_job.visibility = View.GONE
                } else {
                    tv_job.visibility = View.VISIBLE
                    tv_job.text = bean.job
                }

                //居住地
                if (bean.cityname.isNullOrEmpty()) {
                    tv_city.visibility = View.GONE
                } else {
                    tv_city.visibility = View.VISIBLE
                    tv_city.text = bean.cityname
                }

                //会员
                if (bean.isVip == 1) {
                    vip_tip_im
                        .setImageResource(R.drawable.ic_mine_vip_hy)
                    vip_tip_tv.text = "尊享8项交友特权"
                    // When vipDeadline is present, the label shows the prefix plus the first 11
                    // characters of the deadline string. Otherwise it shows the privileges text.
                    btn_vip.text =
                        bean.vipDeadline?.let { "到期: " + it.subSequence(0, 11) }
                            ?: "查看特权"
                    arrow_vip.visibility = View.GONE
                } else {
                    btn_vip.text = "开通会员"
                    arrow_vip.visibility = View.VISIBLE
                    vip_tip_im
                        .setImageResource(R.drawable.ic_mine_vip_zx)
                    vip_tip_tv.text = "开通会员即可尊享8项交友特权"
                }
                //会员是否认证
                if ((bean.realStatus ?: 0) == 1) {
                    real_status.text = "已认证"
                    AnimationUtil.stopAnimation(real_status)
                } else {
                    real_status.text = "未认证"
                    AnimationUtil.startScaleAnimation(real_status)
                }
            }

            //关注数
            followCounts_2.observe(this@Index4Fragment) { bean ->
                follow_account.text = bean.myFollowCount.toString()
                follow_me_account.text = bean.followMeCount.toString()
                like_account.text = bean.myLikeCount.toString()
            }

            //查找当前置顶的客服
            serviceList_2.observe(this@Index4Fragment) {
                // Takes the service chosen by checkServiceBean starting at level 3. When no entry
                // has a csType of 3, 2 or 1, a pop tip reports that no customer service is online.
                checkServiceBean(it, null, 3)?.let {
                    showServiceDialog(
                        it.csType, it.csVal, it.startTime, it.endTime, it.showBtn
                    )
                } ?: PopTip.show("暂无在线客服")
            }
        }
    }

    /**
     * The profile and the view-me badge are re-requested on every resume. This includes the first
     * display and each return from an activity launched here.
     */
    override fun onResume() {
        super.onResume()
        viewModel.requestData()
        requestViewMeCount()
    }

    /**
     * 在客服列表中，从置顶层级 3 开始依次往下查找，确认当前展示的置顶客服。
     * @param list 客服list
     * @param current 临时保存的视为top客服
     * @param currentTopLevel 当前查找的置顶层级
     */
    private fun checkServiceBean(
        list: List<CustomerServiceApi.CustomerService>,
        current: CustomerServiceApi.CustomerService?,
        currentTopLevel: Int
    ): CustomerServiceApi.CustomerService? {
        // Searches one level per call, from currentTopLevel down to 1, and stops at the first
        // level that has a match. Within a level, the loop keeps the last matching entry. Example:
        // csTypes [2, 1, 2] starting at 3: level 3 finds nothing, level 2 takes the third entry,
        // and the next call returns it. An empty list, or levels running out, returns null.
        var myTop = current
        // A non-null current, or a level below 1, ends the recursion. A caller passing a non-null
        // current gets it back without any search.
        if (myTop == null && currentTopLevel >= 1) {
            for (it in list) {
                if (it.csType == currentTopLevel) {
                    myTop = it
                }
            }
            return checkServiceBean(list, myTop, currentTopLevel - 1)
        } else {
            return myTop
        }
    }

    /**
     * 显示客服弹窗
     * @param type 客服类型
     * @param info 客服的信息
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param showBooks 按钮显示状态
     */
    private fun showServiceDialog(
        type: Int, info: String, startTime: String, endTime: String, showBooks: Int
    ) {
        // Int and String are both Serializable, so putSerializable accepts every value.
        // DialogCustomerService reads these five keys; the button flag is stored under
        // "tk_button".
        val bundle = Bundle().apply {
            putSerializable("type", type)
            putSerializable("info", info)
            putSerializable("start_time", startTime)
            putSerializable("end_time", endTime)
            putSerializable("tk_button", showBooks)
        }

        // The dialog is attached to the activity's fragment manager rather than this fragment's
        // child manager, under the tag "DialogCustomerService".
        DialogCustomerService.newInstance(bundle).show(requireActivity().supportFragmentManager, "DialogCustomerService")

    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the register call in initAll. The badge animation is also
        // stopped so it does not keep running once the fragment is destroyed.
        EventBus.getDefault().unregister(this)//取消订阅
        AnimationUtil.stopAnimation(real_status)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun requestViewMeCount() {
        // The fragment is passed both to EasyHttp.get and to the callback as the lifecycle owner
        // for this request.
        EasyHttp.get(this)
            .api(MessageCountApi())
            .request(object : HttpCallback<HttpBaseData<MessageCountApi.MessageNoticeBean>>(this) {
                override fun onSucceed(result: HttpBaseData<MessageCountApi.MessageNoticeBean>) {
                    // The badge update is posted through runOnUiThread so the view is touched on
                    // the UI thread.
                    requireActivity().runOnUiThread {
                        // Negative unread counts are shown as "0", and anything else is shown
                        // as-is. For example, -3 displays "0" and 5 displays "5".
                        if (result.data?.viewMeUnRead!! < 0) {
                            view_me_subscript.text = "0"
                        } else {
                            view_me_subscript.text =
                                result.data?.viewMeUnRead.toString()
                        }
                    }
                }
            })
    }
}
