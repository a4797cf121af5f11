package com.alnobex.nuai.section.chat.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.alnobex.nuai.imui.interfaces.MessageListItemClickListener;
import com.alnobex.nuai.imui.viewholder.EaseChatRowViewHolder;

/** The holder of a 视频通话 record's row. */
public class ChatVideoCallViewHolder extends EaseChatRowViewHolder {
    public ChatVideoCallViewHolder(@NonNull View itemView, MessageListItemClickListener listener) {
        super(itemView, listener);
    }
}
