/*
 * Runs the chat screen for one conversation and decides whether the user may open it before the
 * chat itself appears. The conversation id and type come from the intent, and a status request for
 * the peer then goes to ChatViewModel. LiveData observers registered in initData react to each
 * answer: they attach the ChatFragment at once, ask the user to spend a free count or a chat card,
 * or offer cards for sale through Alipay or WeChat pay. A successful payment or a
 * refresh_current_info EventBus message asks for the status again, so the same checks run once
 * more. Other observers keep the title in step with the peer's profile, typing state and group or
 * chat-room events, and close the screen when the conversation goes away.
 */
package com.alnobex.nuai.section.chat.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton;
import com.alnobex.nuai.DemoHelper;
import com.alnobex.nuai.MyApplication;
import com.alnobex.nuai.base2.BaseEventMessage;
import com.alnobex.nuai.common.interfaceOrImplement.OnResourceParseCallback;
import com.alnobex.nuai.common.livedatas.LiveDataBus;
import com.alnobex.nuai.common.net.Resource;
import com.alnobex.nuai.common.utils.ToastUtils;
import com.alnobex.nuai.fk.utils.LibAppLogType;
import com.alnobex.nuai.imui.EaseIM;
import com.alnobex.nuai.imui.domain.EaseUser;
import com.alnobex.nuai.imui.model.EaseEvent;
import com.alnobex.nuai.imui.provider.EaseUserProfileProvider;
import com.alnobex.nuai.imui.widget.EaseTitleBar;
import com.alnobex.nuai.pay.EasyPay;
import com.alnobex.nuai.pay.alipay.AliPay;
import com.alnobex.nuai.pay.alipay.AliPayEntity;
import com.alnobex.nuai.pay.interfaces.IPayCallBack;
import com.alnobex.nuai.pay.wechatPay.WechatPay;
import com.alnobex.nuai.pay.wechatPay.WechatPayInfoImpl;
import com.alnobex.nuai.section.base.BaseInitActivity;
import com.alnobex.nuai.section.chat.adapter.ChatCardAdapter;
import com.alnobex.nuai.section.chat.fragment.ChatFragment;
import com.alnobex.nuai.section.chat.fragment.UserStatusApi;
import com.alnobex.nuai.section.chat.viewmodel.ChatViewModel;
import com.alnobex.nuai.section.chat.viewmodel.MessageViewModel;
import com.alnobex.nuai.section.contact.viewmodels.ContactDetailViewModel;
import com.alnobex.nuai.section.group.GroupHelper;
import com.alnobex.nuai.section.group.activity.ChatRoomDetailActivity;
import com.alnobex.nuai.section.group.activity.GroupDetailActivity;
import com.alnobex.nuai.ui.common.ChatCardApi;
import com.alnobex.nuai.ui.index4.MineAbilityUtil;
import com.alnobex.nuai.ui.index4.PayTypeBean;
import com.alnobex.nuai.ui.index4.vip.VipActivity;
import com.alnobex.nuai.utils.AppPointUtil;
import com.alnobex.nuai.utils.DialogUtil;
import com.alnobex.nuai.utils.ToastCustomUtil;
import com.alnobex.nuai.widget.radiogroup.NestRadioGroup;
import com.alnobex.nuai.widget.radiogroup.NestRadioLayout;
import com.google.android.material.snackbar.Snackbar;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.klfg.tbao.lyuan.R;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Host activity for ChatFragment that also listens to the title bar's back and right buttons and
 * to fragment callbacks for errors and typing.
 */
public class ChatActivity extends BaseInitActivity implements EaseTitleBar.OnBackPressListener,
        EaseTitleBar.OnRightClickListener, ChatFragment.OnFragmentInfoListener {

    /**
     * Key into the chat SDK; it is reused by every status, profile, delete and payment request.
     */
    public String conversationId;
    /**
     * Set from the intent, then replaced by the nickname from the contact-detail observer.
     */
    public String conversationName;
    public String historyMsgId;
    /**
     * 1 means a single chat, 2 a group, 3 a chat room, judging by how setDefaultTitle and
     * onRightClick branch on it.
     */
    public int chatType;
    public EaseTitleBar titleBarMessage;
    public ChatFragment fragment;
    public ChatViewModel viewModel;
    /**
     * Taken from the last status answer and passed to the fragment as the "chatRobot" argument.
     */
    public int isRobot = 0;
    /**
     * Both dialogs are kept so later events can check isShowing and dismiss them, and so a second
     * copy is not stacked.
     */
    public Dialog mChatCardDialog, mConsumeCardDialog;
    public ChatCardAdapter chatCardAdapter;
    /**
     * Payment channel sent with an order; it starts as the first pay type and the radio group in
     * the card dialog changes it.
     */
    public String channelCode;
    /**
     * Id of the chat card currently selected in the card dialog.
     */
    public int productId;
    public FrameLayout chatTipContainer;
    public AppCompatImageView mCloseChat;
    public boolean isVip = false;
    /**
     * Daily free chat count, stored only on the first-chat VIP path of initBoyChat and read by the
     * "vip_chat" toast.
     */
    public int mFreeCount;
    public List<PayTypeBean> payTypeBeans;


    @Override
    public int getLayoutId() {
        return R.layout.demo_activity_chat;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots, screen recordings and
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Extra keys here must match those read in initIntent; history_msg_id is not set, so
     * historyMsgId stays null when the screen opens this way.
     */
    public static void actionStart(Context context, String conversationId, String nickName, int chatType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("nickname", nickName);
        intent.putExtra("chatType", chatType);
        context.startActivity(intent);
    }

    @Override
    public void initIntent(Intent intent) {
        super.initIntent(intent);
        conversationId = intent.getStringExtra("conversationId");
        conversationName = intent.getStringExtra("nickname");
        // A missing chatType falls back to 1, so the screen acts as a single chat for the
        // title-bar icon and the right-click target.
        chatType = intent.getIntExtra("chatType", 1);
        historyMsgId = intent.getStringExtra("history_msg_id");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registration makes resultMsg receive BaseEventMessage posts; onDestroy removes it.
        EventBus.getDefault().register(this);
        titleBarMessage = findViewById(R.id.title_bar_message);
        mCloseChat = findViewById(R.id.chat_close);
        chatTipContainer = findViewById(R.id.chat_tip);
        viewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        // Starts the status request whose answer reaches the SimpleUserInfo observer in initData;
        // that answer decides how the chat opens.
        viewModel.getChatUserState(conversationId);
        // showChatCardDialog reads element 0 of this list, so it must hold at least one entry
        // before a card dialog is built.
        payTypeBeans = MineAbilityUtil.INSTANCE.getPayTypeList();
        setTitleBarRight();
        AppPointUtil.p3(LibAppLogType.P3008);
    }

    /**
     * A fresh fragment is built on every call, and replace() drops any fragment already in
     * fl_fragment. Repeated calls, for example after a status refresh, therefore restart the chat
     * view.
     */
    public final void initChatFragment(int isRobot) {
        fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString("conversationId", conversationId);
        args.putInt("chatType", chatType);
        args.putInt("chatRobot", isRobot);
        args.putString("history_msg_id", historyMsgId);
        args.putBoolean("isRoaming", DemoHelper.getInstance().getModel().isMsgRoaming());
        fragment.setArguments(args);
        fragment.setOnFragmentInfoListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, fragment, "chat").commit();
    }

    public final void setTitleBarRight() {
        // Only type 1 gets the user-info icon; groups and chat rooms both get the group icon.
        if (chatType == 1) {
            titleBarMessage.setRightImageResource(R.drawable.chat_user_info);
        } else {
            titleBarMessage.setRightImageResource(R.drawable.chat_group_info);
        }
        titleBarMessage.setLeftImageResource(R.drawable.ic_my_library_back);
        titleBarMessage.getTitle().setTextColor(Color.BLACK);
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBarMessage.setOnBackPressListener(this);
        titleBarMessage.setOnRightClickListener(this);
        // Closing the tip only hides its container, so it comes back the next time the activity is
        // created.
        mCloseChat.setOnClickListener(v -> {
            AppPointUtil.pc3(LibAppLogType.PC3027);
            chatTipContainer.setVisibility(View.GONE);
        });
    }

    /**
     * Reuses this instance for a new conversation. It overwrites the id fields and asks again for
     * both status and profile; the fragment is swapped later, when the status answer runs the
     * normal opening path.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null){
            initIntent(intent);
            viewModel.getChatUserState(conversationId);
            // ViewModelProvider hands back the same ContactDetailViewModel that initData observes,
            // so this result updates the title there.
            new ViewModelProvider(this).get(ContactDetailViewModel.class).getUserInfoById(conversationId, true);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The conversation is looked up once here. The contact_change observer below checks this
        // captured value, not a fresh lookup.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        MessageViewModel model = new ViewModelProvider(this).get(MessageViewModel.class);
        ContactDetailViewModel contactDetailModel = new ViewModelProvider(this).get(ContactDetailViewModel.class);
        // After a successful delete the screen closes and posts a conversation_delete event, so
        // other observers of MessageViewModel can refresh their lists.
        viewModel.getDeleteObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                finish();
                EaseEvent event = EaseEvent.create("conversation_delete", EaseEvent.TYPE.MESSAGE);
                model.setMessageChange(event);
            }
        }));
        viewModel.getChatRoomObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<EMChatRoom>() {

            @Override
            public void onSuccess(@Nullable EMChatRoom data) {

            }
        }));
        // A null or empty card list opens no dialog. The preset selection is the last card with
        // hotFlag 1, because the loop never breaks. For example, flags [0,1,0,1] give position 3,
        // and no hot card gives 0.
        viewModel.getChatCardSourceLiveData().observe(this, new Observer<List<ChatCardApi.ChatCardBean>>() {
            @Override
            public void onChanged(List<ChatCardApi.ChatCardBean> chatCardBeans) {
                if (chatCardBeans != null && chatCardBeans.size() > 0) {
                    int defaultPosition = 0;
                    for (ChatCardApi.ChatCardBean bean : chatCardBeans) {
                        if (bean.getHotFlag() == 1) {
                            defaultPosition = chatCardBeans.indexOf(bean);
                        }
                    }
                    showChatCardDialog(chatCardBeans, defaultPosition, isVip);
                }
            }
        });

        viewModel.getWxPayInfoSingleSourceLiveData().observe(this, new Observer<WechatPayInfoImpl>() {
            @Override
            public void onChanged(WechatPayInfoImpl wechatPayInfo) {
                wxPayment(wechatPayInfo);
            }
        });

        // A non-empty string names the kind of chat just consumed. The consume dialog is closed
        // and the chat attached with the current isRobot value. An empty or null answer closes the
        // screen.
        viewModel.getUpdateNumLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s)) {
                    if (mConsumeCardDialog != null && mConsumeCardDialog.isShowing()) {
                        mConsumeCardDialog.dismiss();
                    }
                    initChatFragment(isRobot);
                    if (s.equals("vip_chat")) {
                        // The server has just used one free count, so the remaining count shown is
                        // mFreeCount - 1. With mFreeCount 5 the toast shows 4.
                        showToast(String.format("您今日私聊次数剩余：%d次", mFreeCount - 1));
                    } else if (s.equals("card_chat")) {
                        if (mConsumeCardDialog != null && mConsumeCardDialog.isShowing()) {
                            mConsumeCardDialog.dismiss();
                        }
                        // Asks other screens to reload the profile, since the card count changed;
                        // resultMsg ignores this message, so it does not loop back here.
                        EventBus.getDefault().post(new BaseEventMessage("refresh_person_info"));
                    }
                } else {
                    finish();
                }
            }
        });

        viewModel.getAlipaySingleSourceLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                aliPayment(s);
            }
        });

        // A null status or a blocked peer closes the screen. Otherwise the robot and VIP flags are
        // stored, and only a current user whose gender value is 1 goes through the count and card
        // checks in initBoyChat. All other users get the chat at once.
        viewModel.getSimpleUserInfoSingleSourceLiveData().observe(this, new Observer<UserStatusApi.SimpleUserInfo>() {
            @Override
            public void onChanged(UserStatusApi.SimpleUserInfo simpleUserInfo) {
                if (simpleUserInfo != null) {
                    if (simpleUserInfo.isBlack()) {
                        ToastCustomUtil.showBlack("你已将Ta拉黑，无法查看");
                        finish();
                        return;
                    }
                    isRobot = simpleUserInfo.getIsRobot();
                    isVip = simpleUserInfo.getIsVip() == 1;
                    if (MyApplication.getInstance().getUser_2().getGender() == 1) {
                        initBoyChat(simpleUserInfo);
                    } else {
                        initChatFragment(isRobot);
                    }
                } else {
                    finish();
                }
            }
        });

        model.getMessageChange().with("group_change", EaseEvent.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    // Closes only when the leave event names this conversation; leave events for
                    // other groups are ignored. The chat-room observer below follows the same
                    // rule.
                    if (event.isGroupLeave() && TextUtils.equals(conversationId, event.message)) {
                        finish();
                    }
                });

        model.getMessageChange().with("chat_room_change", EaseEvent.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    if (event.isChatRoomLeave() && TextUtils.equals(conversationId, event.message)) {
                        finish();
                    }
                });

        model.getMessageChange().with("message_forward", EaseEvent.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    // Forward results are shown as a snackbar holding the event's text.
                    if (event.isMessageChange()) {
                        showSnackBar(event.event);
                    }
                });

        model.getMessageChange().with("contact_change", EaseEvent.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    // Closes the screen on any contact change when no local conversation existed
                    // at creation.
                    if (conversation == null) {
                        finish();
                    }
                });

        contactDetailModel.userInfoObservable()
                .observe(this, response -> parseResource(response, new OnResourceParseCallback<EaseUser>() {
                    @Override
                    public void onSuccess(EaseUser data) {
                        // A new profile updates the title and the contact list. It also
                        // rebroadcasts the username as contact_update on LiveDataBus for other
                        // screens.
                        conversationName = data.getNickname();
                        setDefaultTitle(conversationName);
                        LiveDataBus bus = LiveDataBus.get();
                        DemoHelper.getInstance().updateContactList();
                        EaseEvent event = EaseEvent.create("contact_update", EaseEvent.TYPE.CONTACT);
                        event.message = data.getUsername();
                        bus.with("contact_update").postValue(event);
                    }
                }));
        contactDetailModel.getUserInfoById(conversationId, true);

        viewModel.getDeleteObservable().observe(this, new Observer<Resource<Boolean>>() {
            @Override
            public void onChanged(Resource<Boolean> booleanResource) {
                ToastUtils.showToast("booleanResource ==>" + booleanResource);
                // When the delete result carries true, the user is asked to confirm through
                // showMessageDeleteDialog.
                if (booleanResource.data) {
                    showMessageDeleteDialog();
                }
            }
        });
    }

    public final void showSnackBar(String event) {
        // The title bar is only the anchor Snackbar uses to find a parent layout for the bar.
        Snackbar.make(titleBarMessage, event, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Builds the title from the group helper (type 2), the cached chat room (type 3) or the user
     * provider (other types). It falls back to the conversation id when no name is found.
     */
    public final void setDefaultTitle(String conversationName) {
        String title = null;
        if (chatType == 2) {
            title = GroupHelper.getGroupName(conversationId);
        } else if (chatType == 3) {
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(conversationId);
            // A chat room not yet cached locally is requested from the server, and the method
            // returns without changing the title.
            if (room == null) {
                viewModel.getChatRoom(conversationId);
                return;
            }
            title = !TextUtils.isEmpty(room.getName()) ? room.getName() : conversationId;
        } else {
            EaseUserProfileProvider userProvider = EaseIM.getInstance().getUserProvider();
            if (userProvider != null) {
                EaseUser user = userProvider.getUser(conversationId);
                title = user != null ? user.getNickname() : conversationId;
            } else {
                title = conversationId;
            }
        }
        titleBarMessage.setTitle(title);
    }

    @Override
    public void onBackPress(View view) {
        // Routes the title bar's back button through the normal back handling.
        onBackPressed();
    }

    @Override
    public void onRightClick(View view) {
        AppPointUtil.pc3(LibAppLogType.PC3026);
        // Opens the settings or detail screen that fits the chat type; any other type value does
        // nothing.
        if (chatType == 1) {
            SingleChatSetActivity.actionStart2(mContext, conversationId);
        } else if (chatType == 2) {
            GroupDetailActivity.actionStart(mContext, conversationId);
        } else if (chatType == 3) {
            ChatRoomDetailActivity.actionStart(mContext, conversationId);
        }
    }

    /**
     * Runs on the main thread because it touches dialogs. A refresh_current_info message closes
     * the card dialog and asks for the status again, so the opening checks run once more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultMsg(BaseEventMessage resultMsg) {
        if (resultMsg.getMessage().equals("refresh_current_info")) {
            if (mChatCardDialog != null && mChatCardDialog.isShowing()) {
                mChatCardDialog.dismiss();
            }
            viewModel.getChatUserState(conversationId);
        }
    }

    @Override
    public void onChatError(int code, String errorMsg) {
        // Only code 210 is handled, with a toast saying the peer has blocked the user; the chat
        // stays open and other codes are ignored.
        if (code == 210) {
            ToastCustomUtil.showBlack("你已被对方拉黑");
        }
    }

    @Override
    public void onOtherTyping(String action) {
        // TypingBegin swaps the title for the typing notice. TypingEnd rebuilds the normal title,
        // and any other action leaves the title as it is.
        if (TextUtils.equals(action, "TypingBegin")) {
            titleBarMessage.setTitle(getString(R.string.alert_during_typing));
        } else if (TextUtils.equals(action, "TypingEnd")) {
            setDefaultTitle(conversationName);
        }
    }


    /**
     * Decides how a chat opens from the status answer. A repeat chat opens at once for VIPs or
     * when its chat type is not "vip_chat". Otherwise a card must be spent if one is left, or
     * bought through getChatCard. A first chat as a VIP with free counts left either spends one at
     * once (more than 3 left) or asks first (3 or fewer). For example, chatCount 2 shows the
     * type-1 dialog with 2, while chatCount 5 calls updateChatNum directly. Without free counts
     * the card rules apply.
     */
    public final void initBoyChat(UserStatusApi.SimpleUserInfo simpleUserInfo) {
        if (simpleUserInfo.isChat()) {  //再次聊天
            if (simpleUserInfo.getIsVip() == 1) {  //vip初始化
                initChatFragment(simpleUserInfo.getIsRobot());
            } else { //非vip
                if (simpleUserInfo.getChatType().equals("vip_chat")) { //vip次数
                    if (simpleUserInfo.getChatCardNum() > 0) {
                        showConsumeChatCard(simpleUserInfo.getChatCount(), simpleUserInfo.getChatCardNum(), 2);
                    } else { //vip次数耗尽，请购买vip或畅聊卡
                        getChatCard();
                    }
                } else {
                    initChatFragment(simpleUserInfo.getIsRobot());
                }
            }
        } else { //首次聊天
            if (simpleUserInfo.getIsVip() == 1) { //vip聊天
                if (simpleUserInfo.getChatCount() > 0) { //vip次数
                    mFreeCount = simpleUserInfo.getChatCount();
                    if (mFreeCount <= 3) {
                        showConsumeChatCard(simpleUserInfo.getChatCount(), simpleUserInfo.getChatCardNum(), 1);
                    } else {
                        viewModel.updateChatNum(conversationId, "vip_chat");
                    }
                } else { //vip次数耗尽
                    if (simpleUserInfo.getChatCardNum() > 0) {
                        showConsumeChatCard(simpleUserInfo.getChatCount(), simpleUserInfo.getChatCardNum(), 2);
                    } else {//vip次数耗尽，请畅聊卡
                        getChatCard();
                    }
                }

            } else { //非vip
                if (simpleUserInfo.getChatCardNum() > 0) {
                    showConsumeChatCard(simpleUserInfo.getChatCount(), simpleUserInfo.getChatCardNum(), 2);
                } else {//请购买vip或畅聊卡
                    getChatCard();
                }
            }
        }
    }


    /**
     * Skips the request while the purchase dialog is already on screen. Otherwise it asks for the
     * card list, and the list observer in initData opens the dialog.
     */
    public final void getChatCard() {
        if (mChatCardDialog != null && mChatCardDialog.isShowing()) {
            return;
        }
        viewModel.getChatCardList();
    }

    /**
     * Bottom purchase dialog that cannot be dismissed by back or an outside touch, so leaving it
     * means closing or buying. selectPosition must index into chatCardBeans, since productId is
     * read from it straight away.
     */
    public final void showChatCardDialog(List<ChatCardApi.ChatCardBean> chatCardBeans, int selectPosition, boolean isVip) {
        mChatCardDialog = DialogUtil.CommonCardDialog(this, R.layout.dialog_chat_card_dialog, 0, 0, Gravity.BOTTOM);
        mChatCardDialog.setCancelable(false);
        mChatCardDialog.setCanceledOnTouchOutside(false);
        // The channel starts as the first pay type's code, while Alipay is the row highlighted.
        // Only a change on the radio group sets channelCode to alipay_app or wx_app.
        channelCode = payTypeBeans.get(0).getChannelCode();
        AppCompatImageView mClose = mChatCardDialog.findViewById(R.id.iv_close);
        AppCompatTextView mBuy = mChatCardDialog.findViewById(R.id.buy_chat_card);
        AppCompatTextView mTitle = mChatCardDialog.findViewById(androidx.media.R.id.title);
        AppCompatTextView mPayTitle = mChatCardDialog.findViewById(R.id.pay_title);
        LinearLayoutCompat mVipContainer = mChatCardDialog.findViewById(R.id.vip_container);
        AppCompatTextView mBuyVip = mChatCardDialog.findViewById(R.id.buy_vip);
        RecyclerView mChatCardRecy = mChatCardDialog.findViewById(R.id.chat_card_recycler);
        NestRadioGroup payGroup = mChatCardDialog.findViewById(R.id.pay_group);
        NestRadioLayout zfbContainer = mChatCardDialog.findViewById(R.id.zfb_container);
        NestRadioLayout wxContainer = mChatCardDialog.findViewById(R.id.wx_container);
        zfbContainer.setSelected(true);
        payGroup.setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                if (checkedId == R.id.zfb_container) {
                    channelCode = "alipay_app";
                } else if (checkedId == R.id.wx_container) {
                    channelCode = "wx_app";
                }
            }
        });
        // VIP users do not see the buy-VIP row and get a title saying today's free unlocks are
        // used up.
        mVipContainer.setVisibility(isVip ? View.GONE : View.VISIBLE);
        mTitle.setText(isVip ? "今日免费解锁次数已用尽" : "成为会员免费发起私聊");
        chatCardAdapter = new ChatCardAdapter();
        chatCardAdapter.setNewInstance(chatCardBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mChatCardRecy.setLayoutManager(layoutManager);
        mChatCardRecy.setAdapter(chatCardAdapter);
        chatCardAdapter.setSelectPosition(selectPosition);
        productId = chatCardBeans.get(selectPosition).getId();
        chatCardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                chatCardAdapter.setSelectPosition(position);
                // Keeps productId in step with the highlighted card, so Buy always orders what is
                // shown as selected.
                productId = chatCardBeans.get(position).getId();
            }
        });
        // Closing the purchase dialog also closes the chat, because no chat has been attached.
        mClose.setOnClickListener(v -> {
            mChatCardDialog.dismiss();
            finish();
        });
        mBuyVip.setOnClickListener(v -> {
            ActivityUtils.startActivity(VipActivity.class);
        });
        mBuy.setOnClickListener(v -> {
            String channelRequest = "channelCode==>" + channelCode + ", productId===>" + productId;
            // The order uses the current channel and card; what comes back reaches the payment
            // observers in initData.
            viewModel.requestOrder(channelCode, String.valueOf(productId));
        });
        AppPointUtil.d2(LibAppLogType.D2031);
    }

    /**
     * Returns at once if a consume dialog is already showing. Type 1 offers one of the daily free
     * VIP chats, showing freeSize; any other type offers to spend one chat card, showing
     * cardCount.
     */
    public final void showConsumeChatCard(int freeSize, int cardCount, int type) {
        if (mConsumeCardDialog != null && mConsumeCardDialog.isShowing()) {
            return;
        }

        mConsumeCardDialog = DialogUtil.CommonCardDialog(this, R.layout.dialog_consume_chat_card, 0, 0, Gravity.BOTTOM);
        mConsumeCardDialog.setCancelable(false);
        AppCompatTextView mDesc = mConsumeCardDialog.findViewById(R.id.card_desc);
        AppCompatTextView mTitle = mConsumeCardDialog.findViewById(androidx.media.R.id.title);
        AppCompatImageView mClose = mConsumeCardDialog.findViewById(R.id.iv_close);
        AppCompatTextView mConsume = mConsumeCardDialog.findViewById(R.id.consume_chat_card);
        if (type == 1) {
            mTitle.setText(String.format("今日还可发起%d次私聊", freeSize));
            mDesc.setText("会员每日可解锁私聊和微信10次");
            AppPointUtil.d2(LibAppLogType.D2012);
        } else {
            mTitle.setText("此次聊天需消耗1张畅聊卡");
            mDesc.setText(String.format("当前共剩余畅聊卡：%d张", cardCount));
            AppPointUtil.d2(LibAppLogType.D2014);
        }
        // Declining closes the chat, since the fragment is attached only after a count is
        // consumed.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    AppPointUtil.dc2(LibAppLogType.DC2034);
                } else {
                    AppPointUtil.dc2(LibAppLogType.DC2038);
                }
                mConsumeCardDialog.dismiss();
                finish();
            }
        });

        mConsume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the consumption to the server; the updateNum observer then closes this
                // dialog and attaches the chat.
                if (type == 1) {
                    AppPointUtil.dc2(LibAppLogType.DC2035);
                    viewModel.updateChatNum(conversationId, "vip_chat");
                } else {
                    AppPointUtil.dc2(LibAppLogType.DC2039);
                    viewModel.updateChatNum(conversationId, "card_chat");
                }
            }
        });
    }


    /**
     * On success the card dialog closes and the status is requested again, so initBoyChat now sees
     * the new cards and offers to spend one. Failure and cancel show a toast only and leave the
     * purchase dialog open for another try.
     */
    public final void wxPayment(WechatPayInfoImpl wechatPay) {
        EasyPay.pay(WechatPay.getInstance(), this, wechatPay, "", new IPayCallBack() {
            @Override
            public void onPaySuccess() {
                ToastCustomUtil.showBlack("支付成功");
                // Posted as a plain String, so the BaseEventMessage subscriber in this class does
                // not receive it.
                EventBus.getDefault().post("refresh_chat_card");
                if (mChatCardDialog != null && mChatCardDialog.isShowing()) {
                    mChatCardDialog.dismiss();
                }
                viewModel.getChatUserState(conversationId);
            }

            @Override
            public void onPayFailed(int errorCode, @Nullable String errorMsg) {
                ToastCustomUtil.showBlack("支付失败");
            }

            @Override
            public void onPayCancel() {
                ToastCustomUtil.showBlack("支付取消");
            }
        });
    }

    /**
     * Wraps the signed order string from the server as the Alipay order info; the callbacks match
     * wxPayment's.
     */
    public final void aliPayment(String signInfo) {
        AliPay pay = new AliPay();
        AliPayEntity aliPayEntity = new AliPayEntity();
        aliPayEntity.setOrderInfo(signInfo);
        EasyPay.pay(pay, this, aliPayEntity, "", new IPayCallBack() {
            @Override
            public void onPaySuccess() {
                ToastCustomUtil.showBlack("支付成功");
                EventBus.getDefault().post("refresh_chat_card");
                if (mChatCardDialog != null && mChatCardDialog.isShowing()) {
                    mChatCardDialog.dismiss();
                }
                viewModel.getChatUserState(conversationId);
            }

            @Override
            public void onPayFailed(int errorCode, @Nullable String errorMsg) {
                ToastCustomUtil.showBlack("支付失败");
            }

            @Override
            public void onPayCancel() {
                ToastCustomUtil.showBlack("支付取消");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * DialogX dialog with a dim mask that cannot be dismissed. Cancel closes the chat. OK starts
     * the delete, and the delete observer in initData finishes the screen when it succeeds.
     */
    public final void showMessageDeleteDialog() {
        CustomDialog.build()
                .setMaskColor(Color.parseColor("#33000000"))
                .setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_delete_message_user) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView mCancel = (SleTextButton) v.findViewById(R.id.tv_cancel);
                        TextView mOk = (SleTextButton) v.findViewById(R.id.tv_ok);
                        mCancel.setOnClickListener(v1 -> {
                            dialog.dismiss();
                            finish();
                        });
                        mOk.setOnClickListener(v1 -> {
                            dialog.dismiss();
                            viewModel.deleteConversationById(conversationId);
                        });
                    }
                }).setCancelable(false)
                .show();
    }
}
