/*
 * Holds a chat-list row for notification messages and adds nothing to EaseChatRowViewHolder,
 * passing the row view and click listener straight to the base constructor.
 */
package com.alnobex.nuai.section.chat.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.alnobex.nuai.imui.interfaces.MessageListItemClickListener;
import com.alnobex.nuai.imui.viewholder.EaseChatRowViewHolder;

public class ChatNotificationViewHolder extends EaseChatRowViewHolder {
    public ChatNotificationViewHolder(@NonNull View itemView,MessageListItemClickListener listener) {
        super(itemView,listener);
    }
}
