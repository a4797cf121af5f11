package com.alnobex.nuai.section.search;

import android.content.Context;
import android.content.Intent;

import com.alnobex.nuai.ui.index3.search.SearchActivity;

/** Searching from the conversation list: the app's user search. */
public class SearchConversationActivity {
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }
}
