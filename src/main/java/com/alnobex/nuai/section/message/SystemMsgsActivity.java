package com.alnobex.nuai.section.message;

import android.content.Context;
import android.content.Intent;

import com.alnobex.nuai.ui.index3.notify.NotifyActivity;

/** The system messages: this app shows them on its notice screen. */
public class SystemMsgsActivity {
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, NotifyActivity.class));
    }
}
