/*
 * Claims text messages that carry call attributes for a single video call and supplies the
 * video-call row view and view holder for them. isForViewType reads two attributes and the message
 * type, getEaseChatRow builds the row for the sent or received side, and createViewHolder wraps
 * that view with the list's click listener.
 */
package com.alnobex.nuai.section.chat.delegates;

import android.view.View;
import android.view.ViewGroup;

import com.alnobex.nuai.imcall.base.EaseCallType;
import com.alnobex.nuai.imcall.utils.EaseMsgUtils;
import com.alnobex.nuai.imui.delegate.EaseMessageAdapterDelegate;
import com.alnobex.nuai.imui.interfaces.MessageListItemClickListener;
import com.alnobex.nuai.imui.viewholder.EaseChatRowViewHolder;
import com.alnobex.nuai.imui.widget.chatrow.EaseChatRow;
import com.alnobex.nuai.section.chat.viewholder.ChatVideoCallViewHolder;
import com.alnobex.nuai.section.chat.views.ChatRowVideoCall;
import com.hyphenate.chat.EMMessage;

public class ChatVideoCallAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {

    @Override
    public boolean isForViewType(EMMessage item, int position) {
        // A message without the call-message-type attribute yields the empty string, so equals is
        // never called on null.
        boolean isInviteMessage = item.getStringAttribute(EaseMsgUtils.CALL_MSG_TYPE, "").equals(EaseMsgUtils.CALL_MSG_INFO);
        // A missing call-type attribute reads as 0 and is compared against the single video call
        // code.
        boolean isVideoCall = item.getIntAttribute(EaseMsgUtils.CALL_TYPE, 0) == EaseCallType.SINGLE_VIDEO_CALL.code;
        // All three conditions must hold, so for example a TXT message whose call type is a voice
        // code returns false here.
        return item.getType() == EMMessage.Type.TXT && isInviteMessage && isVideoCall;
    }

    @Override
    public EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new ChatRowVideoCall(parent.getContext(), isSender);
    }

    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        return new ChatVideoCallViewHolder(view, itemClickListener);
    }
}
