/*
 * Shows the chat conversation list with a header of three notice rows (who viewed me, official
 * notifications, activity notices), each with an unread badge, description and time. initView
 * builds the hidden search bar and the header and then calls initViewModel, so it must run before
 * initData and onResume, which both use mViewModel. Server results come back through
 * ConversationListViewModel observables, which are routed through the host BaseActivity's
 * parseResource. LiveDataBus keys reload the list, and an EventBus "refresh_notice" message or
 * onResume re-requests the notice counts. Item taps pass network, profile-review and verification
 * gates before a chat opens.
 */
package com.alnobex.nuai.section.conversation;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.alnobex.nuai.DemoHelper;
import com.alnobex.nuai.MyApplication;
import com.alnobex.nuai.base2.BaseEventMessage;
import com.alnobex.nuai.common.interfaceOrImplement.OnResourceParseCallback;
import com.alnobex.nuai.common.livedatas.LiveDataBus;
import com.alnobex.nuai.common.net.Resource;
import com.alnobex.nuai.fk.utils.LibAppLogType;
import com.alnobex.nuai.imui.manager.EaseSystemMsgManager;
import com.alnobex.nuai.imui.model.EaseEvent;
import com.alnobex.nuai.imui.modules.conversation.model.EaseConversationInfo;
import com.alnobex.nuai.imui.utils.EaseCommonUtils;
import com.alnobex.nuai.imui.widget.EaseSearchTextView;
import com.alnobex.nuai.section.base.BaseActivity;
import com.alnobex.nuai.section.chat.activity.ChatActivity;
import com.alnobex.nuai.section.chat.viewmodel.MessageViewModel;
import com.alnobex.nuai.section.conversation.viewmodel.ConversationListViewModel;
import com.alnobex.nuai.section.dialog.DemoDialogFragment;
import com.alnobex.nuai.section.dialog.SimpleDialogFragment;
import com.alnobex.nuai.section.message.SystemMsgsActivity;
import com.alnobex.nuai.section.search.SearchConversationActivity;
import com.alnobex.nuai.ui.index3.enroll.EnrollActiveActivity;
import com.alnobex.nuai.ui.index3.notify.NotifyActivity;
import com.alnobex.nuai.ui.index3.viewme.ViewMeActivity;
import com.alnobex.nuai.ui.index4.authenticationcenter.realperson2.RealPersonActivity;
import com.alnobex.nuai.ui.index4.personalcenter.edit.EditInfoActivity;
import com.alnobex.nuai.utils.AppPointUtil;
import com.alnobex.nuai.utils.DialogUtil;
import com.alnobex.nuai.utils.NetWorkUtils;
import com.alnobex.nuai.utils.ToastCustomUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.klfg.tbao.lyuan.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener only for the search bar; the three header rows get their own
 * anonymous listeners in initListener.
 */
public class ConversationListFragment extends EaseConversationListFragment implements View.OnClickListener {

    /**
     * These header views are looked up in initView from the chat_layout_system header and stay
     * null until it runs; initListener and the notice observer dereference them.
     */
    public ConstraintLayout mViewMeContainer;// 谁看过我容器
    public ConstraintLayout mSystemContainer;// 官方通知容器
    public ConstraintLayout mEnrollContainer;// 活动通知容器

    /**
     * Badge views: the notice observer shows the count, caps it at "99+", and hides them with
     * INVISIBLE so the row keeps its space.
     */
    public AppCompatTextView mEnrollNoticeCount;// 活动通知未读数
    public AppCompatTextView mSystemNotifyCount;// 官方通知未读数
    public AppCompatTextView mViewMeCount;// 谁看过我未读数

    public AppCompatTextView mEnrollDesc;// 通知描述
    public AppCompatTextView mSystemDesc;// 通知描述
    public AppCompatTextView mViewMeDesc;// 通知描述

    public AppCompatTextView mEnrollTime;// 通知时间
    public AppCompatTextView mSystemTime;// 通知时间
    public AppCompatTextView mViewMeTime;// 通知时间

    public EaseSearchTextView tvSearch;

    /**
     * Created in initViewModel with ViewModelProvider(this), so it is scoped to this fragment.
     */
    public ConversationListViewModel mViewModel;
    //提示弹窗
    public Dialog mImproveInfoDialog;
    /**
     * Kept in a field so a second trigger while the dialog is showing returns early instead of
     * stacking another; once dismissed, the next trigger builds a fresh one.
     */
    public Dialog mLastInfoDialog;
    @Override
    public void initView(Bundle savedInstanceState) {
        // Base setup runs first; the rest of this method adds views to llRoot and
        // conversationListLayout.
        super.initView(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is guarded for
        // repeated initView calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 设置搜索栏
        View searchView = LayoutInflater.from(mContext).inflate(R.layout.demo_layout_search, null);
        // Index 0 puts the search bar above the conversation list inside llRoot.
        llRoot.addView(searchView, 0);
        tvSearch = (EaseSearchTextView) searchView.findViewById(R.id.tv_search);
        conversationListLayout.getListAdapter().setEmptyLayoutId(R.layout.ease_layout_default_no_data);

        // Hidden, so the click listener set in initListener only fires if the bar is made visible
        // again.
        tvSearch.setVisibility(View.GONE);
        // 搜索栏添加完毕

        // 设置会话容器
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.chat_layout_system, conversationListLayout.getRvConversationList(), false);
        conversationListLayout.getRvConversationList().addHeaderView(headerView);
        // 设置会话容器完毕

        // 找到控件
        mViewMeContainer = (ConstraintLayout) headerView.findViewById(R.id.ll_view_me);
        mSystemContainer = (ConstraintLayout) headerView.findViewById(R.id.ll_notify);
        mEnrollContainer = (ConstraintLayout) headerView.findViewById(R.id.ll_enroll_notice);

        mSystemNotifyCount = (AppCompatTextView) headerView.findViewById(R.id.tv_unread_number);
        mEnrollNoticeCount = (AppCompatTextView) headerView.findViewById(R.id.notice_unread_number);
        mViewMeCount = (AppCompatTextView) headerView.findViewById(R.id.view_unread_number);

        mEnrollDesc = (AppCompatTextView) headerView.findViewById(R.id.enroll_desc);
        mSystemDesc = (AppCompatTextView) headerView.findViewById(R.id.notify_desc);
        mViewMeDesc = (AppCompatTextView) headerView.findViewById(R.id.view_desc);

        mEnrollTime = (AppCompatTextView) headerView.findViewById(R.id.enroll_time);
        mSystemTime = (AppCompatTextView) headerView.findViewById(R.id.notify_time);
        mViewMeTime = (AppCompatTextView) headerView.findViewById(R.id.view_time);
        // Called last because the notice observer writes into the header views found above.
        initViewModel();
    }


    @Override
    public boolean onMenuItemClick(MenuItem item, int position) {
        EaseConversationInfo conversation = conversationListLayout.getItem(position);
        // Only EMConversation items get top, cancel-top or delete handling; other items and
        // unhandled menu ids fall through to the base class.
        if (conversation.getInfo() instanceof EMConversation) {
            switch (item.getItemId()) {
                case R.id.action_con_make_top:
                    // 会话置顶
                    conversationListLayout.makeConversationTop(position, conversation);
                    return true;
                case R.id.action_con_cancel_top:
                    // 取消会话置顶
                    conversationListLayout.cancelConversationTop(position, conversation);
                    return true;
                case R.id.action_con_delete:
                    // 删除单聊会话
                    showDeleteDialog(position, conversation);
                    return true;
                default:
                    break;
            }
        }
        return super.onMenuItemClick(item, position);
    }

    /**
     * 删除会话弹窗
     *
     * @param position 位置
     * @param info     会话info
     */
    public final void showDeleteDialog(int position, EaseConversationInfo info) {
        // mContext must be a BaseActivity here or the cast throws.
        new SimpleDialogFragment.Builder((BaseActivity) mContext)
                .setTitle(R.string.delete_conversation)
                .setOnConfirmClickListener(R.string.delete, new DemoDialogFragment.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        // After the confirm button deletes the conversation, a conversation_delete
                        // event is posted on LiveDataBus so observers of that key can refresh.
                        conversationListLayout.deleteConversation(position, info);
                        LiveDataBus.get().with("conversation_delete").postValue(new EaseEvent("conversation_delete", EaseEvent.TYPE.MESSAGE));
                    }
                })
                .showCancelButton(true)
                .show();
    }

    @Override
    public void initListener() {
        // Relies on tvSearch and the header containers already set in initView.
        super.initListener();
        // 搜索栏点击事件
        tvSearch.setOnClickListener(this);
        // 系统通知点击事件
        mSystemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an AppPointUtil point with a log type before opening the target screen;
                // the other two rows do the same with their own types.
                AppPointUtil.pc1(LibAppLogType.PC1025);
                ActivityUtils.startActivity(NotifyActivity.class);
            }
        });
        // 活动通知点击事件
        mEnrollContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPointUtil.pc1(LibAppLogType.PC1024);
                ActivityUtils.startActivity(EnrollActiveActivity.class);
            }
        });
        // 谁看过我点击事件
        mViewMeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPointUtil.pc1(LibAppLogType.PC1026);
                ActivityUtils.startActivity(ViewMeActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        // 添加会话的逻辑
        String state = "isFirstInstall()==" + DemoHelper.getInstance().isFirstInstall() + ",isEmpty===>" + EMClient.getInstance().chatManager().getAllConversations().isEmpty();
        // 如果是首次安装并且本地没有会话数据,则从云端拉取
        if (DemoHelper.getInstance().isFirstInstall() && EMClient.getInstance().chatManager().getAllConversations().isEmpty()) {
            // First install with no local conversations, for example a fresh device: fetch from
            // the server, and the result reaches the list through the
            // getConversationInfoObservable observer. If even one local conversation exists, the
            // base class loads local data instead.
            mViewModel.fetchConversationsFromServer();
        } else {
            super.initData();
        }
    }

    /**
     * 绑定发生变化的观察者
     */
    public final void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        // Delete and read results share one handler: on success, post message_change and reload
        // the default list data.
        mViewModel.getDeleteObservable().observe(getViewLifecycleOwner(), response -> {
            parseResource(response, new OnResourceParseCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                    conversationListLayout.loadDefaultData();
                }
            });
        });
        mViewModel.getReadObservable().observe(getViewLifecycleOwner(), response -> {
            parseResource(response, new OnResourceParseCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                    conversationListLayout.loadDefaultData();
                }
            });
        });
        // Fed by requestNoticeCount, called from onResume and the "refresh_notice" EventBus
        // message.
        mViewModel.getMessageNotice().observe(this, messageNoticeBean -> {
            // 处理数据刷新
            String noticeInfo = "messageNoticeBean==>" + messageNoticeBean.toString();
            // Each badge: more than 99 shows "99+", 1 to 99 shows the number, 0 or less hides it.
            // For example 150 shows "99+", 7 shows "7", 0 is invisible.
            if (messageNoticeBean.getEnrollUnRead() > 0) {
                mEnrollNoticeCount.setVisibility(View.VISIBLE);
                if (messageNoticeBean.getEnrollUnRead() > 99) {
                    mEnrollNoticeCount.setText("99+");
                } else {
                    mEnrollNoticeCount.setText(String.valueOf(messageNoticeBean.getEnrollUnRead()));
                }
            } else {
                mEnrollNoticeCount.setVisibility(View.INVISIBLE);
            }

            if (messageNoticeBean.getSystemUnRead() > 0) {
                mSystemNotifyCount.setVisibility(View.VISIBLE);
                if (messageNoticeBean.getSystemUnRead() > 99) {
                    mSystemNotifyCount.setText("99+");
                } else {
                    mSystemNotifyCount.setText(String.valueOf(messageNoticeBean.getSystemUnRead()));
                }

            } else {
                mSystemNotifyCount.setVisibility(View.INVISIBLE);
            }

            if (messageNoticeBean.getViewMeUnRead() > 0) {
                mViewMeCount.setVisibility(View.VISIBLE);
                if (messageNoticeBean.getViewMeUnRead() > 99) {
                    mViewMeCount.setText("99+");
                } else {
                    mViewMeCount.setText(String.valueOf(messageNoticeBean.getViewMeUnRead()));
                }
            } else {
                mViewMeCount.setVisibility(View.INVISIBLE);
            }


            // Descriptions are parsed as HTML with Html.fromHtml; null or empty content hides the
            // line with GONE, since TextUtils.isEmpty is true for both.
            if (!TextUtils.isEmpty(messageNoticeBean.getEnrollContent())) {
                mEnrollDesc.setVisibility(View.VISIBLE);
                mEnrollDesc.setText(Html.fromHtml(messageNoticeBean.getEnrollContent()));
            }else {
                mEnrollDesc.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(messageNoticeBean.getSystemContent())) {
                mSystemDesc.setVisibility(View.VISIBLE);
                mSystemDesc.setText(Html.fromHtml(messageNoticeBean.getSystemContent()));
            }else {
                mSystemDesc.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(messageNoticeBean.getViewMeContent())) {
                mViewMeDesc.setVisibility(View.VISIBLE);
                // A user who is not a woman and whose getIsVip() is not 1 sees a fixed teaser
                // instead of the server text; the server content only decides whether the line is
                // shown.
                if (!MyApplication.getInstance().isWomen() && MyApplication.getInstance().getUser_2().getIsVip() != 1) {
                    mViewMeDesc.setText("她们正在焦急等待你的回应呢！");
                }else {
                    mViewMeDesc.setText(Html.fromHtml(messageNoticeBean.getViewMeContent()));

                }
            }else {
                mViewMeDesc.setVisibility(View.GONE);
            }

            // Times are shown exactly as the server sends them, with no formatting; empty or null
            // hides the view.
            if (!TextUtils.isEmpty(messageNoticeBean.getEnrollCreateTime())) {
                mEnrollTime.setVisibility(View.VISIBLE);
                mEnrollTime.setText(messageNoticeBean.getEnrollCreateTime());
            }else {
                mEnrollTime.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(messageNoticeBean.getSystemCreateTime())) {
                mSystemTime.setVisibility(View.VISIBLE);
                mSystemTime.setText(messageNoticeBean.getSystemCreateTime());
            }else {
                mSystemTime.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(messageNoticeBean.getViewMeCreateTime())) {
                mViewMeTime.setVisibility(View.VISIBLE);
                mViewMeTime.setText(messageNoticeBean.getViewMeCreateTime());
            }else {
                mViewMeTime.setVisibility(View.GONE);
            }

        });

        // The bus comes from a MessageViewModel scoped to this fragment; every observer below is
        // tied to the view lifecycle, so it is removed with the view.
        LiveDataBus messageChange = new ViewModelProvider(this).get(MessageViewModel.class).getMessageChange();
        mViewModel.getConversationInfoObservable().observe(getViewLifecycleOwner(), response -> {
            parseResource(response, new OnResourceParseCallback<List<EaseConversationInfo>>(true) {
                @Override
                public void onSuccess(@Nullable List<EaseConversationInfo> data) {
                    // Receives the server-fetched list from the first-install path in initData.
                    conversationListLayout.setData(data);
                }
            });
        });
        // EaseEvent keys go to loadList, which filters on the event's flags; the Boolean keys at
        // the end go to refreshList.
        messageChange.with("notify_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("message_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("group_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("chat_room_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("conversation_delete", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("conversation_read", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        // 联系人变化
        messageChange.with("contact_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("contact_add", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("contact_update", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        // Call-save and not-sent events carry a Boolean, and only true triggers a reload.
        messageChange.with("message_call_save", Boolean.class).observe(getViewLifecycleOwner(), this::refreshList);
        messageChange.with("message_not_send", Boolean.class).observe(getViewLifecycleOwner(), this::refreshList);

    }

    /**
     * Delivered on the main thread; only the "refresh_notice" message re-requests counts, and all
     * other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultMsg(BaseEventMessage result) {
        if ("refresh_notice".equals(result.getMessage())) {
            mViewModel.requestNoticeCount();
        }
    }

    public final void refreshList(Boolean refresh) {
        // null and false are both ignored; only true reloads the default data.
        if (refresh == null) {
            return;
        }
        if (refresh) {
            conversationListLayout.loadDefaultData();
        }
    }

    @Override
    public void onResume() {
        // Counts are re-requested every time the screen resumes, so badges update after visiting
        // the notice screens.
        super.onResume();
        // 获取未读数
        mViewModel.requestNoticeCount();
    }

    /**
     * 加载列表
     *
     * @param change 变化信息
     */
    public final void loadList(EaseEvent change) {
        // A null event is ignored; otherwise the list reloads when any one of the message, notify,
        // group-leave, chat-room-leave, contact or group flags is set, or when the type is
        // CHAT_ROOM.
        if (change == null) {
            return;
        }
        // 消息、通知、联系人、群组或聊天室发生变化时刷新列表
        if (change.isMessageChange() || change.isNotifyChange() || change.isGroupLeave() || change.isChatRoomLeave()
                || change.isContactChange() || change.type == EaseEvent.TYPE.CHAT_ROOM || change.isGroupChange()) {
            conversationListLayout.loadDefaultData();
        }
    }

    public <T> void parseResource(Resource<T> response, @NonNull OnResourceParseCallback<T> callback) {
        // Delegates to the host BaseActivity; with any other host, the response is not handled and
        // no callback runs.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).parseResource(response, callback);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the search bar is routed here.
        if (view.getId() == R.id.tv_search) {
            SearchConversationActivity.actionStart(mContext);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The base class handles the click first; then the gates run in order and the first
        // failing one wins. For example, a woman with no network gets only the network toast, not
        // the verification dialog.
        super.onItemClick(view, position);

        if (!NetWorkUtils.isNetConnected(mContext)) {
            //没有网络 提示
            ToastCustomUtil.showBlack(getString(R.string.network_tip));
            return;
        }

        // An info status of 4 shows the dialog that asks for the profile to be completed again.
        if (MyApplication.getInstance().getUser_2().getInfoStatus() == 4) {
            showLastInfoDialog();
            return;
        }

        // Women whose real status is not 1 must verify before chatting.
        if (MyApplication.getInstance().isWomen() && MyApplication.getInstance().getUser_2().getRealStatus() != 1) {
            showImproveInfoDialog();
            return;
        }

        // Non-EMConversation items open nothing here.
        Object object = conversationListLayout.getItem(position).getInfo();
        if (object instanceof EMConversation) {
            // A system conversation opens the system messages page instead of a chat.
            if (EaseSystemMsgManager.getInstance().isSystemConversation((EMConversation) object)) {
                // 系统会话跳转到系统通知页面
                SystemMsgsActivity.actionStart(mContext);
                return;
            }
            // 获取会话id
            String username = ((EMConversation) object).conversationId();

            // The analytics point carries the conversation id.
            AppPointUtil.pc1(LibAppLogType.PC1027, username);

            // 跳转到聊天页面
            ChatActivity.actionStart(mContext, username, "", EaseCommonUtils.getChatType((EMConversation) object));
        }
    }

    @Override
    public void notifyItemChange(int position) {
        // Every single-item change also posts message_change, which observers of that key use to
        // refresh.
        super.notifyItemChange(position);
        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
    }

    public final void showImproveInfoDialog() {
        if (this.mImproveInfoDialog != null && this.mImproveInfoDialog.isShowing()) {
            return;
        }
        // Reuses the shared tip layout, with texts and image filled in below to make it a
        // verification prompt.
        this.mImproveInfoDialog = DialogUtil.CommonDialog(
                this.mContext,
                R.layout.dialog_center_tip_layout,
                0.9f,
                0,
                Gravity.CENTER
        );
        AppCompatTextView mTitleText = (AppCompatTextView) this.mImproveInfoDialog.findViewById(R.id.title);
        AppCompatTextView mSubTitle = (AppCompatTextView) this.mImproveInfoDialog.findViewById(R.id.sub_title);
        AppCompatTextView mTipDesc = (AppCompatTextView) this.mImproveInfoDialog.findViewById(R.id.tip_desc);
        AppCompatTextView mConfirmButton = (AppCompatTextView) this.mImproveInfoDialog.findViewById(R.id.tv_confirm);
        AppCompatImageView mTipImage = this.mImproveInfoDialog.findViewById(R.id.image_tip);
        AppCompatImageView mCloseDialog = (AppCompatImageView) this.mImproveInfoDialog.findViewById(R.id.iv_close);


        // Tapping outside dismisses it, as does the close icon.
        this.mImproveInfoDialog.setCanceledOnTouchOutside(true);


        mTitleText.setText("您未认证");
        mSubTitle.setText("无法发起私聊");
        mTipDesc.setText("通过认证后可大量发起私聊");
        mConfirmButton.setText("马上认证，发起私聊");
        mTipImage.setImageResource(R.drawable.ic_means_verify);

        mCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mImproveInfoDialog.dismiss();
            }
        });


        // Confirm opens the real-person verification screen and then dismisses the dialog.
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(RealPersonActivity.class);
                mImproveInfoDialog.dismiss();
            }
        });



    }

    @Override
    public void notifyAllChange() {
        // Only delegates to the base class.
        super.notifyAllChange();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops resultMsg from receiving EventBus messages after the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }


    public final void showLastInfoDialog() {
        if (this.mLastInfoDialog != null && this.mLastInfoDialog.isShowing()) {
            return;
        }
        // Same layout as the verification prompt, here worded as a profile-review notice.
        this.mLastInfoDialog = DialogUtil.CommonDialog(
                this.mContext,
                R.layout.dialog_center_tip_layout,
                0.9f,
                0,
                Gravity.CENTER
        );
        AppCompatTextView mTitleText = (AppCompatTextView) this.mLastInfoDialog.findViewById(R.id.title);
        AppCompatTextView mSubTitle = (AppCompatTextView) this.mLastInfoDialog.findViewById(R.id.sub_title);
        AppCompatTextView mTipDesc = (AppCompatTextView) this.mLastInfoDialog.findViewById(R.id.tip_desc);
        AppCompatTextView mConfirmButton = (AppCompatTextView) this.mLastInfoDialog.findViewById(R.id.tv_confirm);
        AppCompatImageView mTipImage = this.mLastInfoDialog.findViewById(R.id.image_tip);
        AppCompatImageView mCloseDialog = (AppCompatImageView) this.mLastInfoDialog.findViewById(R.id.iv_close);


        this.mLastInfoDialog.setCanceledOnTouchOutside(true);


        mTitleText.setText("温馨提示");
        // The subtitle is cleared because the shared layout is reused with no subtitle text.
        mSubTitle.setText("");
        mTipDesc.setText("您的资料审核失败，请重新完善，距离幸福，只差一步哦~");
        mConfirmButton.setText("完善资料");
        mTipImage.setImageResource(R.drawable.ic_warm_tip_logo);

        mCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLastInfoDialog.dismiss();
            }
        });


        // Confirm opens the profile editor and then dismisses the dialog.
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(EditInfoActivity.class);
                mLastInfoDialog.dismiss();
            }
        });

    }
}
