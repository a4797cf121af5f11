package com.alnobex.nuai.section.chat.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnobex.nuai.common.livedatas.LiveDataBus;
import com.alnobex.nuai.imui.delegate.EaseMessageAdapterDelegate;
import com.alnobex.nuai.imui.model.EaseEvent;
import com.alnobex.nuai.imui.viewholder.EaseChatRowViewHolder;
import com.alnobex.nuai.section.chat.delegates.ChatUserCardAdapterDelegate;
import com.alnobex.nuai.section.chat.delegates.ChatVideoCallAdapterDelegate;
import com.alnobex.nuai.section.chat.delegates.ChatVoiceCallAdapterDelegate;
import com.alnobex.nuai.utils.ToastCustomUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.klfg.tbao.lyuan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The messages of one conversation and the input to send text. Opening it marks the
 * conversation read; an empty text is not sent.
 */
public class ChatFragment extends Fragment {
    public interface OnFragmentInfoListener {
        void onChatError(int code, String errorMsg);

        void onOtherTyping(String action);
    }

    private OnFragmentInfoListener listener;
    private String conversationId;
    /** The rows of calls and user cards; a delegate's view type is 2 * (its index + 1), plus 1 for a sent message. */
    private final List<EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>> delegates = Arrays.asList(
            new ChatVoiceCallAdapterDelegate(), new ChatVideoCallAdapterDelegate(), new ChatUserCardAdapterDelegate());
    private final BaseQuickAdapter<EMMessage, BaseViewHolder> adapter = new BaseQuickAdapter<EMMessage, BaseViewHolder>(R.layout.item_chat_message) {
        @Override
        protected int getDefItemViewType(int position) {
            EMMessage item = getItem(position);
            for (int i = 0; i < delegates.size(); i++) {
                if (delegates.get(i).isForViewType(item, position)) return 2 * (i + 1) + (item.direct() == EMMessage.Direct.SEND ? 1 : 0);
            }
            return super.getDefItemViewType(position);
        }

        @NonNull
        @Override
        protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType < 2 || viewType >= 2 * (delegates.size() + 1)) return super.onCreateDefViewHolder(parent, viewType);
            return delegates.get(viewType / 2 - 1).onCreateViewHolder(parent, viewType % 2 == 1, null);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, EMMessage item) {
            if (holder instanceof EaseChatRowViewHolder) {
                ((EaseChatRowViewHolder) holder).setUpView(item);
                return;
            }
            ((LinearLayout) holder.itemView).setGravity(item.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
            holder.setText(R.id.tv_chatcontent, item.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) item.getBody()).getMessage() : "");
        }
    };

    public void setOnFragmentInfoListener(OnFragmentInfoListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        conversationId = requireArguments().getString("conversationId");
        RecyclerView list = view.findViewById(R.id.rv_message);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        EditText input = view.findViewById(R.id.et_sendmessage);
        view.findViewById(R.id.btn_send).setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text.trim())) {
                ToastCustomUtil.showBlack(getString(R.string.not_send_empty));
                return;
            }
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, conversationId));
            input.setText("");
            refresh();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(conversationId, EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        adapter.setNewInstance(new ArrayList<>(conversation.getAllMessages()));
        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
    }
}
