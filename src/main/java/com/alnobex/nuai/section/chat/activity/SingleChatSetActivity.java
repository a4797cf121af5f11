package com.alnobex.nuai.section.chat.activity;

import android.content.Context;
import android.content.Intent;

import com.alnobex.nuai.section.chat.activity.set.ChatSetActivity;

/** The settings of a one-to-one chat: ChatSetActivity, which reads the other member as "toChatUsername". */
public class SingleChatSetActivity {
    public static void actionStart2(Context context, String conversationId) {
        context.startActivity(new Intent(context, ChatSetActivity.class).putExtra("toChatUsername", conversationId));
    }
}
