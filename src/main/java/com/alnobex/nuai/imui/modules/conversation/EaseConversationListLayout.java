package com.alnobex.nuai.imui.modules.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alnobex.nuai.imui.EaseIM;
import com.alnobex.nuai.imui.domain.EaseUser;
import com.alnobex.nuai.imui.modules.conversation.model.EaseConversationInfo;
import com.alnobex.nuai.imui.widget.EaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.klfg.tbao.lyuan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The conversation list: the current member's conversations, pinned ones (extField = pin time)
 * first by pin time, then by their last message, newest first; each with its unread count.
 */
public class EaseConversationListLayout extends FrameLayout {
    public static class ListAdapter extends BaseQuickAdapter<EaseConversationInfo, BaseViewHolder> {
        ListAdapter() {
            super(R.layout.ease_item_row_conversation);
        }

        public void setEmptyLayoutId(int layoutId) {
            setEmptyView(layoutId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, EaseConversationInfo item) {
            EMConversation c = (EMConversation) item.getInfo();
            EaseUser user = EaseIM.getInstance().getUserProvider().getUser(c.conversationId());
            EMMessage last = c.getLastMessage();
            holder.setText(R.id.name, user != null ? user.getNickname() : c.conversationId())
                    .setText(R.id.message, last != null && last.getBody() instanceof EMTextMessageBody
                            ? ((EMTextMessageBody) last.getBody()).getMessage() : "")
                    .setText(R.id.time, last == null ? "" : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(last.getMsgTime())))
                    .setText(R.id.unread_msg_number, String.valueOf(c.getUnreadMsgCount()))
                    .setGone(R.id.unread_msg_number, c.getUnreadMsgCount() == 0)
                    .setGone(R.id.iv_top, !item.isTop());
        }
    }

    private final EaseRecyclerView rv;
    private final ListAdapter adapter = new ListAdapter();

    public EaseConversationListLayout(Context context) {
        super(context);
        rv = new EaseRecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        addView(rv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListAdapter getListAdapter() {
        return adapter;
    }

    public EaseRecyclerView getRvConversationList() {
        return rv;
    }

    public EaseConversationInfo getItem(int position) {
        return adapter.getItem(position);
    }

    public void setData(List<EaseConversationInfo> data) {
        adapter.setNewInstance(data == null ? new ArrayList<>() : new ArrayList<>(data));
    }

    /** Reads the current member's conversations again. */
    public void loadDefaultData() {
        setData(load());
    }

    public void makeConversationTop(int position, EaseConversationInfo info) {
        ((EMConversation) info.getInfo()).setExtField(String.valueOf(System.currentTimeMillis()));
        loadDefaultData();
    }

    public void cancelConversationTop(int position, EaseConversationInfo info) {
        ((EMConversation) info.getInfo()).setExtField("");
        loadDefaultData();
    }

    public void deleteConversation(int position, EaseConversationInfo info) {
        EMClient.getInstance().chatManager().deleteConversation(((EMConversation) info.getInfo()).conversationId(), true);
        adapter.remove(info);
    }

    public static List<EaseConversationInfo> load() {
        List<EaseConversationInfo> list = new ArrayList<>();
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
            EaseConversationInfo info = new EaseConversationInfo();
            info.setInfo(c);
            info.setTop(!TextUtils.isEmpty(c.getExtField()));
            EMMessage last = c.getLastMessage();
            info.setTimestamp(info.isTop() ? Long.parseLong(c.getExtField()) : last == null ? 0 : last.getMsgTime());
            list.add(info);
        }
        list.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getTimestamp(), a.getTimestamp()));
        return list;
    }
}
