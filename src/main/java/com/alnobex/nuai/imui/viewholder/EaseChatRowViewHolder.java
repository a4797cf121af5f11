package com.alnobex.nuai.imui.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.alnobex.nuai.imui.interfaces.MessageListItemClickListener;
import com.alnobex.nuai.imui.widget.chatrow.EaseChatRow;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.chat.EMMessage;

/** The holder of a chat row made by a delegate. */
public class EaseChatRowViewHolder extends BaseViewHolder {
    public EaseChatRowViewHolder(@NonNull View itemView, MessageListItemClickListener listener) {
        super(itemView);
    }

    public void setUpView(EMMessage message) {
        ((EaseChatRow) itemView).setUpView(message);
    }
}
