package com.alnobex.nuai.section.chat.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.alnobex.nuai.imui.interfaces.MessageListItemClickListener;
import com.alnobex.nuai.imui.viewholder.EaseChatRowViewHolder;

/** The holder of a 语音通话 record's row. */
public class ChatVoiceCallViewHolder extends EaseChatRowViewHolder {
    public ChatVoiceCallViewHolder(@NonNull View itemView, MessageListItemClickListener listener) {
        super(itemView, listener);
    }
}
