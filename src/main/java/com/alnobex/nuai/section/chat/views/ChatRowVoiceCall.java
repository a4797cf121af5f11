package com.alnobex.nuai.section.chat.views;

import android.content.Context;

import com.alnobex.nuai.imui.widget.chatrow.EaseChatRow;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/** The record of a one-to-one 语音通话 in the chat: its kind and the text the call left. */
public class ChatRowVoiceCall extends EaseChatRow {
    public ChatRowVoiceCall(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected CharSequence text(EMMessage message) {
        return "[语音通话] " + ((EMTextMessageBody) message.getBody()).getMessage();
    }
}
