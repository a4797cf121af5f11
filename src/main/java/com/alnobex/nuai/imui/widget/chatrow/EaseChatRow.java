package com.alnobex.nuai.imui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;

/** A row of the chat drawn by a delegate: the sender's rows on the right, the others on the left. */
public abstract class EaseChatRow extends LinearLayout {
    private final TextView content;

    public EaseChatRow(Context context, boolean isSender) {
        super(context);
        setGravity(isSender ? Gravity.END : Gravity.START);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content = new TextView(context);
        addView(content);
    }

    /** What the row shows for the message. */
    protected abstract CharSequence text(EMMessage message);

    public void setUpView(EMMessage message) {
        content.setText(text(message));
    }
}
