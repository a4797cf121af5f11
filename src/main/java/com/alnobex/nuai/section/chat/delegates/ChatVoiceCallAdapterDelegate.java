/*
 * Claims text messages that carry call attributes for a single voice call and supplies the
 * voice-call row view and view holder for them. isForViewType reads two attributes and the message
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
import com.alnobex.nuai.section.chat.viewholder.ChatVoiceCallViewHolder;
import com.alnobex.nuai.section.chat.views.ChatRowVoiceCall;
import com.hyphenate.chat.EMMessage;

public class ChatVoiceCallAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {

    @Override
    public boolean isForViewType(EMMessage item, int position) {
        // A message without the call-message-type attribute yields the empty string, so equals is
        // never called on null.
        boolean isInviteMessage = item.getStringAttribute(EaseMsgUtils.CALL_MSG_TYPE, "").equals(EaseMsgUtils.CALL_MSG_INFO);
        // The local flag holds the result of matching the single voice call code; a missing
        // call-type attribute reads as 0.
        boolean isVideoCall = item.getIntAttribute(EaseMsgUtils.CALL_TYPE, 0) == EaseCallType.SINGLE_VOICE_CALL.code;
        // All three conditions must hold, so a TXT message carrying the video call code returns
        // false here.
        return item.getType() == EMMessage.Type.TXT && isInviteMessage && isVideoCall;
    }

    @Override
    public EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new ChatRowVoiceCall(parent.getContext(), isSender);
    }

    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        return new ChatVoiceCallViewHolder(view, itemClickListener);
    }
}
