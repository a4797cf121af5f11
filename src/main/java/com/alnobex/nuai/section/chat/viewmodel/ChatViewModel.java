package com.alnobex.nuai.section.chat.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alnobex.mylibrary.base.BaseViewModel;
import com.alnobex.mylibrary.net.model.HttpBaseData;
import com.alnobex.nuai.common.net.Resource;
import com.alnobex.nuai.common.repositories.EMChatManagerRepository;
import com.alnobex.nuai.pay.wechatPay.WechatPayInfoImpl;
import com.alnobex.nuai.section.chat.fragment.UserStatusApi;
import com.alnobex.nuai.ui.common.ChatCardApi;
import com.alnobex.nuai.ui.index4.mymoney.OrderCreateApi;
import com.alnobex.nuai.ui.index4.personalcenter.api.UpdateChatNumApi;
import com.blankj.utilcode.util.Utils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The chat screen's requests: the other member's chat state (the gate), spending a VIP count or a
 * chat card, the card list and its order, deleting the conversation, and the members whose
 * messages are muted (kept on this device per member).
 */
public class ChatViewModel extends BaseViewModel {
    private final EMChatManagerRepository repository = new EMChatManagerRepository();
    private final MutableLiveData<Resource<Boolean>> deleteObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<EMChatRoom>> chatRoomObservable = new MutableLiveData<>();
    private final MutableLiveData<List<ChatCardApi.ChatCardBean>> chatCards = new MutableLiveData<>();
    private final MutableLiveData<WechatPayInfoImpl> wxPayInfo = new MutableLiveData<>();
    private final MutableLiveData<String> updateNum = new MutableLiveData<>();
    private final MutableLiveData<String> alipay = new MutableLiveData<>();
    private final MutableLiveData<UserStatusApi.SimpleUserInfo> simpleUserInfo = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<String>>> noPushUsers = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getDeleteObservable() {
        return deleteObservable;
    }

    public LiveData<Resource<EMChatRoom>> getChatRoomObservable() {
        return chatRoomObservable;
    }

    public LiveData<List<ChatCardApi.ChatCardBean>> getChatCardSourceLiveData() {
        return chatCards;
    }

    public LiveData<WechatPayInfoImpl> getWxPayInfoSingleSourceLiveData() {
        return wxPayInfo;
    }

    public LiveData<String> getUpdateNumLiveData() {
        return updateNum;
    }

    public LiveData<String> getAlipaySingleSourceLiveData() {
        return alipay;
    }

    public LiveData<UserStatusApi.SimpleUserInfo> getSimpleUserInfoSingleSourceLiveData() {
        return simpleUserInfo;
    }

    public LiveData<Resource<List<String>>> getNoPushUsersObservable() {
        return noPushUsers;
    }

    public void getChatUserState(String userId) {
        EasyHttp.get(this).api(new UserStatusApi().setParameters(userId))
                .request(new HttpCallback<HttpBaseData<UserStatusApi.SimpleUserInfo>>(this) {
                    @Override
                    public void onSucceed(HttpBaseData<UserStatusApi.SimpleUserInfo> result) {
                        simpleUserInfo.setValue(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        simpleUserInfo.setValue(null);
                    }
                });
    }

    /** A spent count or card answers its type; a refusal answers "" (the screen closes). */
    public void updateChatNum(String userId, String type) {
        EasyHttp.post(this).api(new UpdateChatNumApi().setParameters(userId, type))
                .request(new HttpCallback<HttpBaseData<String>>(this) {
                    @Override
                    public void onSucceed(HttpBaseData<String> result) {
                        updateNum.setValue(type);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        updateNum.setValue("");
                    }
                });
    }

    public void getChatCardList() {
        EasyHttp.get(this).api(new ChatCardApi())
                .request(new HttpCallback<HttpBaseData<List<ChatCardApi.ChatCardBean>>>(this) {
                    @Override
                    public void onSucceed(HttpBaseData<List<ChatCardApi.ChatCardBean>> result) {
                        chatCards.setValue(result.getData());
                    }
                });
    }

    /** Orders the chat card; "wx_app" answers the WeChat payload, other channels the order string. */
    public void requestOrder(String channelCode, String productId) {
        EasyHttp.post(this).api(new OrderCreateApi().setChannelCode(channelCode).setId(productId).setType("chatcard"))
                .request(new HttpCallback<HttpBaseData<OrderCreateApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpBaseData<OrderCreateApi.Bean> result) {
                        OrderCreateApi.Bean.InvokeResponseDTO r = result.getData() == null ? null : result.getData().getInvokeResponse();
                        if (r == null) return;
                        if ("wx_app".equals(channelCode)) {
                            WechatPayInfoImpl info = new WechatPayInfoImpl();
                            info.setAppid(r.getAppid());
                            info.setNonceStr(r.nonceStr);
                            info.setPackageValue(r.packageValue);
                            info.setPartnerid(r.partnerId);
                            info.setPrepayId(r.prepayId);
                            info.setTimestamp(String.valueOf(r.timeStamp));
                            info.setSign(r.sign);
                            wxPayInfo.setValue(info);
                        } else {
                            alipay.setValue(r.body);
                        }
                    }
                });
    }

    public void getChatRoom(String roomId) {
        chatRoomObservable.setValue(Resource.success(EMClient.getInstance().chatroomManager().getChatRoom(roomId)));
    }

    public void deleteConversationById(String conversationId) {
        deleteObservable.setValue(repository.deleteConversationById(conversationId).getValue());
    }

    private SharedPreferences noPush() {
        return Utils.getApp().getSharedPreferences("no_push_" + EMClient.getInstance().getCurrentUser(), Context.MODE_PRIVATE);
    }

    public void setUserNotDisturb(String userId, boolean noDisturb) {
        Set<String> users = new HashSet<>(noPush().getStringSet("users", new HashSet<>()));
        if (noDisturb) users.add(userId);
        else users.remove(userId);
        noPush().edit().putStringSet("users", users).apply();
    }

    public void getNoPushUsers() {
        noPushUsers.setValue(Resource.success(new ArrayList<>(noPush().getStringSet("users", new HashSet<>()))));
    }
}
