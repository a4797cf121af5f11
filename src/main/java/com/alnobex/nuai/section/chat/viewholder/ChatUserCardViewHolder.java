package com.alnobex.nuai.section.chat.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.alnobex.nuai.imui.interfaces.MessageListItemClickListener;
import com.alnobex.nuai.imui.viewholder.EaseChatRowViewHolder;

/** The holder of a user card's row. */
public class ChatUserCardViewHolder extends EaseChatRowViewHolder {
    public ChatUserCardViewHolder(@NonNull View itemView, MessageListItemClickListener listener) {
        super(itemView, listener);
    }
}
