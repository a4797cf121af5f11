/*
 * Claims chat messages of the CUSTOM type whose body event is "userCard" and supplies the
 * user-card row view and view holder for them. isForViewType decides the match, getEaseChatRow
 * builds the row for either the sent or received side, and createViewHolder wraps that row view
 * together with the list's click listener.
 */
package com.alnobex.nuai.section.chat.delegates;

import android.view.View;
import android.view.ViewGroup;

import com.alnobex.nuai.imui.delegate.EaseMessageAdapterDelegate;
import com.alnobex.nuai.imui.interfaces.MessageListItemClickListener;
import com.alnobex.nuai.imui.viewholder.EaseChatRowViewHolder;
import com.alnobex.nuai.imui.widget.chatrow.EaseChatRow;
import com.alnobex.nuai.section.chat.viewholder.ChatUserCardViewHolder;
import com.alnobex.nuai.section.chat.views.chatRowUserCard;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;

public class ChatUserCardAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {

    @Override
    public boolean isForViewType(EMMessage item, int position) {
        if(item.getType() == EMMessage.Type.CUSTOM){
            // The cast is only reached for CUSTOM messages, so the body is the custom kind; every
            // other message type skips it and returns false.
            EMCustomMessageBody body = (EMCustomMessageBody)item.getBody();
            String event = body.event();
            return event.equals("userCard");
        }
        return false;
    }

    @Override
    public EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new chatRowUserCard(parent.getContext(), isSender);
    }

    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        return new ChatUserCardViewHolder(view, itemClickListener);
    }
}
