package com.alnobex.nuai.section.chat.views;

import android.content.Context;

import com.alnobex.nuai.imui.widget.chatrow.EaseChatRow;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/** The record of a one-to-one 视频通话 in the chat: its kind and the text the call left. */
public class ChatRowVideoCall extends EaseChatRow {
    public ChatRowVideoCall(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected CharSequence text(EMMessage message) {
        return "[视频通话] " + ((EMTextMessageBody) message.getBody()).getMessage();
    }
}
