package com.alnobex.nuai.section.chat.views;

import android.content.Context;

import com.alnobex.nuai.imui.widget.chatrow.EaseChatRow;
import com.hyphenate.chat.EMMessage;

/** A member's card sent in the chat (a custom message of the "userCard" event). */
public class chatRowUserCard extends EaseChatRow {
    public chatRowUserCard(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected CharSequence text(EMMessage message) {
        return "[个人名片]";
    }
}
