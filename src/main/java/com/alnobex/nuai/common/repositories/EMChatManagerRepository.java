package com.alnobex.nuai.common.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alnobex.nuai.common.net.Resource;
import com.alnobex.nuai.imui.modules.conversation.EaseConversationListLayout;
import com.alnobex.nuai.imui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

/** The current member's conversations in the IM store. */
public class EMChatManagerRepository {
    public LiveData<Resource<List<Object>>> loadConversationList() {
        return new MutableLiveData<>(Resource.success(new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values())));
    }

    public LiveData<Resource<List<EaseConversationInfo>>> fetchConversationsFromServer() {
        return new MutableLiveData<>(Resource.success(EaseConversationListLayout.load()));
    }

    public LiveData<Resource<Boolean>> deleteConversationById(String conversationId) {
        EMClient.getInstance().chatManager().deleteConversation(conversationId, true);
        return new MutableLiveData<>(Resource.success(true));
    }
}
