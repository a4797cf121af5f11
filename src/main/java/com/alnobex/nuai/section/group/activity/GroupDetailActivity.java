package com.alnobex.nuai.section.group.activity;

import android.content.Context;

/** Group and chat-room details: this app holds only one-to-one chats, whose title bar never opens this. */
public class GroupDetailActivity {
    public static void actionStart(Context context, String id) {
    }
}
